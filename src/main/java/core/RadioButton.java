package core;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_2585;

/**
 * A two-state button that can be used in {@link RadioGroup}s to allow single
 * selection. A radio button is selected by clicking on it with the left mouse
 * button or by pressing Space or Enter. When it becomes selected this way it
 * fires an action event to all its action listeners.
 * <p>
 * <b>Size:</b> The preferred size is computed from the size of the icon and
 * the text, the icon text gap and the vertical and horizontal padding.
 * <p>
 * <b>Icons:</b> In addition to the normal icon a radio button has a hovered
 * icon, a disabled icon, a selected icon, a hovered selected icon and a
 * disabled selected icon. The unselected icons default to rings of size 6 and
 * the selected icons to dots of size 6, with colors of {@code -6381922},
 * {@code -2236963} and {@code -9408400} for the normal, hovered and disabled
 * state.
 * <p>
 * <b>Style:</b> The text color is either normal, hovered or disabled,
 * depending on the radio button's state.
 */
public class RadioButton extends Panel implements KeyListener, MouseListener {

	/**
	 * Opaque ARGB colors; the icon colors give normal, hovered and disabled state, the text colors
	 * below follow the same scheme.
	 */
	private static final int NORMAL_ICON_COLOR = 0xFF9E9E9E;
	private static final int HOVERED_ICON_COLOR = 0xFFDDDDDD;
	private static final int DISABLED_ICON_COLOR = 0xFF707070;
	private static final int NORMAL_COLOR = 0xFFE0E0E0;
	private static final int HOVERED_COLOR = 0xFFFFFFFF;
	private static final int DISABLED_COLOR = 0xFF707070;
	/**
	 * Size given to all six default ring and dot icons.
	 */
	private static final int ICON_SIZE = 6;
	private static final int DEFAULT_VERTICAL_PADDING = 2;
	private static final int DEFAULT_HORIZONTAL_PADDING = 2;
	private static final int DEFAULT_ICON_TEXT_GAP = 2;

	/**
	 * The text of the button
	 */
	private class_2561 text;

	/**
	 * The icon drawn in front of the text
	 */
	private Texture icon;
	/**
	 * The other icon variants; every icon setter rejects null, so rendering never meets a null
	 * icon.
	 */
	private Texture hoveredIcon;
	private Texture disabledIcon;
	private Texture selectedIcon;
	private Texture hoveredSelectedIcon;
	private Texture disabledSelectedIcon;
	
	/**
	 * List of action listeners
	 */
	private final List actionListeners;

	/**
	 * Both alignments are non-null from construction on, as their setters reject null.
	 */
	private Side iconAlignment;
	private Alignment textAlignment;
	private int normalColor;
	private int hoveredColor;
	private int disabledColor;
	/**
	 * Padding and gap are stored as given, with no range check.
	 */
	private int verticalPadding;
	private int horizontalPadding;
	private int iconTextGap;
	private boolean selected;

	/**
	 * Creates a radio button with the specified text
	 * 
	 * @param text the text
	 */
	public RadioButton(final class_2561 text) {
		
		this.text = text;
		this.icon = new RingIcon(NORMAL_ICON_COLOR, ICON_SIZE);
		this.hoveredIcon = new RingIcon(HOVERED_ICON_COLOR, ICON_SIZE);
		this.disabledIcon = new RingIcon(DISABLED_ICON_COLOR, ICON_SIZE);
		this.selectedIcon = new DotIcon(NORMAL_ICON_COLOR, ICON_SIZE);
		this.hoveredSelectedIcon = new DotIcon(HOVERED_ICON_COLOR, ICON_SIZE);
		this.disabledSelectedIcon = new DotIcon(DISABLED_ICON_COLOR, ICON_SIZE);
		this.actionListeners = new ArrayList();
		this.iconAlignment = Side.LEFT;
		this.textAlignment = Alignment.CENTER;
		this.normalColor = NORMAL_COLOR;
		this.hoveredColor = HOVERED_COLOR;
		this.disabledColor = DISABLED_COLOR;
		this.verticalPadding = DEFAULT_VERTICAL_PADDING;
		this.horizontalPadding = DEFAULT_HORIZONTAL_PADDING;
		this.iconTextGap = DEFAULT_ICON_TEXT_GAP;
		this.selected = false;
		// Hand cursor only while focusable; getCursor returns the default cursor otherwise.
		setCursor(CursorType.HAND);
		// The button listens to its own mouse and key events.
		addMouseListener(this);
		addKeyListener(this);
	}
	
	@Override
	public void paintOverlay(final Graphics graphics) {
		
		super.paintOverlay(graphics);
		// Hover is tested against the full bounds, not the padded content area.
		renderIcon(graphics, graphics.isHovered(0, 0, width, height));
	}
	
	protected void renderIcon(final Graphics graphics, final boolean hovered) {
		
		final int paddingLeft = horizontalPadding;
		final int paddingRight = horizontalPadding;
		final int paddingTop = verticalPadding;
		final int paddingBottom = verticalPadding;
		final int bx = 0;
		final int by = 0;
		final int bw = width;
		final int bh = height;
		// Content area inside the padding, never negative. Example: width 50 with padding 2 leaves
		// 46; width 3 leaves 0.
		final int maxWidth = Math.max(0, bw - (paddingLeft + paddingRight));
		final int maxHeight = Math.max(0, bh - (paddingTop + paddingBottom));
		final Texture icon;
		// Focusability serves as the enabled state: a non-focusable button shows the disabled
		// icons whether or not it is hovered.
		if(isSelected())
			if(isFocusable())
				if(hovered)
					icon = hoveredSelectedIcon;
				else
					icon = selectedIcon;
			else
				icon = disabledSelectedIcon;
		else
			if(isFocusable())
				if(hovered)
					icon = hoveredIcon;
				else
					icon = this.icon;
			else
				icon = disabledIcon;
		// The text color follows the same rules but ignores selection.
		final int color;
		if(isFocusable())
			if(hovered)
				color = hoveredColor;
			else
				color = normalColor;
		else
			color = disabledColor;
		AlignedTextLayout.drawAlignedEntry(
				graphics,
				icon,
				iconTextGap,
				text,
				color, 
				isFocusable(), 
				iconAlignment, 
				textAlignment,
				bx + paddingLeft, 
				by + paddingTop, 
				maxWidth, 
				maxHeight);
	}
	
	@Override
	public CursorType getCursor() {
		
		if(isFocusable())
			return super.getCursor();
		else
			return CursorType.DEFAULT;
	}

	@Override
	protected Size computePreferredSize() {
		
		// Only the normal icon is measured; the other icon variants do not affect the preferred
		// size.
		final Size size = AlignedTextLayout.measure(icon, text, iconTextGap);
		// Padding counts on both sides. Example: content of 40x10 with the default padding of 2
		// gives 44x14.
		final int w = size.getWidth() + (horizontalPadding << 1);
		final int h = size.getHeight() + (verticalPadding << 1);
		
		return new Size(w, h);
	}
	
	@Override
	public void onMouseReleased(final MouseEvent e) {
		
		// Clicking an already selected button does nothing, so deselection happens only through
		// setSelected, for example from a RadioGroup.
		if(isFocusable() && !isSelected() && e.getButton() == MouseEvent.BUTTON_LEFT) {
			final int px = e.getX();
			final int py = e.getY();
			// A release outside the bounds selects nothing, so pressing and dragging off cancels
			// the click.
			if(px < 0 || py < 0 || px >= width || py >= height)
				return;
			// Selection is set before listeners run, so a group listener finds this button already
			// selected when it deselects the others.
			setSelected(true);
			fireActionPerformed();
			e.consume();
		}
	}
	
	@Override
	public void onKeyPressed(final KeyEvent e) {
		
		// Auto-repeated key events are ignored; only Space, Enter and keypad Enter select.
		if(isFocusable() && !isSelected() && !e.isRepeat()) 
			switch(e.getKey()) {
				case KeyEvent.KEY_SPACE:
				case KeyEvent.KEY_ENTER:
				case KeyEvent.KEY_KP_ENTER:
					setSelected(true);
					fireActionPerformed();
					e.consume();
			}
	}

	/**
	 * Returns the text of this radio button
	 * 
	 * @return the text of this radio button
	 */
	public class_2561 getText() {
		
		return text;
	}

	/**
	 * Sets a simple string as the text to display
	 * 
	 * @param text the text
	 */
	public void setText(final String text) {
		
		setText(new class_2585(text));
	}
	
	/**
	 * Sets the text to display
	 * 
	 * @param text the text
	 */
	public void setText(final class_2561 text) {
		
		// Nothing is invalidated or repainted here.
		this.text = text;
	}
	
	/**
	 * Returns the icon drawn in front of the text (defaults to a ring icon of
	 * size 6 with a color of {@code -6381922})
	 * 
	 * @return the icon
	 */
	public Texture getIcon() {
		
		return icon;
	}
	
	/**
	 * Sets the icon drawn in front of the text
	 * 
	 * @param icon the new icon
	 * @throws IllegalArgumentException if {@code icon} is null
	 */
	public void setIcon(final Texture icon) {
		
		// Null is rejected so that rendering and preferred size computation always have an icon.
		if(icon == null)
			throw new IllegalArgumentException("icon is null");
		this.icon = icon;
	}
	
	/**
	 * Returns the icon drawn in front of the text if the radio button is
	 * hovered (defaults to a ring icon of size 6 with a color of
	 * {@code -2236963})
	 * 
	 * @return the hovered icon
	 */
	public Texture getHoveredIcon() {
		
		return hoveredIcon;
	}
	
	/**
	 * Sets the icon to draw in front of the text if the radio button is hovered
	 * 
	 * @param hoveredIcon the new hovered icon
	 * @throws IllegalArgumentException if {@code hoveredIcon} is null
	 */
	public void setHoveredIcon(final Texture hoveredIcon) {
		
		if(hoveredIcon == null)
			throw new IllegalArgumentException("hoveredIcon is null");
		this.hoveredIcon = hoveredIcon;
	}
	
	/**
	 * Returns the icon drawn in front of the text if the radio button is 
	 * disabled (defaults to a ring icon of size 6 with a color of
	 * {@code -9408400})
	 * 
	 * @return the disabled icon
	 */
	public Texture getDisabledIcon() {
		
		return disabledIcon;
	}
	
	/**
	 * Sets the icon to draw in front of the text if the radio button is 
	 * disabled
	 * 
	 * @param disabledIcon the new disabled icon
	 * @throws IllegalArgumentException if {@code disabledIcon} is null
	 */
	public void setDisabledIcon(final Texture disabledIcon) {
		
		if(disabledIcon == null)
			throw new IllegalArgumentException("disabledIcon is null");
		this.disabledIcon = disabledIcon;
	}
	
	/**
	 * Returns the icon drawn in front of the text if the radio button is 
	 * selected (defaults to a dot icon of size 6 with a color of
	 * {@code -6381922})
	 * 
	 * @return the selected icon
	 */
	public Texture getSelectedIcon() {
		
		return selectedIcon;
	}
	
	/**
	 * Sets the icon to draw in front of the text if the radio button is 
	 * selected
	 * 
	 * @param selectedIcon the new selected icon
	 * @throws IllegalArgumentException if {@code selectedIcon} is null
	 */
	public void setSelectedIcon(final Texture selectedIcon) {
		
		if(selectedIcon == null)
			throw new IllegalArgumentException("selectedIcon is null");
		this.selectedIcon = selectedIcon;
	}
	
	/**
	 * Returns the icon drawn in front of the text if the radio button is 
	 * selected and hovered (defaults to a dot icon of size 6 with a color of
	 * {@code -2236963})
	 * 
	 * @return the hovered selected icon
	 */
	public Texture getHoveredSelectedIcon() {
		
		return hoveredSelectedIcon;
	}
	
	/**
	 * Sets the icon to draw in front of the text if the radio button is 
	 * selected and hovered
	 * 
	 * @param hoveredSelectedIcon the new hovered selected icon
	 * @throws IllegalArgumentException if {@code hoveredSelectedIcon} is null
	 */
	public void setHoveredSelectedIcon(final Texture hoveredSelectedIcon) {
		
		if(hoveredSelectedIcon == null)
			throw new IllegalArgumentException("hoveredSelectedIcon is null");
		this.hoveredSelectedIcon = hoveredSelectedIcon;
	}
	
	/**
	 * Returns the icon drawn in front of the text if the radio button is 
	 * disabled but selected (defaults to a dot icon of size 6 with a color of
	 * {@code -9408400})
	 * 
	 * @return the disabled selected icon
	 */
	public Texture getDisabledSelectedIcon() {
		
		return disabledSelectedIcon;
	}
	
	/**
	 * Sets the icon to draw in front of the text if the radio button is 
	 * disabled but selected
	 * 
	 * @param disabledSelectedIcon the new disabled selected icon
	 * @throws IllegalArgumentException if {@code disabledSelectedIcon} is null
	 */
	public void setDisabledSelectedIcon(final Texture disabledSelectedIcon) {
		
		if(disabledSelectedIcon == null)
			throw new IllegalArgumentException("disabledSelectedIcon is null");
		this.disabledSelectedIcon = disabledSelectedIcon;
	}
	
	/**
	 * Adds an action listener
	 * 
	 * @param listener the listener to add
	 */
	public void addActionListener(final ActionListener listener) {

		// Adding the same listener twice makes it run twice per action; remove drops one
		// registration.
		actionListeners.add(listener);
	}
	
	/**
	 * Removes an action listener
	 * 
	 * @param listener the listener to remove
	 */
	public void removeActionListener(final ActionListener listener) {

		actionListeners.remove(listener);
	}

	/**
	 * Notifies all action listeners of this radio button
	 */
	private void fireActionPerformed() {
		
		// Runs in registration order, after the selection has changed.
		actionListeners.forEach((Consumer<ActionListener>) ActionListener::actionPerformed);
	}

	/**
	 * Returns the side the icon is painted on (default is {@code Side.LEFT})
	 * 
	 * @return the icon alignment
	 */
	public Side getIconAlignment() {
		
		return iconAlignment;
	}

	/**
	 * Sets the side to paint the icon on
	 * 
	 * @param iconAlignment the new icon alignment
	 * @throws IllegalArgumentException if {@code iconAlignment} is null
	 */
	public void setIconAlignment(final Side iconAlignment) {
		
		if(iconAlignment == null)
			throw new IllegalArgumentException("iconAlignment is null");
		this.iconAlignment = iconAlignment;
	}
	
	/**
	 * Returns text alignment (default is {@code Alignment.CENTER})
	 * 
	 * @return the text alignment
	 */
	public Alignment getTextAlignment() {
		
		return textAlignment;
	}
	
	/**
	 * Sets the alignment the text is aligned with
	 * 
	 * @param textAlignment the new text alignment
	 * @throws IllegalArgumentException if {@code textAlignment} is null
	 */
	public void setTextAlignment(final Alignment textAlignment) {
		
		if(textAlignment == null)
			throw new IllegalArgumentException("textAlignment is null");
		this.textAlignment = textAlignment;
	}

	/**
	 * Returns the normal color (defaults to {@code -2039584})
	 * 
	 * @return the normal color
	 */
	public int getNormalColor() {
		
		return normalColor;
	}

	/**
	 * Sets the normal color
	 * 
	 * @param normalColor the new normal color
	 */
	public void setNormalColor(final int normalColor) {
		
		this.normalColor = normalColor;
	}

	/**
	 * Returns the color used for the text of the radio button if it is hovered
	 * (defaults to {@code -1})
	 * 
	 * @return the hovered color
	 */
	public int getHoveredColor() {
		
		return hoveredColor;
	}

	/**
	 * Sets a new hovered color
	 * 
	 * @param hoveredColor the new hovered color
	 */
	public void setHoveredColor(final int hoveredColor) {
		
		this.hoveredColor = hoveredColor;
	}

	/**
	 * Returns the color used for the text if the radio button is disabled
	 * (defaults to {@code -9408400})
	 * 
	 * @return the disabled color
	 */
	public int getDisabledColor() {
		
		return disabledColor;
	}

	/**
	 * Sets a new disabled color
	 * 
	 * @param disabledColor the new disabled color
	 */
	public void setDisabledColor(final int disabledColor) {
		
		this.disabledColor = disabledColor;
	}
	
	/**
	 * Returns the number of pixels between the top and bottom of the radio 
	 * button bounds and the icon and text (defaults to 2)
	 * 
	 * @return the vertical padding
	 */
	public int getVerticalPadding() {
		
		return verticalPadding;
	}
	
	/**
	 * Sets the vertical padding
	 * 
	 * @param verticalPadding the new vertical padding
	 */
	public void setVerticalPadding(final int verticalPadding) {
		
		// Takes effect at the next paint and preferred size computation.
		this.verticalPadding = verticalPadding;
	}
	
	/**
	 * Returns the number of pixels between the left and right of the radio 
	 * button bounds and the icon and text (defaults to 2)
	 * 
	 * @return the horizontal padding
	 */
	public int getHorizontalPadding() {
		
		return horizontalPadding;
	}
	
	/**
	 * Sets the horizontal padding
	 * 
	 * @param horizontalPadding the new horizontal padding
	 */
	public void setHorizontalPadding(final int horizontalPadding) {
		
		this.horizontalPadding = horizontalPadding;
	}
	
	/**
	 * Returns the number of pixels between the icon and the text (defaults
	 * to 2)
	 * 
	 * @return the icon text gap
	 */
	public int getIconTextGap() {
		
		return iconTextGap;
	}
	
	/**
	 * Sets a new number of pixels between the icon and the text
	 * 
	 * @param iconTextGap the new icon text gap
	 */
	public void setIconTextGap(final int iconTextGap) {
		
		this.iconTextGap = iconTextGap;
	}

	/**
	 * Returns whether this radio button is selected
	 * 
	 * @return whether this radio button is selected
	 */
	public boolean isSelected() {
		
		return selected;
	}

	/**
	 * Sets if this radio button is selected
	 * 
	 * @param selected if this radio button should be selected
	 */
	public void setSelected(final boolean selected) {
		
		// Fires no action event, so a group calling this while deselecting others does not set off
		// further selection handling.
		this.selected = selected;
	}
}
