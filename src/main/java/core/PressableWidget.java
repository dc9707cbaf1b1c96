/*
 * Base for widgets that act on a left mouse press: the widget registers itself as its own mouse
 * listener, turns a left press into onClick with the event coordinates and consumes the event,
 * while other buttons pass through. Subclasses decide in onClick whether to call fireAction and
 * playClickSound.
 */
package core;

import net.minecraft.class_1109;
import net.minecraft.class_3417;

public abstract class PressableWidget extends Panel implements MouseListener {
	private final ActionListener action;

	public PressableWidget(ActionListener action) {
		super();

		this.action = action;

		this.addMouseListener(this);
	}

	protected abstract void onClick(int mouseX, int mouseY);

	protected void playClickSound() {
		ClientHelper.playSound(class_1109.method_4758(class_3417.field_15015, 1.0F));
	}

	@Override
	public void onMousePressed(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON_LEFT) {
			this.onClick(event.getX(), event.getY());
			event.consume();
		}
	}

	/**
	 * A null action is allowed and makes this a no-op.
	 */
	protected void fireAction() {
		if (this.action != null) {
			this.action.actionPerformed();
		}
	}
}
