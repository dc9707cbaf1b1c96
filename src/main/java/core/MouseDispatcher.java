package core;

import java.util.Collection;
import java.util.function.BiConsumer;

public class MouseDispatcher{
    private static final int FORWARD = 1;
    private static final int BACKWARD = -1;
    private final HoverTracker hoverTracker;
    private Panel pressedTarget;
    private Panel hoveredTarget;
    private CursorType cursor;

    public MouseDispatcher(HoverTracker hoverTracker){
        this.hoverTracker = hoverTracker;
        pressedTarget = null;
        cursor = CursorType.DEFAULT;
    }

    public void reset(){
        setPressedTarget(null);
        applyCursor(CursorType.DEFAULT);
    }

    public void updateHover(float x, float y){
        int ix = toPixelX(x);
        int iy = toPixelY(y);
        Panel target;
        if((target = findTarget(ix, iy)) != null){
            applyCursor(target.getCursor());
            MouseEvent event = MouseEvent.move(ix, iy);
            offsetEvent(target, event, BACKWARD);
            propagateMouse(target, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMouseEntered);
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

    public void scroll(int amount, float x, float y, float dx, float dy){
        if(hoveredTarget != null && hoveredTarget.isVisible()){
            MouseEvent event = MouseEvent.scroll(toPixelX(x), toPixelY(y), amount, dx, dy);
            offsetEvent(hoveredTarget, event, BACKWARD);
            propagateMouse(hoveredTarget, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMouseExited);
        }
    }

    public void press(int button, float x, float y, int modifiers){
        int ix = toPixelX(x);
        int iy = toPixelY(y);
        Panel target;
        if((target = findTarget(ix, iy)) != null){
            if(button != -1){
                setPressedTarget(findEnabled(target));
                hoveredTarget = target;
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
        if((receiver = isWithin(target, pressedTarget) ? target : pressedTarget) != null){
            MouseEvent event = MouseEvent.release(ix, iy, button, modifiers);
            offsetEvent(receiver, event, BACKWARD);
            int mouseX = event.getX();
            int mouseY = event.getY();
            propagateMouse(receiver, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMouseReleased);
            if(!event.isConsumed() && event.getButton() == 1 && receiver == target){
                showContextMenu(receiver, mouseX, mouseY);
            }
        }
    }

    private void showContextMenu(Panel panel, int x, int y){
        ContextMenu menu = new ContextMenu();
        collectMenu(menu, panel, x, y);
        if(menu.canLayout()){
            Popup popup;
            (popup = new Popup(menu)).show(panel, x, y, true);
        }
    }

    private void collectMenu(ContextMenu menu, Panel panel, int x, int y){
        do{
            panel.onInput(menu, x, y);
            menu.advance();
            x += panel.getX();
            y += panel.getY();
            
        }while((panel = panel.getParent()) != null);
    }

    public void drag(float x, float y, float dx, float dy){
        int ix = toPixelX(x);
        int iy = toPixelY(y);
        Panel target;
        if((target = findTarget(ix, iy)) != null){
            MouseEvent event = MouseEvent.drag(ix, iy, dx, dy);
            offsetEvent(target, event, BACKWARD);
            propagateMouse(target, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMouseMoved);
        }
    }

    public void keyPress(int key, int scancode, int modifiers){
        if(pressedTarget != null){
            KeyEvent event = KeyEvent.press(key, scancode, modifiers);
            propagateKey(pressedTarget, event, (BiConsumer<KeyListener, KeyEvent>) KeyListener::onKeyPressed);
        }
    }

    public void keyRepeat(int key, int scancode, int modifiers){
        if(pressedTarget != null){
            KeyEvent event = KeyEvent.repeat(key, scancode, modifiers);
            propagateKey(pressedTarget, event, (BiConsumer<KeyListener, KeyEvent>) KeyListener::onKeyPressed);
        }
    }

    public void keyRelease(int key, int scancode, int modifiers){
        if(pressedTarget != null){
            KeyEvent event = KeyEvent.release(key, scancode, modifiers);
            propagateKey(pressedTarget, event, (BiConsumer<KeyListener, KeyEvent>) KeyListener::onKeyReleased);
            if(!event.isConsumed() && event.getKey() == 348){
                int centerX = pressedTarget.getWidth() / 2;
                int centerY = pressedTarget.getHeight() / 2;
                showContextMenu(pressedTarget, centerX, centerY);
            }
        }
    }

    public void typeChar(int codepoint){
        if(pressedTarget != null){
            KeyEvent event = KeyEvent.typed(codepoint);
            propagateKey(pressedTarget, event, (BiConsumer<KeyListener, KeyEvent>) KeyListener::onKeyTyped);
        }
    }

    public void focus(Panel panel){
        if(panel.isEnabled() && isWithin(panel, hoverTracker)){
            setPressedTarget(panel);
        }
    }

    private Panel findEnabled(Panel panel){
        for(; panel != null && !panel.isEnabled(); panel = panel.getParent()){
            
        }
        return panel;
    }

    public void blur(Panel panel){
        if(pressedTarget == panel){
            setPressedTarget(null);
        }
    }

    public Panel getHovered(){
        return pressedTarget;
    }

    private boolean isWithin(Panel panel, Panel ancestor){
        for(; panel != null && panel != ancestor; panel = panel.getParent()){
            
        }
        if(panel == ancestor){
            return true;
        }
        return false;
    }

    private void setPressedTarget(Panel panel){
        Panel previous = pressedTarget;
        if(panel != previous){
            pressedTarget = panel;
            if(previous != null){
                previous.setInHierarchy(false);
                notifyHover(previous, HoverEvent.exit(), (BiConsumer<HoverListener, HoverEvent>) HoverListener::onEnter);
            }
            if(panel != null && pressedTarget == panel && !panel.isShowing()){
                panel.setInHierarchy(true);
                notifyHover(panel, HoverEvent.enter(), (BiConsumer<HoverListener, HoverEvent>) HoverListener::onExit);
            }
        }
    }

    private void offsetEvent(Panel panel, MouseEvent event, int sign){
        event.setPosition(offsetPosition(panel, event.getPosition(), sign));
    }

    private Point offsetPosition(Panel panel, Point point, int sign){
        Point origin = AlignedTextLayout.totalSize(panel);
        return new Point(point.getX() + sign * origin.getX(), point.getY() + sign * origin.getY());
    }

    private Panel findTarget(int x, int y){
        Panel panel = null;
        Panel child;
        if(hoverTracker.contains(x, y)){
            child = hoverTracker;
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
        if(isWithin(to, hoverTracker)){
            if(from != null){
                offsetEvent(from, event, FORWARD);
            }
            offsetEvent(to, event, BACKWARD);
            switch(event.getType()){
                case 100:
                    notifyMouse(to, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMouseEntered);
                    return;
                case 101:
                    notifyMouse(to, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMouseExited);
                    return;
                case 102:
                    notifyMouse(to, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMousePressed);
                    return;
                case 103:
                    notifyMouse(to, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMouseReleased);
                    return;
                case 104:
                    notifyMouse(to, event, (BiConsumer<MouseListener, MouseEvent>) MouseListener::onMouseMoved);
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
        if(isWithin(to, hoverTracker)){
            switch(event.getType()){
                case 200:
                case 201:
                    notifyKey(to, event, (BiConsumer<KeyListener, KeyEvent>) KeyListener::onKeyPressed);
                    return;
                case 202:
                    notifyKey(to, event, (BiConsumer<KeyListener, KeyEvent>) KeyListener::onKeyReleased);
                    return;
                case 203:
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
        switch(event.getType()){
            case 400:
                notifyEvent(to, event, (BiConsumer<EventListener, EventType>) EventListener::onDrag);
                return;
            case 401:
                notifyEvent(to, event, (BiConsumer<EventListener, EventType>) EventListener::onWheel);
                return;
            case 402:
                notifyEvent(to, event, (BiConsumer<EventListener, EventType>) EventListener::onMove);
                return;
            case 403:
                notifyEvent(to, event, (BiConsumer<EventListener, EventType>) EventListener::onPress);
                return;
            case 404:
                notifyEvent(to, event, (BiConsumer<EventListener, EventType>) EventListener::onRelease);
                return;
            case 405:
                notifyEvent(to, event, (BiConsumer<EventListener, EventType>) EventListener::onClick);
                return;
            case 406:
                notifyEvent(to, event, (BiConsumer<EventListener, EventType>) EventListener::onEnter);
                return;
            case 407:
                notifyEvent(to, event, (BiConsumer<EventListener, EventType>) EventListener::onExit);
                return;
            default:
                return;
        }
    }

    private void propagateMouse(Panel panel, MouseEvent event, BiConsumer consumer){
        for(; panel != null && !event.isConsumed(); panel = panel.getParent()){
            if(!panel.needsRepaint()){
                notifyMouse(panel, event, consumer);
            }
            event.setX(event.getX() + panel.getX());
            event.setY(event.getY() + panel.getY());
            
        }
    }

    private void propagateKey(Panel panel, KeyEvent event, BiConsumer consumer){
        for(; panel != null && !event.isConsumed(); panel = panel.getParent()){
            if(!panel.needsRepaint()){
                notifyKey(panel, event, consumer);
                if(panel.isContainer() && event.isPrintable()){
                    event.consume();
                }
            }
        }
    }

    private void notifyMouse(Panel panel, MouseEvent event, BiConsumer consumer){
        if(panel.isFocusable()){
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

    private void notifyHover(Panel panel, HoverEvent event, BiConsumer consumer){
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
        return (int) value;
    }

    private int toPixelY(float value){
        return (int) value;
    }
}
