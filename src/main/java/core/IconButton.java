/*
 * Clickable panel that shows an optional icon and text and notifies action listeners. Focusability
 * serves as the enabled flag: it selects the normal, hover or disabled colors and textures in
 * paintOverlay, blocks clicks and key activation, and picks the cursor. The constructor registers
 * the button as its own mouse and key listener. A left release inside its bounds, or a
 * non-repeated space or enter press, calls every ActionListener in registration order and then
 * plays the click sound. AlignedTextLayout positions the icon and text when painting and measures
 * them for the preferred size.
 */
package core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public class IconButton extends Panel implements KeyListener, MouseListener {

    /**
     * Colors are packed ARGB ints; the top byte is alpha, which is how renderBorder tests for full
     * transparency.
     */
    private static final int DEFAULT_NORMAL_FILL_COLOR = 0xFF202020;
    private static final int DEFAULT_HOVER_FILL_COLOR = 0xFF2E2E2E;
    private static final int DEFAULT_DISABLED_FILL_COLOR = 0xFF0A0A0A;

    private static final int DEFAULT_TEXT_COLOR = 0xFFE0E0E0;
    private static final int WHITE_COLOR = 0xFFFFFFFF;
    private static final int DEFAULT_DISABLED_TEXT_COLOR = 0xFF707070;

    private static final int DEFAULT_BORDER_WIDTH = 1;
    private static final int DEFAULT_NORMAL_BORDER_COLOR = 0xFF171717;
    private static final int DEFAULT_HOVER_BORDER_COLOR = 0xFF262626;
    private static final int DEFAULT_DISABLED_BORDER_COLOR = 0xFF060606;

    private static final int DEFAULT_VERTICAL_PADDING = 2;
    private static final int DEFAULT_HORIZONTAL_PADDING = 2;

    private static final int DEFAULT_ICON_SPACING = 2;
    /**
     * Used only by computePreferredSize, which adds it above and below the content; renderLabel
     * does not subtract it.
     */
    private static final int DEFAULT_LINE_SPACING = 2;

    /**
     * Icon for the enabled, non-hovered state, and the only texture measured for preferred size;
     * may be null for a text-only button.
     */
    private Texture texture;
    private Texture hoveredTexture;
    private Texture disabledTexture;


    /**
     * Null when the button is built from a texture alone; passed as is to AlignedTextLayout.
     */
    private class_2561 message;

    /**
     * Raw list of ActionListener; duplicates are kept, and each registration is called.
     */
    private final List listeners;

    private Side iconAlignment;
    private Alignment textAlignment;

    private int normalFillColor;
    private int hoverFillColor;
    private int disabledFillColor;

    private int textColor;
    private int hoverTextColor;
    private int disabledTextColor;

    private int borderWidth;

    private int normalBorderColor;
    private int hoverBorderColor;
    private int disabledBorderColor;

    private int verticalPadding;
    private int horizontalPadding;

    private int iconSpacing;

    /**
     * Null disables the click sound; see playClickSound.
     */
    private class_3414 clickSound;

    public IconButton(String message) {
        this(null, message);
    }

    public IconButton(Texture texture, String message) {
        this(texture, new class_2585(message));
    }

    public IconButton(class_2561 message) {
        this(null, message);
    }


    public IconButton(Texture texture) {
        this(texture, (class_2561) null);
    }

    /**
     * The hovered and disabled textures start as this same object; setTexture later changes only
     * the normal icon, so call the other setters as well to keep all states in step.
     */
    public IconButton(Texture texture, class_2561 message) {
        this.texture = texture;
        this.message = message;

        this.disabledTexture = texture;
        this.hoveredTexture = texture;

        this.listeners = new ArrayList<>();

        this.iconAlignment = Side.LEFT;
        this.textAlignment = Alignment.CENTER;

        this.normalFillColor = DEFAULT_NORMAL_FILL_COLOR;
        this.hoverFillColor = DEFAULT_HOVER_FILL_COLOR;
        this.disabledFillColor = DEFAULT_DISABLED_FILL_COLOR;

        this.textColor = DEFAULT_TEXT_COLOR;
        this.hoverTextColor = WHITE_COLOR;
        this.disabledTextColor = DEFAULT_DISABLED_TEXT_COLOR;

        this.borderWidth = DEFAULT_BORDER_WIDTH;

        this.normalBorderColor = DEFAULT_NORMAL_BORDER_COLOR;
        this.hoverBorderColor = DEFAULT_HOVER_BORDER_COLOR;
        this.disabledBorderColor = DEFAULT_DISABLED_BORDER_COLOR;

        this.verticalPadding = DEFAULT_VERTICAL_PADDING;
        this.horizontalPadding = DEFAULT_HORIZONTAL_PADDING;

        this.iconSpacing = DEFAULT_ICON_SPACING;

        this.clickSound = class_3417.field_15015;

        // Registering itself routes events to onMouseReleased and onKeyPressed below without
        // outside wiring.
        addMouseListener(this);
        addKeyListener(this);
    }

    @Override
    public void paintOverlay(Graphics g) {
        // The base panel paints first, so the border, fill and label drawn here sit on top of it.
        super.paintOverlay(g);
        // The hit test uses local coordinates, spanning 0..width by 0..height.
        boolean hovered = g.isHovered(0, 0, width, height);
        renderBorder(g, hovered);
        renderLabel(g, hovered);
    }

    protected void renderBorder(Graphics g, boolean hovered) {
        // Disabled styling takes priority over hover: a non-focusable button keeps its disabled
        // colors even under the pointer.
        int fillColor = isFocusable() ? (hovered ? hoverFillColor : normalFillColor) : disabledFillColor;
        int borderColor = isFocusable() ? (hovered ? hoverBorderColor : normalBorderColor) : disabledBorderColor;

        // d is the border on both sides; with borderWidth 1 on a 40x20 button, the fill covers
        // 38x18 starting at (1,1).
        int d = borderWidth << 1;

        if (borderWidth != 0) {
            // The strips are staggered so that each corner belongs to one strip: top owns the
            // top-left, right the top-right, bottom the bottom-right and left the bottom-left, and
            // no pixel is painted twice.
            g.fill(0, 0, width - borderWidth, borderWidth, borderColor);
            g.fill(borderWidth, height - borderWidth, width - borderWidth, borderWidth, borderColor);
            g.fill(0, borderWidth, borderWidth, height - borderWidth, borderColor);
            g.fill(width - borderWidth, 0, borderWidth, height - borderWidth, borderColor);
        }

        // skip the fill when it is fully transparent
        if (fillColor >>> 24 != 0) {
            g.fill(borderWidth, borderWidth, width - d, height - d, fillColor);
        }
    }

    protected void renderLabel(Graphics g, boolean hovered) {
        // The content box is inset by border plus padding on each side; for example, width 60,
        // borderWidth 1 and horizontalPadding 2 give ix 3 and iw 54. Math.max keeps a button
        // smaller than its insets from passing a negative size.
        int ix = borderWidth + horizontalPadding;
        int iy = borderWidth + verticalPadding;
        int iw = Math.max(0, width - 2 * ix);
        int ih = Math.max(0, height - 2 * iy);

        Texture tex = isFocusable() ? (hovered ? hoveredTexture : texture) : disabledTexture;
        int color = isFocusable() ? (hovered ? hoverTextColor : textColor) : disabledTextColor;

        // The hover or disabled texture chosen here is drawn into a box sized from the normal
        // texture, since only that one is measured for preferred size.
        AlignedTextLayout.drawAlignedEntry(g, tex, iconSpacing, message, color, isFocusable(), iconAlignment, textAlignment, ix, iy, iw, ih);
    }

    @Override
    public CursorType getCursor() {
        // Disabled buttons fall back to the default cursor instead of whatever the panel normally
        // reports.
        return isFocusable() ? super.getCursor() : CursorType.DEFAULT;
    }

    @Override
    protected Size computePreferredSize() {
        Size size = AlignedTextLayout.measure(texture, message, iconSpacing);
        int w = size.getWidth() + ((borderWidth + horizontalPadding) << 1);
        // Height adds DEFAULT_LINE_SPACING on top of border and padding per side: with the
        // defaults, content height grows by 2*(1+2+2) = 10, while width grows by 2*(1+2) = 6.
        int h = size.getHeight() + ((borderWidth + verticalPadding + DEFAULT_LINE_SPACING) << 1);
        return new Size(w, h);
    }

    @Override
    public void onMouseReleased(MouseEvent e) {
        // button 0 is the left mouse button
        if (isFocusable() && e.getButton() == MouseEvent.BUTTON_LEFT) {
            int mx = e.getX();
            int my = e.getY();

            // Coordinates are local, so a release outside the button, for example after dragging
            // off it, does nothing and leaves the event unconsumed.
            if (mx < 0 || my < 0 || mx >= width || my >= height) {
                return;
            }

            // Listeners run before the sound and the consume call, so an exception thrown by a
            // listener skips both.
            notifyListeners();

            playClickSound();
            e.consume();
        }
    }

    @Override
    public void onKeyPressed(KeyEvent e) {
        // Repeats are ignored, so holding a key activates the button only once.
        if (isFocusable() && !e.isRepeat()) {
            switch (e.getKey()) {
                // space, enter, keypad enter
                case KeyEvent.KEY_SPACE, KeyEvent.KEY_ENTER, KeyEvent.KEY_KP_ENTER -> {
                    notifyListeners();

                    playClickSound();
                    e.consume();
                }
            }
        }
    }

    protected void playClickSound() {
        if (clickSound != null) {
            ClientHelper.playSound(class_1109.method_4758(clickSound, 1.0F));
        }
    }

    public Texture getTexture() {
        return texture;
    }

    /**
     * Leaves hoveredTexture and disabledTexture untouched.
     */
    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    public class_2561 getMessage() {
        return message;
    }

    /**
     * Wraps plain text in class_2585 before storing it.
     */
    public void setMessage(String message) {
        setMessage(new class_2585(message));
    }

    public void setMessage(class_2561 message) {
        this.message = message;
    }

    public Texture getHoveredTexture() {
        return hoveredTexture;
    }

    public void setHoveredTexture(Texture hoveredTexture) {
        this.hoveredTexture = hoveredTexture;
    }

    public Texture getDisabledTexture() {
        return disabledTexture;
    }

    public void setDisabledTexture(Texture disabledTexture) {
        this.disabledTexture = disabledTexture;
    }

    public void addListener(ActionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ActionListener listener) {
        // ArrayList.remove drops only the first matching registration.
        listeners.remove(listener);
    }

    private void notifyListeners() {
        // Listeners are called in registration order; the raw list needs the cast.
        listeners.forEach(lis -> ((ActionListener) lis).actionPerformed());
    }

    public Side getIconAlignment() {
        return iconAlignment;
    }

    public void setIconAlignment(Side iconAlignment) {
        // Null is rejected so that renderLabel always receives an alignment.
        if (iconAlignment == null) {
            throw new IllegalArgumentException("iconAlignment is null");
        }
        this.iconAlignment = iconAlignment;
    }

    public Alignment getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(Alignment textAlignment) {
        if (textAlignment == null) {
            throw new IllegalArgumentException("textAlignment is null");
        }
        this.textAlignment = textAlignment;
    }

    public int getNormalFillColor() {
        return normalFillColor;
    }

    public void setNormalFillColor(int normalFillColor) {
        this.normalFillColor = normalFillColor;
    }

    public int getHoverFillColor() {
        return hoverFillColor;
    }

    public void setHoverFillColor(int hoverFillColor) {
        this.hoverFillColor = hoverFillColor;
    }

    public int getDisabledFillColor() {
        return disabledFillColor;
    }

    public void setDisabledFillColor(int disabledFillColor) {
        this.disabledFillColor = disabledFillColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getHoverTextColor() {
        return hoverTextColor;
    }

    public void setHoverTextColor(int hoverTextColor) {
        this.hoverTextColor = hoverTextColor;
    }

    public int getDisabledTextColor() {
        return disabledTextColor;
    }

    public void setDisabledTextColor(int disabledTextColor) {
        this.disabledTextColor = disabledTextColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        // Zero is allowed and makes renderBorder skip the border strips entirely.
        if (borderWidth < 0) {
            throw new IllegalArgumentException("borderWidth must be non-negative!");
        }
        this.borderWidth = borderWidth;
    }

    public int getNormalBorderColor() {
        return normalBorderColor;
    }

    public void setNormalBorderColor(int normalBorderColor) {
        this.normalBorderColor = normalBorderColor;
    }

    public int getHoverBorderColor() {
        return hoverBorderColor;
    }

    public void setHoverBorderColor(int hoverBorderColor) {
        this.hoverBorderColor = hoverBorderColor;
    }

    public int getDisabledBorderColor() {
        return disabledBorderColor;
    }

    public void setDisabledBorderColor(int disabledBorderColor) {
        this.disabledBorderColor = disabledBorderColor;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public int getIconSpacing() {
        return iconSpacing;
    }

    public void setIconSpacing(int iconSpacing) {
        this.iconSpacing = iconSpacing;
    }

    public class_3414 getClickSound() {
        return clickSound;
    }

    /**
     * Pass null to make clicks silent.
     */
    public void setClickSound(class_3414 clickSound) {
        this.clickSound = clickSound;
    }

}
