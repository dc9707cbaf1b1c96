package core;

/**
 * Lays out the children of a {@link Widget} (also called LayoutManager).
 */
public interface Layout {
	Size preferredLayoutSize(Widget parent);

	Size minimumLayoutSize(Widget parent);

	void layoutContainer(Widget parent);
}
