/*
 * Lays out an optional texture and an optional wrapped caption side by side inside a box, and
 * measures that pair. It also offers panel-tree helpers. absolutePosition adds up offsets through
 * the parent chain. The gap and viewport helpers look at the parent or grandparent and fall back
 * to defaults or do nothing when it has the wrong type. Every panel helper calls panel.getParent()
 * directly, so panel must not be null.
 */
package core;

import net.minecraft.class_2561;
import net.minecraft.class_5481;

final public class AlignedTextLayout {
	private AlignedTextLayout() {
	}

	public static void drawAlignedEntry(final Graphics graphics, final Texture texture, final int gap,
			final class_2561 message, final int textColor, final boolean shadow, final Side side,
			final Alignment alignment, final int headingX, final int headingY, int containerWidth,
			final int containerHeight) {
		// Adjust the width for the images
		if (texture != null) {
			// The width left for the caption drops by the texture width, and by the gap too when a
			// caption is present. Example: a width of 100 with a 16-wide texture and gap 4 leaves
			// 80.
			containerWidth -= texture.getWidth();
			if (message != null)
				containerWidth -= gap;
		}

		// Determine the width of the label text
		class_5481 wrappedText = null;
		int textWidth = 0;
		if (message != null) {
			// Wrapping uses the reduced width, so the caption cannot run into the texture's space.
			wrappedText = graphics.wrap(message, containerWidth);
			textWidth = (int) Math.ceil(graphics.measureText(wrappedText));
		}

		// Adjust the x according to the alignment
		int textX = headingX;
		// Alignment shifts the whole group, not just the text. With a width of 80 and a text width
		// of 50, CENTER adds 15 and RIGHT adds 30. Any other alignment leaves textX at headingX.
		switch (alignment) {
			case CENTER:
				textX += (containerWidth - textWidth) / 2;
				break;
			case RIGHT:
				textX += containerWidth - textWidth;
				break;
		}

		// Draw the caption
		if (message != null) {
			final int y = headingY + (containerHeight - graphics.getFontHeight()) / 2;
			int currentX = textX;
			// With the texture on any side but RIGHT, the texture sits at textX and the caption
			// moves past it. In the example the texture is at 15 and the text at 35. With RIGHT,
			// the text stays at 15 and the texture goes to 15 + 50 + 4 = 69.
			if (texture != null && side != Side.RIGHT)
				currentX += texture.getWidth() + gap;
			graphics.drawText(wrappedText, currentX, y, textColor, shadow);
		}

		// Draw the image
		if (texture != null) {
			int currentX = textX;
			final int centeredY = headingY + (containerHeight - texture.getHeight()) / 2;
			if (message != null && side == Side.RIGHT)
				currentX += textWidth + gap;
			texture.draw(graphics, new CharRect(currentX, centeredY, texture.getWidth(), texture.getHeight()));
		}
	}

	/**
	 * Returns the natural size of the pair: the text width plus texture width plus gap, and the
	 * larger of the two heights. If both are null the result is 0 by 0.
	 */
	public static Size measure(final Texture texture, final class_2561 text, final int gap) {
		final Graphics graphics = ClientHelper.getGraphics();
		int width = 0, height = 0;
		if (text != null) {
			width = (int) Math.ceil(graphics.measureText(text));
			height = graphics.getLineHeight();
			if (texture != null) {
				width += texture.getWidth() + gap;
				height = Math.max(height, texture.getHeight());
			}
		} else if (texture != null) {
			width = texture.getWidth();
			height = texture.getHeight();
		}
		return new Size(width, height);
	}

	public static Point absolutePosition(Panel panel) {
		int originX = 0, originY = 0;
		while (panel != null) {
			originX += panel.getX();
			originY += panel.getY();
			panel = panel.getParent();
		}
		return new Point(originX, originY);
	}

	public static int getLeadingGap(final Panel panel) {
		final Panel parent = panel.getParent();
		if (parent instanceof ComponentList)
			return ((ComponentList) parent).getLeadingGap();
		else
			return 0;
	}

	public static int getTrailingGap(final Panel panel) {
		final Panel parent = panel.getParent();
		if (parent instanceof ComponentList)
			return ((ComponentList) parent).getTrailingGap();
		else
			return 0;
	}

	public static void setLeadingGap(final Panel panel, final int value) {
		// The setters only take effect when the grandparent is a ScrollPane. The leading gap goes
		// to its horizontal bar and the trailing gap to its vertical bar.
		final ScrollPane scrollPane = findScrollPane(panel);
		if (scrollPane != null)
			scrollPane.getHorizontalScrollBar().setGap(value);
	}

	public static void setTrailingGap(final Panel panel, final int value) {
		final ScrollPane scrollPane = findScrollPane(panel);
		if (scrollPane != null)
			scrollPane.getVerticalScrollBar().setGap(value);
	}

	private static ScrollPane findScrollPane(final Panel panel) {
		final Panel parent = panel.getParent();
		if (parent != null) {
			final Panel superParent = parent.getParent();
			if (superParent instanceof ScrollPane)
				return (ScrollPane) superParent;
		}
		return null;
	}

	public static Size viewportSize(final Panel panel) {
		final Panel parent = panel.getParent();
		if (parent instanceof ComponentList)
			return ((ComponentList) parent).getSize();
		else
			return panel.getSize();
	}
}
