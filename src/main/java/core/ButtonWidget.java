/*
 * A clickable text button that draws its background from a 256x256 widget sheet and runs its
 * action on a left mouse press or on a Space, Enter or keypad Enter press. PressableWidget turns a
 * left press into onClick, and the constructor registers the button as its own key listener; both
 * paths end in fireAction followed by playClickSound.
 */
package core;

import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2960;

public class ButtonWidget extends TextPressableWidget implements KeyListener {
	private static final class_2960 WIDGETS_TEXTURE = new class_2960("textures/gui/widgets.png");
	private static final TextureSheet WIDGETS_SPRITE = new TextureSheet(ButtonWidget.WIDGETS_TEXTURE, 256, 256);

	public static final int DEFAULT_HEIGHT = 20;

	public ButtonWidget(String text, ActionListener action) {
		this(new class_2585(text), action);
	}

	public ButtonWidget(class_2561 text, ActionListener action) {
		super(text, action);

		this.addKeyListener(this);
	}

	/**
	 * Height is fixed at DEFAULT_HEIGHT, so callers choose only position and width.
	 */
	public void placeAt(int x, int y, int width) {
		this.setBounds(x, y, width, ButtonWidget.DEFAULT_HEIGHT);
	}

	@Override
	protected void renderBackground(Graphics graphics, boolean hovered) {
		// Non-focusable buttons always use texture row 46; focusable ones use 86 when hovered and
		// 66 otherwise.
		int textureY = this.isFocusable() ? hovered ? 86 : 66 : 46;

		// The right half samples from 200 minus half the width, so for a width of 120 it takes x
		// 140 to 200 and both outer edges of the strip appear.
		graphics.drawTexture(ButtonWidget.WIDGETS_SPRITE, 0, 0, this.width / 2, this.height, 0, textureY);
		graphics.drawTexture(ButtonWidget.WIDGETS_SPRITE, this.width / 2, 0, this.width / 2, this.height, 200 - this.width / 2, textureY);
	}

	@Override
	protected void onClick(int mouseX, int mouseY) {
		this.fireAction();
		this.playClickSound();
	}

	@Override
	public void onKeyPressed(KeyEvent event) {
		// Repeat events are skipped, so holding a key fires the action once; other keys are left
		// unconsumed.
		if (this.isFocusable() && !event.isRepeat()) {
			switch (event.getKey()) {
				case KeyEvent.KEY_SPACE, KeyEvent.KEY_ENTER, KeyEvent.KEY_KP_ENTER:
					this.fireAction();
					this.playClickSound();
					event.consume();
					break;
			}
		}
	}
}
