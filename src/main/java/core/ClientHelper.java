package core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1041;
import net.minecraft.class_1109;
import net.minecraft.class_2477;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;

/**
 * The static bridge between the panels and the game client: the open screen and its {@link MouseDispatcher}, the
 * input the game hands to the screen, drawing, clipboard, translations, sounds and the cursor.
 */
public final class ClientHelper {
	/** The texture sheet of the mod's GUI sprites. */
	private static final TextureSheet GUI_SHEET = new TextureSheet(new class_2960("core:textures/gui/sprites.png"), 256, 256);

	private static HoverTracker screen;
	/**
	 * Starts as a dispatcher with no root, so input that arrives before any screen opens still has
	 * somewhere to go.
	 */
	private static MouseDispatcher dispatcher = new MouseDispatcher(null);
	private static Graphics graphics;
	private static CursorType cursor = CursorType.DEFAULT;
	private static float mouseX;
	private static float mouseY;
	private static int buttonsDown;

	private ClientHelper() {}

	private static class_310 client() {
		return class_310.method_1551();
	}

	// === Screen ===

	/** The root panel of the open screen, or null when no screen is open. */
	public static Panel getScreen() {
		return screen;
	}

	/**
	 * Opens the panel as the screen, filling the window (a {@link HoverTracker} is used as it is), or closes the
	 * screen when null.
	 */
	public static void setScreen(Panel panel) {
		if (screen != null) {
			// The old screen's dispatcher is reset and the screen hidden before it is replaced, so
			// its presses and focus do not carry over.
			dispatcher.reset();
			screen.setVisible(false);
		}
		if (panel == null) {
			screen = null;
			// Closing also drops the old dispatcher, leaving one with no root.
			dispatcher = new MouseDispatcher(null);
			return;
		}
		class_1041 window = client().method_22683();
		if (panel instanceof HoverTracker) {
			screen = (HoverTracker) panel;
		} else {
			// Any other panel is wrapped in a new HoverTracker the size of the window and
			// stretched to fill it.
			screen = new HoverTracker(window.method_4486(), window.method_4502());
			panel.setBounds(0, 0, window.method_4486(), window.method_4502());
			screen.addChild(panel);
		}
		screen.setVisible(true);
		dispatcher = new MouseDispatcher(screen);
	}

	/** The dispatcher of the open screen. */
	public static MouseDispatcher getDispatcher() {
		return dispatcher;
	}

	// === Input handed on by the game (GLFW codes, window coordinates in GUI pixels) ===

	public static void keyPress(int key, int scancode, int modifiers) {
		client().method_22683().setKeyDown(key, true);
		dispatcher.keyPress(key, scancode, modifiers);
	}

	public static void keyRepeat(int key, int scancode, int modifiers) {
		dispatcher.keyRepeat(key, scancode, modifiers);
	}

	public static void keyRelease(int key, int scancode, int modifiers) {
		client().method_22683().setKeyDown(key, false);
		dispatcher.keyRelease(key, scancode, modifiers);
	}

	public static void charTyped(int codepoint) {
		dispatcher.typeChar(codepoint);
	}

	/**
	 * The mouse moved: updates the hover, and while a button is down drags the panel it was pressed on (the
	 * dispatcher's {@link MouseDispatcher#drag}, which takes the button first).
	 */
	public static void mouseMove(float x, float y) {
		// The delta is measured from the last known position, which press and release also update
		// but scroll does not.
		float dx = x - mouseX;
		float dy = y - mouseY;
		mouseX = x;
		mouseY = y;
		validate();
		dispatcher.updateHover(x, y);
		// Each bit of buttonsDown is one button. Every held button up to BUTTON_8 gets its own
		// drag, with the same delta.
		for (int button = 0; button <= MouseEvent.BUTTON_8; button++) {
			if ((buttonsDown & (1 << button)) != 0) {
				dispatcher.drag(button, x, y, dx, dy);
			}
		}
	}

	public static void mousePress(int button, float x, float y, int modifiers) {
		mouseX = x;
		mouseY = y;
		// The button must be below 32 to fit the int mask. Bits above BUTTON_8 are recorded but
		// never dragged.
		buttonsDown |= 1 << button;
		validate();
		// Popups are closed before the press is dispatched.
		closePopups((int) x, (int) y);
		dispatcher.press(button, x, y, modifiers);
	}

	/** A press outside every open popup menu closes them all; one inside any of them leaves them open. */
	private static void closePopups(int x, int y) {
		List<ContextMenu> menus = new ArrayList<>();
		// Only direct children of the screen are checked. With no screen the list is empty and
		// nothing closes.
		for (Object child : screen != null ? screen.getChildren() : List.of()) {
			if (child instanceof ContextMenu) {
				if (((ContextMenu) child).contains(x, y)) {
					return;
				}
				menus.add((ContextMenu) child);
			}
		}
		for (ContextMenu menu : menus) {
			if (menu.popup != null) {
				menu.popup.close();
			}
		}
	}

	public static void mouseRelease(int button, float x, float y, int modifiers) {
		mouseX = x;
		mouseY = y;
		buttonsDown &= ~(1 << button);
		validate();
		dispatcher.release(button, x, y, modifiers);
	}

	/** The wheel turned over (x, y): goes to the panel under the cursor (the dispatcher's {@link MouseDispatcher#scroll}). */
	public static void mouseScroll(float x, float y, float dx, float dy) {
		validate();
		dispatcher.scroll(x, y, dx, dy);
	}

	/** Lays out what changed in the open screen, so that input finds the panels where they are drawn. */
	private static void validate() {
		if (screen != null) {
			screen.validate();
		}
	}

	// === Events ===

	public static void dispatchMouseEvent(MouseEvent event, Panel target, Panel source) {
		dispatcher.transfer(event, source, target);
	}

	public static void dispatchKeyEvent(KeyEvent event, Panel target, Panel source) {
		dispatcher.transferKey(event, source, target);
	}

	public static void dispatchEvent(EventType event, Panel target, Panel source) {
		dispatcher.transferEvent(event, source, target);
	}

	public static void requestFocus(Panel panel) {
		dispatcher.focus(panel);
	}

	public static void releaseFocus(Panel panel) {
		dispatcher.blur(panel);
	}

	/** The panel's layout is no longer valid: its parent has to lay it out again. */
	public static void clearLayout(Panel panel) {
		Panel parent = panel.getParent();
		if (parent != null) {
			parent.invalidate();
		}
	}

	// === Drawing ===

	/** The drawing context of the current (or last) frame. */
	public static Graphics getGraphics() {
		// Before the first render this is built from the current window size and the last mouse
		// position.
		if (graphics == null) {
			graphics = newGraphics();
		}
		return graphics;
	}

	/** The font metrics: those of {@link #getGraphics()}. */
	public static Graphics getFont() {
		return getGraphics();
	}

	private static Graphics newGraphics() {
		class_1041 window = client().method_22683();
		return new Graphics(new class_4587(), client().field_1772, (int) mouseX, (int) mouseY, window.method_4486(),
				window.method_4502());
	}

	/** Lays out and draws the open screen into the window's image, clearing it first. */
	public static void render() {
		class_1041 window = client().method_22683();
		window.resize(window.method_4486(), window.method_4502());
		graphics = newGraphics();
		if (screen != null) {
			// The order is fixed: layout first, then paint, render and postPaint, all with the
			// same graphics of this frame.
			screen.validate();
			screen.paint(graphics);
			screen.render(graphics);
			screen.postPaint(graphics);
		}
	}

	public static Sprite createSprite(int u, int v, int width, int height) {
		return new Sprite(GUI_SHEET, u, v, width, height);
	}

	public static Sprite getSprite(int u, int v, int width, int height) {
		return createSprite(u, v, width, height);
	}

	public static void setCursor(CursorType type) {
		cursor = type;
	}

	public static CursorType getCursor() {
		return cursor;
	}

	// === Clipboard, translations, sounds ===

	public static String getClipboardText() {
		return client().field_1774.method_1460();
	}

	public static boolean hasClipboardText() {
		return !getClipboardText().isEmpty();
	}

	public static void setClipboardText(String text) {
		client().field_1774.method_1455(text);
	}

	public static boolean hasTranslation(String key) {
		return class_2477.method_10517().method_4678(key);
	}

	public static String translate(String key) {
		return class_2477.method_10517().method_4679(key);
	}

	public static String translate(String key, Object... args) {
		// The translation is used as a String.format pattern, so a stray % in it throws
		// IllegalFormatException.
		return String.format(translate(key), args);
	}

	public static void playSound(class_1109 sound) {
		client().method_1483().method_4873(sound);
	}
}
