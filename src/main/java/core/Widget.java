package core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A panel with children: it lays them out (through its {@link Layout}, then its own hooks), finds the child at a
 * point and renders them over itself.
 */
public class Widget extends Panel {
	private final List children = new ArrayList();
	private Layout layout;

	public Widget() {}

	@Override
	public boolean isContainer() {
		return true;
	}

	// === Children ===

	/** Appends the child, tells it whom it is attached to and invalidates this widget. */
	@Override
	public void addChild(Panel panel) {
		panel.setParent(this);
		children.add(panel);
		panel.setVisible(true);
		if (panel instanceof Widget) {
			((Widget) panel).onAttach(this);
		}
		invalidate();
	}

	public void addWidget(Panel panel) {
		addChild(panel);
	}

	@Override
	public void removeChild(Panel panel) {
		if (children.remove(panel)) {
			if (panel instanceof Widget) {
				((Widget) panel).onDetach(this);
			}
			panel.setVisible(false);
			panel.removeFromParent(this);
			invalidate();
		}
	}

	public void removeWidget(Panel panel) {
		removeChild(panel);
	}

	@Override
	public void removeChildAt(int index) {
		removeChild(getChild(index));
	}

	@Override
	public void removeAllChildren() {
		while (!children.isEmpty()) {
			removeChildAt(children.size() - 1);
		}
	}

	@Override
	public Panel getChild(int index) {
		return (Panel) children.get(index);
	}

	@Override
	public List getChildren() {
		return Collections.unmodifiableList(children);
	}

	/** The topmost child containing the point, in this widget's coordinates; null when none does. */
	@Override
	public Panel findPanelAt(int x, int y) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Panel child = (Panel) children.get(i);
			if (child.contains(x, y)) {
				return child;
			}
		}
		return null;
	}

	// === Attachment hooks ===

	/** Called when this widget is added to the panel. */
	public void onAttach(Panel panel) {
		registerListeners(panel);
	}

	/** Called when this widget is removed from the panel. */
	public void onDetach(Panel panel) {
		unregisterListeners(panel);
	}

	/** Adds the listeners this widget puts on the panel it is attached to. Does nothing by default. */
	public void registerListeners(Panel panel) {}

	/** Removes what {@link #registerListeners(Panel)} added. Does nothing by default. */
	public void unregisterListeners(Panel panel) {}

	// === Hotkeys ===

	public void addBinding(Binding binding, Runnable action) {
		addHotkey(binding, action);
	}

	public void removeBinding(Binding binding) {
		removeHotkey(binding);
	}

	// === Layout ===

	@Override
	public Layout getLayout() {
		return layout;
	}

	@Override
	public void setLayout(Layout layout) {
		this.layout = layout;
		invalidate();
	}

	/** Lays out the children: the layout first, then {@link #positionWidgets()} and {@link #layoutWidgets}. */
	@Override
	protected void layoutContent() {
		if (layout != null) {
			layout.layoutContainer(this);
		}
		positionWidgets();
		layoutWidgets(x, y);
	}

	/** Places the children. Does nothing by default. */
	public void positionWidgets() {}

	/** Places the children, given this widget's location. Hands on to {@link #updateWidgets} by default. */
	public void layoutWidgets(int x, int y) {
		updateWidgets(x, y);
	}

	/** Updates and places the children, given this widget's location. Does nothing by default. */
	public void updateWidgets(int x, int y) {}

	/** Validates this widget, then its children. */
	@Override
	void validate() {
		super.validate();
		for (Object child : getChildren()) {
			((Panel) child).validate();
		}
	}

	@Override
	protected Size computeMinimumSize() {
		return layout != null ? layout.minimumLayoutSize(this) : super.computeMinimumSize();
	}

	@Override
	protected Size computePreferredSize() {
		return computeContentSize();
	}

	/** The size the content asks for. Hands on to {@link #computeSize()} by default. */
	protected Size computeContentSize() {
		return computeSize();
	}

	/** The preferred size: the layout's, else {@link Size#EMPTY}. */
	protected Size computeSize() {
		return layout != null ? layout.preferredLayoutSize(this) : Size.EMPTY;
	}

	// === Rendering ===

	/** Renders this widget, then each child in its own coordinates. */
	@Override
	public void render(Graphics graphics) {
		super.render(graphics);
		for (Object child : getChildren()) {
			Panel panel = (Panel) child;
			panel.paint(graphics);
			panel.render(graphics);
			panel.postPaint(graphics);
		}
	}
}
