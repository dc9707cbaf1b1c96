// Stand-in for Minecraft's TextRenderer (intermediary class_327): a fixed-advance font, 6 pixels a character and
// 9 a line, painting each character's glyph (from a monospaced system font, or a box when there is none) into the
// window's image (class_1041).
package net.minecraft;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class class_327 {
	/** The line height. */
	public final int field_2000 = 9;

	private static final int ADVANCE = 6;
	private final BufferedImage glyph = new BufferedImage(ADVANCE, 9, BufferedImage.TYPE_INT_ARGB);
	private Font font;

	/** The width of a string. */
	public int method_1727(String text) {
		return text.codePointCount(0, text.length()) * ADVANCE;
	}

	/** Draws a string; returns the x after it. */
	public int method_1729(class_4587 matrices, String text, float x, float y, int color) {
		return draw(matrices, text, Math.round(x), Math.round(y), color, false);
	}

	/** Draws a string with a shadow; returns the x after it. */
	public int method_1720(class_4587 matrices, String text, float x, float y, int color) {
		return draw(matrices, text, Math.round(x), Math.round(y), color, true);
	}

	private int draw(class_4587 matrices, String text, int x, int y, int color, boolean shadow) {
		if ((color & 0xFC000000) == 0)
			color |= 0xFF000000;
		if (shadow)
			paint(matrices, text, x + 1, y + 1, (color & 0xFF000000) | ((color & 0xFCFCFC) >> 2));
		return paint(matrices, text, x, y, color);
	}

	private int paint(class_4587 matrices, String text, int x, int y, int color) {
		int[] cps = text.codePoints().toArray();
		for (int cp : cps) {
			if (!Character.isWhitespace(cp))
				paintGlyph(cp, x + matrices.getX(), y + matrices.getY(), color);
			x += ADVANCE;
		}
		return x;
	}

	private void paintGlyph(int cp, int x, int y, int color) {
		Graphics2D g = glyph.createGraphics();
		g.setComposite(java.awt.AlphaComposite.Clear);
		g.fillRect(0, 0, ADVANCE, 9);
		g.setComposite(java.awt.AlphaComposite.SrcOver);
		g.setColor(java.awt.Color.WHITE);
		try {
			if (font == null)
				font = new Font(Font.MONOSPACED, Font.PLAIN, 9);
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			g.setFont(font);
			g.drawString(new String(Character.toChars(cp)), 0, 7);
		} catch (RuntimeException | Error e) {
			g.drawRect(0, 1, ADVANCE - 2, 6);
		}
		g.dispose();
		for (int gy = 0; gy < 9; gy++)
			for (int gx = 0; gx < ADVANCE; gx++)
				if ((glyph.getRGB(gx, gy) >>> 24) >= 128)
					class_332.blend(x + gx, y + gy, color);
	}
}
