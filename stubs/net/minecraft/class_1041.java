// Stand-in for Minecraft's Window (intermediary class_1041): an offscreen ARGB image of the GUI size (one pixel a
// GUI unit) that the drawing stand-ins paint into, and the keys held down. The host sets both.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

public class class_1041 {
	private BufferedImage image;
	private final Set<Integer> keysDown = new HashSet<>();

	public class_1041(int width, int height) {
		resize(width, height);
	}

	/** The scaled (GUI) width. */
	public int method_4486() {
		return image.getWidth();
	}

	/** The scaled (GUI) height. */
	public int method_4502() {
		return image.getHeight();
	}

	/** Stand-in only: a new, transparent image of that size. */
	public void resize(int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	/** Stand-in only: the image drawn into. */
	public BufferedImage getImage() {
		return image;
	}

	/** Stand-in only: saves the image as PNG. */
	public void save(File file) throws IOException {
		ImageIO.write(image, "png", file);
	}

	/** Stand-in only: the host marks a GLFW key as down or up. */
	public void setKeyDown(int key, boolean down) {
		if (down)
			keysDown.add(key);
		else
			keysDown.remove(key);
	}

	public boolean isKeyDown(int key) {
		return keysDown.contains(key);
	}
}
