/*
 * Pressable widget that shows a line of text centred over a background drawn by the subclass. Each
 * overlay paint tests hover once and passes the result to renderBackground and then renderText, so
 * the text lands on top of the background. The text colour is one of two fixed values, chosen by
 * whether the widget is focusable.
 */
package core;

import net.minecraft.class_2561;
import net.minecraft.class_2585;

public abstract class TextPressableWidget extends PressableWidget {
	private static final int COLOR_ENABLED = -0x30304;
	private static final int COLOR_DISABLED = -0x5F5F60;

	private class_2561 text;

	protected TextPressableWidget(class_2561 text, ActionListener action) {
		super(action);

		this.text = text;
	}

	@Override
	public void paintOverlay(Graphics graphics) {
		super.paintOverlay(graphics);

		// Hover is tested against the widget's own box from 0,0 to width,height.
		boolean hovered = graphics.isMouseOver(0, 0, this.width, this.height);

		this.renderBackground(graphics, hovered);
		this.renderText(graphics, hovered);
	}

	protected abstract void renderBackground(Graphics graphics, boolean hovered);

	protected void renderText(Graphics graphics, boolean hovered) {
		int color = this.isFocusable() ? TextPressableWidget.COLOR_ENABLED : TextPressableWidget.COLOR_DISABLED;
		int textX = this.width / 2;
		// The half pixel rounds downward: with height 20 and font height 9, (20 - 9 + 1) / 2 gives
		// 6.
		int textY = ((this.height - graphics.getFontHeight() + 1) / 2);

		graphics.drawCenteredText(this.text, textX, textY, color);
	}

	public class_2561 getText() {
		return this.text;
	}

	/**
	 * A non-null string is wrapped in a class_2585 and passed to the other overload; null throws
	 * before any change.
	 */
	public void setText(String text) {
		if (text == null) {
			throw new IllegalArgumentException("text is null!");
		} else {
			this.setText(new class_2585(text));
		}
	}

	public void setText(class_2561 text) {
		if (text == null) {
			throw new IllegalArgumentException("text is null!");
		} else {
			this.text = text;
		}
	}

}
