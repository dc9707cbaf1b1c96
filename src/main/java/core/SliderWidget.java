/*
 * Horizontal slider holding a value from 0 to 1, drawn as an 8-pixel handle over a two-half track
 * from the widget sheet. A left press, through PressableWidget, and each left drag move the value
 * to the pointer and fire the action; the click sound plays only on release.
 */
package core;

import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2960;

public class SliderWidget extends TextPressableWidget {
	private static final class_2960 WIDGETS_TEXTURE = new class_2960("textures/gui/widgets.png");
	private static final TextureSheet WIDGETS_SPRITE = new TextureSheet(SliderWidget.WIDGETS_TEXTURE, 256, 256);

	public static final int DEFAULT_HEIGHT = 20;
	public static final int TEXTURE_OFFSET = 200;

	/**
	 * Stays within 0 to 1 because setValue clamps and is the only writer.
	 */
	private float value = 0.0F;

	public SliderWidget(String text, ActionListener action) {
		this(new class_2585(text), action);
	}

	public SliderWidget(class_2561 text, ActionListener action) {
		super(text, action);
	}

	@Override
	protected void renderBackground(Graphics graphics, boolean hovered) {
		graphics.drawTexture(SliderWidget.WIDGETS_SPRITE, 0, 0, this.width / 2, this.height, 0, 46);
		graphics.drawTexture(SliderWidget.WIDGETS_SPRITE, this.width / 2, 0, this.width / 2, this.height, SliderWidget.TEXTURE_OFFSET - this.width / 2, 46);

		// The handle is 8 pixels wide, so its left edge runs from 0 at value 0 to width minus 8 at
		// value 1; with width 108 and value 0.5 it sits at 50.
		int handleX = Math.round(this.value * (this.width - 8));
		int textureY = this.isFocusable() && graphics.isMouseOver(0, 0, this.width, this.height) ? 86 : 66;

		// The handle is drawn as two 4-pixel slices taken from x 0 and x 196 of the chosen row.
		graphics.drawTexture(SliderWidget.WIDGETS_SPRITE, handleX, 0, 4, this.height, 0, textureY);
		graphics.drawTexture(SliderWidget.WIDGETS_SPRITE, handleX + 4, 0, 4, this.height, 196, textureY);
	}

	@Override
	protected void onClick(int mouseX, int mouseY) {
		// Subtracting 4, half the handle width, centres the handle on the pointer: with width 108
		// a click at x 54 gives 50 / 100 = 0.5, placing the handle over 50 to 58; positions past
		// either end clamp to 0 or 1.
		this.setValue((float) (mouseX - 4) / (this.width - 8));
		this.fireAction();
	}

	@Override
	public void onMouseDragged(MouseEvent event) {
		super.onMouseDragged(event);

		// The superclass handler runs first and may consume the event; only an unconsumed left
		// drag on a focusable slider moves the value.
		if (this.isFocusable() && !event.isConsumed() && event.getButton() == MouseEvent.BUTTON_LEFT) {
				this.onClick(event.getX(), event.getY());
				event.consume();
		}
	}

	@Override
	public void onMouseReleased(MouseEvent event) {
		super.onMouseReleased(event);

		// No button check is made, so any unconsumed release plays the sound, and a
		// press-drag-release sequence sounds once at the end.
		if (this.isFocusable() && !event.isConsumed()) {
			this.playClickSound();
			event.consume();
		}
	}

	public float getValue() {
		return this.value;
	}

	public void setValue(float value) {
		this.value = MathUtil.clamp(value, 0.0F, 1.0F);
	}

}
