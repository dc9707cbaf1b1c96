package core;

/**
 * Shows a {@link ContextMenu} above the open screen, at its preferred size, moved inside the screen; the panel
 * that opened it counts it as open until {@link #close()}, and then gets the focus back.
 */
public class Popup {
	private final ContextMenu menu;
	private Panel owner;

	public Popup(ContextMenu menu) {
		this.menu = menu;
	}

	/** A size property of the menu (see {@link Panel#keyPreferredWidth}). */
	public Object get(PropertyKey key) {
		return menu.getProperty(key);
	}

	/**
	 * Shows the menu for the owner at (x, y): in the owner's coordinates when relative, else in the screen's.
	 */
	public void show(Panel owner, int x, int y, boolean relative) {
		Panel screen = ClientHelper.getScreen();
		// With no screen there is nowhere to show the menu. While this popup is open, another show
		// is ignored.
		if (screen == null || this.owner != null) {
			return;
		}
		if (relative) {
			Point origin = AlignedTextLayout.absolutePosition(owner);
			x += origin.getX();
			y += origin.getY();
		}
		int w = (Integer) get(Panel.keyPreferredWidth);
		int h = (Integer) get(Panel.keyPreferredHeight);
		// Clamped into the screen, and a menu larger than the screen is pinned at 0. For example,
		// screen width 300, w 80 and x 250 give 220.
		x = Math.max(0, Math.min(x, screen.getWidth() - w));
		y = Math.max(0, Math.min(y, screen.getHeight() - h));
		menu.setBounds(x, y, w, h);
		menu.validate();
		menu.popup = this;
		screen.addChild(menu);
		this.owner = owner;
		owner.pushPopup();
	}

	public void show(Panel owner, Point position) {
		show(owner, position.getX(), position.getY(), false);
	}

	public boolean isOpen() {
		return owner != null;
	}

	public void close() {
		if (owner != null) {
			menu.getParent().removeChild(menu);
			menu.popup = null;
			owner.requestFocus();
			owner.popPopup();
			owner = null;
		}
	}
}
