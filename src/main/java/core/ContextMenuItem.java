package core;

import net.minecraft.class_2561;

/**
 * A menu entry with a label that, chosen with the left button, closes its menu and then runs its action. A
 * disabled item is drawn grey and does nothing.
 */
public class ContextMenuItem extends MenuEntry implements MouseListener {
	private static final int PADDING = 4;
	private static final int HOVER_COLOR = 0xFF3F5F9F;
	private static final int TEXT_COLOR = 0xFFFFFFFF;
	private static final int DISABLED_COLOR = 0xFF808080;

	private final class_2561 label;
	private final Runnable action;

	public ContextMenuItem(class_2561 label, Runnable action) {
		this.label = label;
		this.action = action;
		addMouseListener(this);
	}

	public class_2561 getLabel() {
		return label;
	}

	@Override
	public void onMousePressed(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON_LEFT) {
			// A left press is consumed even when the item is disabled, so it does not reach the
			// panels under it.
			event.consume();
			if (isEnabled()) {
				// the menu closes first, so the action runs with the focus back on the panel that opened it
				if (getParent() instanceof ContextMenu) {
					((ContextMenu) getParent()).onItemChosen();
				}
				action.run();
			}
		}
	}

	@Override
	public void render(Graphics graphics) {
		super.render(graphics);
		if (isEnabled() && graphics.isMouseOver(0, 0, width, height)) {
			graphics.fillRect(0, 0, width, height, HOVER_COLOR);
		}
		// Centres the text vertically, with half pixels rounded up: height 13 and font 9 give (13
		// - 9 + 1) / 2 = 2.
		int y = (height - graphics.getFontHeight() + 1) / 2;
		graphics.drawText(label, PADDING, y, isEnabled() ? TEXT_COLOR : DISABLED_COLOR);
	}

	@Override
	protected Size computeSize() {
		Graphics graphics = ClientHelper.getGraphics();
		// The width is the rounded label width plus PADDING on each side. The height is the font
		// height plus PADDING once, split over top and bottom.
		return new Size(Math.round(graphics.getStringWidth(label)) + PADDING * 2, graphics.getFontHeight() + PADDING);
	}
}
