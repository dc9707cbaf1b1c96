/*
 * Binding that matches press, release and drag mouse events for one button when all required
 * modifier bits are held; extra held modifiers still match, and every other event fails.
 */
package core;

public class MouseButtonFilter implements Binding {
	private final int button;
	private final int modifiers;

	public MouseButtonFilter(int button) {
		this(button, InputEvent.NO_MODIFIERS);
	}

	public MouseButtonFilter(int button, int modifiers) {
		super();

		this.button = button;
		this.modifiers = modifiers;
	}

	@Override
	public boolean matches(InputEvent event) {
		MouseEvent mouse;

		// The cast is made inside the condition, so getType is read only after the instanceof test
		// succeeds.
		if (event instanceof MouseEvent
			&& (((mouse = (MouseEvent) event).getType() == MouseEvent.TYPE_DRAG)
				|| (mouse.getType() == MouseEvent.TYPE_PRESS)
				|| (mouse.getType() == MouseEvent.TYPE_RELEASE))) {

			// Drags built by MouseEvent.drag carry no modifiers, so a filter requiring any
			// modifier never matches them.
			return ((mouse.getButton() == this.button) && mouse.hasModifier(this.modifiers));
		}

		return false;
	}
}
