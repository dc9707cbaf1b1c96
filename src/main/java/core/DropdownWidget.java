/*
 * A menu entry that draws an optional icon, a label and an arrow, and shows a ContextMenu in a
 * Popup beside itself. On attach, a DropdownMouseHandler is added to the parent panel; it calls
 * openPopup or closePopup as the pointer enters or leaves. While the popup is open, DropdownOpener
 * listens on the dropdown. The popup field doubles as the open flag and is cleared on detach or
 * when focusability is lost.
 */
package core;

import net.minecraft.class_2561;

public class DropdownWidget extends MenuEntry {
    private static final Sprite arrowSprite;
    static{
        arrowSprite = ClientHelper.getSprite(30, 42, 30, 20);
    }
    private final Texture icon;
    private final class_2561 label;
    private final ContextMenu dropdown;
    /**
     * Non-null exactly while the dropdown is shown; it is package-private so the mouse handler can
     * test it.
     */
    Popup popup;
    private final MouseListener mouseHandler;
    private final ActionListener openAction;

    public DropdownWidget(class_2561 label, ContextMenu dropdown){
        this(null, label, dropdown);
    }
    public DropdownWidget(Texture icon, class_2561 label, ContextMenu dropdown){
        if(dropdown == null){
            throw new IllegalArgumentException("dropdown is null");
        }
        this.icon = icon;
        this.label = label;
        this.dropdown = dropdown;
        popup =null;
        mouseHandler = new DropdownMouseHandler(this);
        openAction = new DropdownOpener(this);
    }

    @Override
    public void onAttach(Panel panel){
        super.onAttach(panel);
        panel.addMouseListener(mouseHandler);
    }

    @Override
    public void onDetach(Panel panel){
        super.onDetach(panel);
        panel.removeMouseListener(mouseHandler);
        if(popup != null){
            closePopup();
        }
    }

    @Override
    public void render(Graphics graphics){
        super.render(graphics);
        // An open popup keeps the entry drawn as hovered.
        boolean hovered = graphics.isHovered(0, 0, width, height) || popup != null;
        int color = isFocusable() && hovered ? -16169103 : -14342874;
        graphics.fillRect(0, 0, width, height, color);
        // Centres the 10-pixel icon and arrow vertically, e.g. height 14 gives y 2; the value is
        // never negative.
        int iconY = Math.max((height - 10) / 2, 0);
        if(icon != null){
            drawIcon(graphics, 2, iconY, 10, 10);
        }
        drawLabel(graphics, 16, Math.max((height - graphics.getFontHeight() + 1) / 2, 0), isFocusable() ? hovered ? -788744 : -3355444 : -9934743);
        drawArrow(graphics, width - 10 - 2, iconY, hovered);
    }

    protected void drawIcon(Graphics graphics, int x, int y, int w, int h){
        icon.draw(graphics, new CharRect(x, y, w, h));
    }

    protected void drawLabel(Graphics graphics, int x, int y, int color){
        graphics.drawString(label, x, y, color, false);
    }

    protected void drawArrow(Graphics graphics, int x, int y, boolean hovered){
        // Sprite frame column: 0 when normal, 10 when hovered, 20 when not focusable.
        int spriteX = isFocusable() ? hovered ? 10 : 0 : 20;
        graphics.drawSprite(arrowSprite, x, y, 10, 10, spriteX, 0);
    }

    @Override
    protected Size computeSize(){
        Graphics graphics = ClientHelper.getGraphics();
        int w = 0;
        // Width is 14 for the icon column, plus the label width, plus 14 for the arrow, plus 4
        // padding. E.g. label width 50 and font height 9 give 82 by 14.
        w += 14;
        w += Math.round(graphics.getStringWidth(label));
        w += 14;
        int max = Math.max(10, graphics.getFontHeight());
        return new Size(w + 4, max + 4);
    }

    public class_2561 getLabel(){
        return label;
    }

    @Override
    public void setFocused(boolean focused){
        super.setFocused(focused);
        if(!isFocusable() && popup != null){
            closePopup();
        }
    }

    void openPopup(){
        // popup must be assigned before computePopupPosition runs, because that method reads the
        // preferred width from it.
        popup = new Popup(dropdown);
        popup.show(getParent(), computePopupPosition());
        dropdown.addActionListener(openAction);
    }

    private Point computePopupPosition(){
        Point point;
        int x = (point = AlignedTextLayout.absolutePosition(this)).getX() + width;
        int y = point.getY() - 4;
        int popupWidth = (Integer) popup.get(keyPreferredWidth);
        // Flips to the left side near the screen edge. E.g. absolute x 200, width 80, popup 150
        // and screen 400: 280 + 150 passes 400, so x becomes 50. The result is clamped at 0.
        if(x + popupWidth >= ClientHelper.getScreen().getWidth()){
            x = Math.max(x - width - popupWidth, 0);
        }
        return new Point(x, y);
    }

    void closePopup(){
        // The listener is removed before the popup closes, and popup is set to null so the next
        // hover builds a fresh one.
        dropdown.removeActionListener(openAction);
        popup.close();
        popup = null;
    }

    @Override
    public CursorType getCursor(){
        if(isFocusable()){
            return CursorType.HAND;
        }
        return super.getCursor();
    }
}
