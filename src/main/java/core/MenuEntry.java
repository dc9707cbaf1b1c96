package core;

/**
 * An entry of a {@link ContextMenu}. The menu stacks its entries at their preferred size.
 */
public class MenuEntry extends Widget {

	/** Whether the entry takes input (and is drawn as active). */
	public void setFocused(boolean focused) {
		setFocusable(focused);
	}
}
