/*
 * Routes mouse and keyboard input from the root HoverTracker into its panel tree. Mouse input goes
 * to the deepest panel under the pointer, converted to that panel's coordinates. It then bubbles
 * up the parent chain until consumed, with coordinates shifted into each parent's space. A button
 * press sets the focused panel, which gets key events, and the drag target, which gets drags.
 * Unconsumed right-button and menu-key releases open a context menu gathered from a panel and its
 * ancestors.
 */
package core;

import java.util.Collection;
import java.util.function.BiConsumer;

public class MouseDispatcher{
    /**
     * Signs for offsetPosition: FORWARD adds a panel's absolute origin (local to screen), and
     * BACKWARD subtracts it (screen to local).
     */
    private static final int FORWARD = 1;
    private static final int BACKWARD = -1;
    private final HoverTracker root;
    private Panel focused;
    private Panel dragTarget;
    /**
     * The last cursor sent to ClientHelper, kept so an unchanged cursor is not set again on every
     * move.
     */
    private CursorType cursor;

    public MouseDispatcher(HoverTracker root){
        this.root = root;
        focused = null;
        cursor = CursorType.DEFAULT;
    }

    public void reset(){
        // Clearing focus this way still sends focus-lost to the previously focused panel.
        setFocused(null);
        applyCursor(CursorType.DEFAULT);
    }

    public void updateHover(float x, float y){
        int ix = toPixelX(x);
        int iy = toPixelY(y);
        Panel target;
        if((target = findTarget(ix, iy)) != null){
            // The cursor comes from the panel under the pointer; outside the root it falls back to
            // DEFAULT.
            applyCursor(target.getCursor());
            MouseEvent event = MouseEvent.move(ix, iy);
            // Turns screen coordinates into the target's local ones before bubbling.
            offsetEvent(target, event, BACKWARD);
            propagateMouse(target, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMouseMoved);
        }else{
            applyCursor(CursorType.DEFAULT);
        }
    }

    private void applyCursor(CursorType newCursor){
        if(newCursor != cursor){
            cursor = newCursor;
            ClientHelper.setCursor(newCursor);
        }
    }

    public void drag(int button, float x, float y, float dx, float dy){
        // Drags follow the panel pressed last, even after the pointer leaves it, and are dropped
        // while that panel is hidden.
        if(dragTarget != null && dragTarget.isVisible()){
            MouseEvent event = MouseEvent.drag(toPixelX(x), toPixelY(y), button, dx, dy);
            offsetEvent(dragTarget, event, BACKWARD);
            propagateMouse(dragTarget, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMouseDragged);
        }
    }

    public void press(int button, float x, float y, int modifiers){
        int ix = toPixelX(x);
        int iy = toPixelY(y);
        Panel target;
        if((target = findTarget(ix, iy)) != null){
            // A press with NO_BUTTON is still delivered but changes neither the focus nor the drag
            // target.
            if(button != MouseEvent.NO_BUTTON){
                // Focus goes to the nearest enabled panel at or above the target, or is cleared
                // when there is none. The drag target is the target itself.
                setFocused(findEnabled(target));
                dragTarget = target;
            }
            MouseEvent event = MouseEvent.press(ix, iy, button, modifiers);
            offsetEvent(target, event, BACKWARD);
            propagateMouse(target, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMousePressed);
        }
    }

    public void release(int button, float x, float y, int modifiers){
        int ix = toPixelX(x);
        int iy = toPixelY(y);
        Panel target = findTarget(ix, iy);
        Panel receiver;
        // The panel under the pointer gets the release only if it is the focused panel or lies
        // inside it; otherwise the focused panel gets it. E.g. press in a text field and release
        // over a sibling, and the field gets the release. With no focus, isWithin returns true, so
        // the target is used; with neither, nothing is sent.
        if((receiver = isWithin(target, focused) ? target : focused) != null){
            MouseEvent event = MouseEvent.release(ix, iy, button, modifiers);
            offsetEvent(receiver, event, BACKWARD);
            // Saved before bubbling, because propagateMouse moves the event's coordinates into
            // each parent's space.
            int mouseX = event.getX();
            int mouseY = event.getY();
            propagateMouse(receiver, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMouseReleased);
            // The menu opens only when the release went to the panel under the pointer, not when
            // it was redirected to the focused panel.
            if(!event.isConsumed() && event.getButton() == MouseEvent.BUTTON_RIGHT && receiver == target){
                showContextMenu(receiver, mouseX, mouseY);
            }
        }
    }

    private void showContextMenu(Panel panel, int x, int y){
        ContextMenu menu = new ContextMenu();
        collectMenu(menu, panel, x, y);
        if(menu.canLayout()){
            new Popup(menu).show(panel, x, y, true);
        }
    }

    private void collectMenu(ContextMenu menu, Panel panel, int x, int y){
        do{
            // Each panel, from the clicked one upward, adds its items with the point in its own
            // coordinates. Adding the panel's position then moves the point into the parent's
            // space, e.g. (5, 5) in a panel at (20, 10) becomes (25, 15).
            panel.onContextMenu(menu, x, y);
            menu.advance();
            x += panel.getX();
            y += panel.getY();
            
        }while((panel = panel.getParent()) != null);
    }

    public void scroll(float x, float y, float dx, float dy){
        int ix = toPixelX(x);
        int iy = toPixelY(y);
        Panel target;
        if((target = findTarget(ix, iy)) != null){
            MouseEvent event = MouseEvent.scroll(ix, iy, dx, dy);
            // Scrolling goes to the panel under the pointer and leaves focus unchanged.
            offsetEvent(target, event, BACKWARD);
            propagateMouse(target, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMouseScrolled);
        }
    }

    public void keyPress(int key, int scancode, int modifiers){
        if(focused != null){
            KeyEvent event = KeyEvent.press(key, scancode, modifiers);
            propagateKey(focused, event, (BiConsumer<KeyListener, KeyEvent>) KeyListener::onKeyPressed);
        }
    }

    public void keyRepeat(int key, int scancode, int modifiers){
        if(focused != null){
            KeyEvent event = KeyEvent.repeat(key, scancode, modifiers);
            // Repeats reuse onKeyPressed; listeners tell them apart by the event type.
            propagateKey(focused, event, (BiConsumer<KeyListener, KeyEvent>) KeyListener::onKeyPressed);
        }
    }

    public void keyRelease(int key, int scancode, int modifiers){
        if(focused != null){
            KeyEvent event = KeyEvent.release(key, scancode, modifiers);
            propagateKey(focused, event, (BiConsumer<KeyListener, KeyEvent>) KeyListener::onKeyReleased);
            if(!event.isConsumed() && event.getKey() == KeyEvent.KEY_MENU){
                // The keyboard menu opens at the focused panel's centre, e.g. a 100 by 40 panel
                // gives (50, 20).
                int centerX = focused.getWidth() / 2;
                int centerY = focused.getHeight() / 2;
                showContextMenu(focused, centerX, centerY);
            }
        }
    }

    public void typeChar(int codepoint){
        if(focused != null){
            KeyEvent event = KeyEvent.typed(codepoint);
            propagateKey(focused, event, (BiConsumer<KeyListener, KeyEvent>) KeyListener::onKeyTyped);
        }
    }

    public void focus(Panel panel){
        // Only enabled panels currently under the root can take focus this way; other requests are
        // ignored.
        if(panel.isEnabled() && isWithin(panel, root)){
            setFocused(panel);
        }
    }

    private Panel findEnabled(Panel panel){
        // Walks up the parents until it finds an enabled panel; returns null when there is none.
        for(; panel != null && !panel.isEnabled(); panel = panel.getParent()){
            
        }
        return panel;
    }

    public void blur(Panel panel){
        // Clears focus only if this panel holds it, so blurring a panel that has already lost
        // focus cannot drop another panel's focus.
        if(focused == panel){
            setFocused(null);
        }
    }

    public Panel getFocused(){
        return focused;
    }

    private boolean isWithin(Panel panel, Panel ancestor){
        // True when ancestor is the panel itself or on its parent chain. When ancestor is null,
        // the walk always ends at null, so the result is true for any panel.
        for(; panel != null && panel != ancestor; panel = panel.getParent()){
            
        }
        if(panel == ancestor){
            return true;
        }
        return false;
    }

    private void setFocused(Panel panel){
        Panel previous = focused;
        if(panel != previous){
            // Focus is switched before notifying, so listeners see the new value through
            // getFocused.
            focused = panel;
            if(previous != null){
                previous.setHasFocus(false);
                notifyFocus(previous, HoverEvent.lost(), (BiConsumer<HoverListener, HoverEvent>) HoverListener::onFocusLost);
            }
            // Checked again because a focus-lost listener may have moved focus elsewhere; in that
            // case the gained event for this panel is skipped.
            if(panel != null && focused == panel && !panel.hasFocus()){
                panel.setHasFocus(true);
                notifyFocus(panel, HoverEvent.gained(), (BiConsumer<HoverListener, HoverEvent>) HoverListener::onFocusGained);
            }
        }
    }

    private void offsetEvent(Panel panel, MouseEvent event, int sign){
        event.setPosition(offsetPosition(panel, event.getPosition(), sign));
    }

    private Point offsetPosition(Panel panel, Point point, int sign){
        Point origin = AlignedTextLayout.absolutePosition(panel);
        // E.g. origin (40, 30) and screen point (50, 35) with BACKWARD give local (10, 5).
        return new Point(point.getX() + sign * origin.getX(), point.getY() + sign * origin.getY());
    }

    private Panel findTarget(int x, int y){
        Panel panel = null;
        Panel child;
        // The root is tested with the raw coordinates. Each step then subtracts the panel's
        // position, so findPanelAt gets coordinates local to that panel. Returns the deepest hit,
        // or null outside the root.
        if(root.contains(x, y)){
            child = root;
            do{
                panel = child;
                x -= panel.getX();
                y -= panel.getY();
                
            }while((child = panel.findPanelAt(x, y)) != null);
        }
        return panel;
    }

    public void transfer(MouseEvent event, Panel from, Panel to){
        if(to == null){
            throw new IllegalArgumentException("destination is null!");
        }
        // Destinations outside the root are ignored. The event is made absolute from from's space,
        // or taken as already absolute when from is null, then made local to to.
        if(isWithin(to, root)){
            if(from != null){
                offsetEvent(from, event, FORWARD);
            }
            offsetEvent(to, event, BACKWARD);
            // Only the destination's own listeners are called; the event does not bubble.
            switch(event.getType()){
                case MouseEvent.TYPE_MOVE:
                    notifyMouse(to, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMouseMoved);
                    return;
                case MouseEvent.TYPE_DRAG:
                    notifyMouse(to, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMouseDragged);
                    return;
                case MouseEvent.TYPE_PRESS:
                    notifyMouse(to, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMousePressed);
                    return;
                case MouseEvent.TYPE_RELEASE:
                    notifyMouse(to, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMouseReleased);
                    return;
                case MouseEvent.TYPE_SCROLL:
                    notifyMouse(to, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMouseScrolled);
                    return;
                default:
                    return;
            }
        }
    }

    public void transferKey(KeyEvent event, Panel from, Panel to){
        if(to == null){
            throw new IllegalArgumentException("destination is null!");
        }
        if(isWithin(to, root)){
            // Key events carry no position, so no coordinate conversion is needed.
            switch(event.getType()){
                case KeyEvent.TYPE_PRESS:
                case KeyEvent.TYPE_REPEAT:
                    notifyKey(to, event, (BiConsumer<KeyListener, KeyEvent>) KeyListener::onKeyPressed);
                    return;
                case KeyEvent.TYPE_RELEASE:
                    notifyKey(to, event, (BiConsumer<KeyListener, KeyEvent>) KeyListener::onKeyReleased);
                    return;
                case KeyEvent.TYPE_CHAR:
                    notifyKey(to, event, (BiConsumer<KeyListener, KeyEvent>) KeyListener::onKeyTyped);
                    return;
                default:
                    return;
            }
        }
    }

    public void transferEvent(EventType event, Panel from, Panel to){
        if(to == null){
            throw new IllegalArgumentException("destination is null!");
        }
        // Unlike the mouse and key transfers, this one does not check that the destination lies
        // under the root.
        switch(event.getType()){
            case EventType.ADDED:
                notifyEvent(to, event, (BiConsumer<EventListener, EventType>) EventListener::onAdded);
                return;
            case EventType.REMOVED:
                notifyEvent(to, event, (BiConsumer<EventListener, EventType>) EventListener::onRemoved);
                return;
            case EventType.RESIZED:
                notifyEvent(to, event, (BiConsumer<EventListener, EventType>) EventListener::onResized);
                return;
            case EventType.MOVED:
                notifyEvent(to, event, (BiConsumer<EventListener, EventType>) EventListener::onMoved);
                return;
            case EventType.SHOWN:
                notifyEvent(to, event, (BiConsumer<EventListener, EventType>) EventListener::onShown);
                return;
            case EventType.HIDDEN:
                notifyEvent(to, event, (BiConsumer<EventListener, EventType>) EventListener::onHidden);
                return;
            case EventType.INVALIDATED:
                notifyEvent(to, event, (BiConsumer<EventListener, EventType>) EventListener::onInvalidated);
                return;
            case EventType.VALIDATED:
                notifyEvent(to, event, (BiConsumer<EventListener, EventType>) EventListener::onValidated);
                return;
            default:
                return;
        }
    }

    private void propagateMouse(Panel panel, MouseEvent event, BiConsumer consumer){
        for(; panel != null && !event.isConsumed(); panel = panel.getParent()){
            // Panels that ignore input are skipped but still shift the coordinates, so the
            // ancestors above them get correct local positions.
            if(!panel.ignoresInput()){
                notifyMouse(panel, event, consumer);
            }
            event.setX(event.getX() + panel.getX());
            event.setY(event.getY() + panel.getY());
            
        }
    }

    private void propagateKey(Panel panel, KeyEvent event, BiConsumer consumer){
        for(; panel != null && !event.isConsumed(); panel = panel.getParent()){
            if(!panel.ignoresInput()){
                notifyKey(panel, event, consumer);
                // A printable key that reaches a container is consumed after that container's
                // listeners run, so it bubbles no higher.
                if(panel.isContainer() && event.isPrintable()){
                    event.consume();
                }
            }
        }
    }

    private void notifyMouse(Panel panel, MouseEvent event, BiConsumer consumer){
        // Non-focusable panels get no listener calls, but bubbling continues past them.
        if(panel.isFocusable()){
            // Setting the parent lets each listener see which panel the event is being delivered
            // to.
            event.setParent(panel);
            for(MouseListener listener : (Collection<MouseListener>) panel.getMouseListeners()){
                consumer.accept(listener, event);
            }
        }
    }

    private void notifyKey(Panel panel, KeyEvent event, BiConsumer consumer){
        if(panel.isFocusable()){
            event.setParent(panel);
            for(KeyListener listener : (Collection<KeyListener>) panel.getKeyListeners()){
                consumer.accept(listener, event);
            }
        }
    }

    private void notifyFocus(Panel panel, HoverEvent event, BiConsumer consumer){
        // Focus and component notifications skip the focusability check.
        event.setParent(panel);
        for(HoverListener listener : (Collection<HoverListener>) panel.getStateListeners()){
            consumer.accept(listener, event);
        }
    }

    private void notifyEvent(Panel panel, EventType event, BiConsumer consumer){
        event.setParent(panel);
        for(EventListener listener : (Collection<EventListener>) panel.getComponentListeners()){
            consumer.accept(listener, event);
        }
    }

    private int toPixelX(float value){
        // The cast truncates toward zero, e.g. 12.9 gives 12 and -0.5 gives 0.
        return (int) value;
    }

    private int toPixelY(float value){
        return (int) value;
    }
}
