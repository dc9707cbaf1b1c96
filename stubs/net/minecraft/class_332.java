// Stand-in for Minecraft's DrawableHelper (intermediary class_332): fills, gradients and textures, painted into the
// window's image (class_1041) through the matrix translation and the scissor box. Textures are not loaded: any
// texture is drawn as a blank placeholder (grey with a darker edge).
package net.minecraft;

import java.awt.image.BufferedImage;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_332 {
	/** Fills the rectangle from (x1, y1) to (x2, y2), excluded, with an ARGB colour. */
	public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
		method_25296(matrices, x1, y1, x2, y2, color, color);
	}

	/** Fills the rectangle with a vertical gradient from colorStart (top) to colorEnd (bottom). */
	public static void method_25296(class_4587 matrices, int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
		int left = Math.min(x1, x2) + matrices.getX(), right = Math.max(x1, x2) + matrices.getX();
		int top = Math.min(y1, y2) + matrices.getY(), bottom = Math.max(y1, y2) + matrices.getY();
		for (int y = top; y < bottom; y++) {
			int color = mix(colorStart, colorEnd, bottom - top > 1 ? (y - top) / (float) (bottom - top - 1) : 0);
			for (int x = left; x < right; x++)
				blend(x, y, color);
		}
	}

	/** Draws the part (u, v, width, height) of a texture of size textureWidth x textureHeight at (x, y). */
	public static void method_25290(class_4587 matrices, int x, int y, float u, float v, int width, int height,
			int textureWidth, int textureHeight) {
		method_25294(matrices, x, y, x + width, y + height, 0xFF555555);
		method_25294(matrices, x + 1, y + 1, x + width - 1, y + height - 1, 0xFF8B8B8B);
	}

	private static int mix(int a, int b, float t) {
		int result = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			int ca = (a >>> shift) & 0xFF, cb = (b >>> shift) & 0xFF;
			result |= Math.round(ca + (cb - ca) * t) << shift;
		}
		return result;
	}

	/** Stand-in only: paints one pixel in absolute GUI coordinates, blending by alpha, inside the scissor box. */
	static void blend(int x, int y, int color) {
		BufferedImage image = class_310.method_1551().method_22683().getImage();
		int[] clip = RenderSystem.getScissor();
		if (x < 0 || y < 0 || x >= image.getWidth() || y >= image.getHeight())
			return;
		if (clip != null && (x < clip[0] || y < clip[1] || x >= clip[0] + clip[2] || y >= clip[1] + clip[3]))
			return;
		int alpha = color >>> 24;
		if (alpha == 0)
			return;
		int under = image.getRGB(x, y);
		int underAlpha = under >>> 24;
		int outAlpha = alpha + underAlpha * (255 - alpha) / 255;
		int result = outAlpha << 24;
		for (int shift = 0; shift < 24; shift += 8) {
			int c = (color >>> shift) & 0xFF, u = (under >>> shift) & 0xFF;
			int channel = (c * alpha + u * underAlpha * (255 - alpha) / 255) / outAlpha;
			result |= channel << shift;
		}
		image.setRGB(x, y, result);
	}
}
