package core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2561;
import net.minecraft.class_290;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_5481;

/**
 * The drawing context handed to {@link Panel#render(Graphics)}: draws through the game's drawing calls in the
 * coordinates of the panel being drawn (see {@link #translate(int, int)}), with the panel's alpha, inside a stack
 * of clip rectangles. The mouse position is given in the same local coordinates.
 */
public class Graphics {
	/** The quads drawing mode (GL_QUADS). */
	public static final int QUADS = 7;

	private final class_4587 matrices;
	private final class_327 font;
	private final int mouseX;
	private final int mouseY;
	private final int screenWidth;
	private final int screenHeight;
	private final Deque<int[]> clips = new ArrayDeque<>();
	private float alpha = 1.0F;
	private int mode = -1;

	public Graphics(class_4587 matrices, class_327 font, int mouseX, int mouseY, int screenWidth, int screenHeight) {
		this.matrices = matrices;
		this.font = font;
		this.mouseX = mouseX;
		this.mouseY = mouseY;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	// === State ===

	public void translate(int x, int y) {
		matrices.method_22904(x, y, 0);
	}

	/** Saves the translation; {@link #restore()} goes back to it. */
	public void save() {
		matrices.method_22903();
	}

	public void restore() {
		matrices.method_22909();
	}

	/** Resets the colour transform (the alpha) to opaque. */
	public void resetTransform() {
		alpha = 1.0F;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	/** Starts a batch of shapes in the given mode and vertex format; the shapes are drawn by {@link #end()}. */
	public void begin(int mode, class_290 format) {
		this.mode = mode;
	}

	public void end() {
		mode = -1;
	}

	/** Limits drawing to the rectangle (local coordinates) and to the clip before it, until {@link #popClip()}. */
	public void pushClip(int x, int y, int width, int height) {
		int[] outer = currentClip();
		int left = Math.max(outer[0], x + matrices.getX());
		int top = Math.max(outer[1], y + matrices.getY());
		int right = Math.min(outer[0] + outer[2], x + matrices.getX() + width);
		int bottom = Math.min(outer[1] + outer[3], y + matrices.getY() + height);
		int[] clip = { left, top, Math.max(0, right - left), Math.max(0, bottom - top) };
		clips.push(clip);
		RenderSystem.enableScissor(clip[0], clip[1], clip[2], clip[3]);
	}

	public void popClip() {
		clips.pop();
		if (clips.isEmpty()) {
			RenderSystem.disableScissor();
		} else {
			int[] clip = clips.peek();
			RenderSystem.enableScissor(clip[0], clip[1], clip[2], clip[3]);
		}
	}

	private int[] currentClip() {
		return clips.isEmpty() ? new int[] { 0, 0, screenWidth, screenHeight } : clips.peek();
	}

	/** Whether any part of the rectangle (local coordinates) lies inside the clip. */
	public boolean intersects(int x, int y, int width, int height) {
		int[] clip = currentClip();
		x += matrices.getX();
		y += matrices.getY();
		return x < clip[0] + clip[2] && x + width > clip[0] && y < clip[1] + clip[3] && y + height > clip[1];
	}

	public boolean isRectVisible(int x, int y, int width, int height) {
		return intersects(x, y, width, height);
	}

	// === Mouse ===

	public int getMouseX() {
		return mouseX - matrices.getX();
	}

	public int getMouseY() {
		return mouseY - matrices.getY();
	}

	/** Whether the mouse is over the rectangle (local coordinates). */
	public boolean isMouseOver(int x, int y, int width, int height) {
		int mx = getMouseX();
		int my = getMouseY();
		return mx >= x && my >= y && mx < x + width && my < y + height;
	}

	public boolean isHovered(int x, int y, int width, int height) {
		return isMouseOver(x, y, width, height);
	}

	// === Shapes ===

	private int withAlpha(int color) {
		return ((int) ((color >>> 24) * alpha) << 24) | (color & 0xFFFFFF);
	}

	public void fillRect(int x, int y, int width, int height, int color) {
		class_332.method_25294(matrices, x, y, x + width, y + height, withAlpha(color));
	}

	public void fill(int x, int y, int width, int height, int color) {
		fillRect(x, y, width, height, color);
	}

	/** Fills the rectangle with a vertical gradient from the top colour to the bottom one. */
	public void fillGradient(int x, int y, int width, int height, int topColor, int bottomColor) {
		class_332.method_25296(matrices, x, y, x + width, y + height, withAlpha(topColor), withAlpha(bottomColor));
	}

	/** Draws the part (u, v) of the sheet, of the given size, at (x, y). */
	public void drawTexture(TextureSheet sheet, int x, int y, int width, int height, int u, int v) {
		class_332.method_25290(matrices, x, y, u, v, width, height, sheet.getWidth(), sheet.getHeight());
	}

	/** Draws the part (u, v) of the sprite, of the given size, at (x, y). */
	public void drawSprite(Sprite sprite, int x, int y, int width, int height, int u, int v) {
		drawTexture(sprite.getSheet(), x, y, width, height, sprite.getU() + u, sprite.getV() + v);
	}

	// === Text ===

	public int getFontHeight() {
		return font.field_2000;
	}

	public int getLineHeight() {
		return getFontHeight();
	}

	public int getTextHeight() {
		return getFontHeight();
	}

	public float getTextWidth(CharSequence text) {
		return font.method_1727(text.toString());
	}

	public float getStringWidth(class_2561 text) {
		return getTextWidth(text.getString());
	}

	public float measureText(class_2561 text) {
		return getTextWidth(text.getString());
	}

	public float measureText(class_5481 text) {
		return getTextWidth(text.getString());
	}

	/** Draws text at (x, y); a colour the text sets itself replaces the colour's RGB. */
	public void drawText(CharSequence text, int x, int y, int color, boolean shadow) {
		color = withAlpha((color & 0xFC000000) == 0 ? color | 0xFF000000 : color);
		if (shadow) {
			font.method_1720(matrices, text.toString(), x, y, color);
		} else {
			font.method_1729(matrices, text.toString(), x, y, color);
		}
	}

	private static int textColor(int ownColor, int color) {
		return ownColor == -1 ? color : (color & 0xFF000000) | ownColor;
	}

	public void drawText(class_2561 text, int x, int y, int color, boolean shadow) {
		drawText(text.getString(), x, y, textColor(text.getColor(), color), shadow);
	}

	public void drawText(class_2561 text, int x, int y, int color) {
		drawText(text, x, y, color, false);
	}

	public void drawString(class_2561 text, int x, int y, int color, boolean shadow) {
		drawText(text, x, y, color, shadow);
	}

	public void drawText(class_5481 text, int x, int y, int color, boolean shadow) {
		drawText(text.getString(), x, y, textColor(text.getColor(), color), shadow);
	}

	public void drawText(class_5481 text, int x, int y, int color) {
		drawText(text, x, y, color, false);
	}

	/** Draws text with a shadow, centred on x. */
	public void drawCenteredText(class_2561 text, int centerX, int y, int color) {
		drawText(text, centerX - (int) getStringWidth(text) / 2, y, color, true);
	}

	/** The text cut to the characters that fit in the width. */
	public class_5481 wrap(class_2561 text, int width) {
		String string = text.getString();
		int end = 0;
		while (end < string.length() && getTextWidth(string.substring(0, end + 1)) <= width) {
			end++;
		}
		return class_5481.of(string.substring(0, end), text.getColor());
	}

	/** The text broken into lines that fit in the width, at spaces where it can. */
	public List<class_5481> wrapLines(class_2561 text, int width) {
		List<class_5481> lines = new ArrayList<>();
		String rest = text.getString();
		while (getTextWidth(rest) > width && rest.length() > 1) {
			int end = 1;
			while (end < rest.length() && getTextWidth(rest.substring(0, end + 1)) <= width) {
				end++;
			}
			int space = rest.lastIndexOf(' ', end);
			int cut = space > 0 ? space : end;
			lines.add(class_5481.of(rest.substring(0, cut), text.getColor()));
			rest = rest.substring(space > 0 ? cut + 1 : cut);
		}
		lines.add(class_5481.of(rest, text.getColor()));
		return lines;
	}
}
