package core;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical menu of entries, shown in a {@link Popup}. Entries are added in sections: {@link #advance()} ends a
 * section, and a separator goes between two non-empty sections. Choosing an item tells the action listeners and
 * closes the menu.
 */
public class ContextMenu extends Widget {
	private static final int BACKGROUND_COLOR = 0xF0100010;
	private static final int BORDER = 1;

	private final List actionListeners = new ArrayList();
	private boolean sectionOpen;
	private boolean separatorPending;
	Popup popup;

	public void addItem(MenuEntry entry) {
		// The separator is added only when the next item arrives, so advance() at the end, or
		// twice in a row, adds no trailing or doubled separator.
		if (separatorPending) {
			separatorPending = false;
			addSeparator();
		}
		addChild(entry);
		sectionOpen = true;
	}

	public void addSeparator() {
		addChild(new Separator());
	}

	/** Ends the current section: the next item starts a new one, after a separator. */
	public void advance() {
		// Calling advance on an empty section does nothing.
		if (sectionOpen) {
			separatorPending = true;
			sectionOpen = false;
		}
	}

	public boolean isEmpty() {
		return getChildren().isEmpty();
	}

	/** A menu without entries is not laid out (nor shown). */
	@Override
	public boolean canLayout() {
		return !isEmpty();
	}

	public void addActionListener(ActionListener listener) {
		actionListeners.add(listener);
	}

	public void removeActionListener(ActionListener listener) {
		actionListeners.remove(listener);
	}

	/** An item of this menu (or of a submenu) was chosen: tells the listeners and closes this menu. */
	public void onItemChosen() {
		// The loop runs over a copy, so a listener may add or remove listeners while it is being
		// called.
		for (Object listener : new ArrayList(actionListeners)) {
			((ActionListener) listener).actionPerformed();
		}
		if (popup != null) {
			popup.close();
		}
	}

	@Override
	public void positionWidgets() {
		int y = BORDER;
		for (Object child : getChildren()) {
			Panel entry = (Panel) child;
			// Entries are stacked from the top border. Each takes the full inner width and its
			// preferred height.
			entry.setBounds(BORDER, y, width - BORDER * 2, entry.getPreferredHeight());
			y += entry.getHeight();
		}
	}

	@Override
	protected Size computeSize() {
		int w = 0;
		int h = 0;
		for (Object child : getChildren()) {
			Panel entry = (Panel) child;
			w = Math.max(w, entry.getPreferredWidth());
			h += entry.getPreferredHeight();
		}
		// For example, entries 40 and 60 wide and 12 and 5 high give a menu 62 by 19.
		return new Size(w + BORDER * 2, h + BORDER * 2);
	}

	@Override
	public void render(Graphics graphics) {
		graphics.fillRect(0, 0, width, height, BACKGROUND_COLOR);
		super.render(graphics);
	}

	private static final class Separator extends MenuEntry {
		@Override
		public void render(Graphics graphics) {
			// The separator is a 1-pixel grey line at half the height, inset 2 pixels on each
			// side.
			graphics.fillRect(2, height / 2, width - 4, 1, 0xFF808080);
		}

		@Override
		protected Size computeSize() {
			return new Size(0, 5);
		}
	}
}
