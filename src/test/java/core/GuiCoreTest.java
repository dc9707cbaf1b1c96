/*
 * Drives the GUI through ClientHelper's simulated mouse, keyboard and screen calls, then checks
 * what the panels saw. Probe and Box record events in the shared log, which each test compares
 * with the expected delivery order. The tests cover propagation to parents, focus, cursor, context
 * menus, buttons and slider, hotkeys and Escape, and rendering into the window image. After each
 * test, close clears the screen and the played sounds, so no test inherits another's state.
 */
package core;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GuiCoreTest {
	/**
	 * JUnit makes a new instance for each test, so this list starts empty in every test.
	 */
	private final List<String> log = new ArrayList<>();

	/** A panel logging the mouse and key events it gets, consuming them when told. */
	private class Probe extends Panel implements MouseListener, KeyListener {
		final String name;
		/**
		 * When true, every event this probe gets is consumed, which stops the event from going on
		 * to its parents.
		 */
		boolean consume;

		Probe(String name, int x, int y, int w, int h) {
			this.name = name;
			setBounds(x, y, w, h);
			addMouseListener(this);
			addKeyListener(this);
		}

		/**
		 * Logs the event first, then consumes it if asked, so a consumed event still shows up once
		 * in the log.
		 */
		private void got(String what, InputEvent event) {
			log.add(name + " " + what);
			if (consume) event.consume();
		}

		@Override public void onMousePressed(MouseEvent e) { got("press " + e.getX() + "," + e.getY(), e); }
		@Override public void onMouseReleased(MouseEvent e) { got("release", e); }
		@Override public void onKeyPressed(KeyEvent e) { got("key " + e.getKey(), e); }
		@Override public void onKeyTyped(KeyEvent e) { got("char " + (char) e.getChar(), e); }
	}

	/**
	 * A container that logs presses but never consumes them, so they keep travelling up to its own
	 * parents.
	 */
	private class Box extends Widget implements MouseListener {
		final String name;

		Box(String name, int x, int y, int w, int h) {
			this.name = name;
			setBounds(x, y, w, h);
			addMouseListener(this);
		}

		@Override public void onMousePressed(MouseEvent e) { log.add(name + " press " + e.getX() + "," + e.getY()); }
	}

	/**
	 * The played-sound list, which close empties so the sound count in buttonsActOnClickAndKeys
	 * starts at zero.
	 */
	private static List<class_1109> sounds() {
		return class_310.method_1551().method_1483().getPlayed();
	}

	/**
	 * A whole click, a press and then a release at one point, with the trailing argument 0 in both
	 * calls.
	 */
	private static void click(int button, int x, int y) {
		ClientHelper.mousePress(button, x, y, 0);
		ClientHelper.mouseRelease(button, x, y, 0);
	}

	private static void key(int key) {
		ClientHelper.keyPress(key, 0, 0);
		ClientHelper.keyRelease(key, 0, 0);
	}

	/**
	 * Runs after every test, so a screen or sounds left by one test cannot reach the next.
	 */
	@AfterEach
	void close() {
		ClientHelper.setScreen(null);
		sounds().clear();
	}

	// Events reach the panel under the cursor in its coordinates, then its parents until consumed
	@Test
	void pressReachesNestedPanelAndPropagates() {
		Box outer = new Box("outer", 0, 0, 200, 100);
		Box inner = new Box("inner", 20, 10, 100, 50);
		Probe leaf = new Probe("leaf", 5, 5, 30, 20);
		inner.addChild(leaf);
		outer.addChild(inner);
		ClientHelper.setScreen(outer);
		// The point 30,20 lies inside leaf, whose origin is 20+5, 10+5 on screen. Leaf gets 5,5,
		// inner gets 30-20, 20-10, and outer gets the raw point.
		ClientHelper.mousePress(0, 30, 20, 0);
		assertEquals(List.of("leaf press 5,5", "inner press 10,10", "outer press 30,20"), log);
		log.clear();
		leaf.consume = true;
		// Here 26,16 maps to 1,1 in leaf, and because leaf consumes the press, its parents never
		// log it.
		ClientHelper.mousePress(0, 26, 16, 0);
		assertEquals(List.of("leaf press 1,1"), log);
		log.clear();
		// keys and typed characters go to the focused (last pressed) panel
		ClientHelper.keyPress(KeyEvent.KEY_ENTER, 0, 0);
		ClientHelper.charTyped('q');
		// The press at 26,16 gave leaf the focus, so both the key and the typed character go to
		// leaf alone.
		assertEquals(List.of("leaf key 257", "leaf char q"), log);
	}

	// Rule: a panel that is not focusable gets nothing, its parents still do; a disabled one does not take the focus
	@Test
	void unfocusablePanelIsSkipped() {
		Box outer = new Box("outer", 0, 0, 200, 100);
		Probe leaf = new Probe("leaf", 10, 10, 30, 20);
		leaf.consume = true;
		// Leaf would consume anything it got, so outer logging the press proves leaf got nothing.
		leaf.setFocusable(false);
		outer.addChild(leaf);
		ClientHelper.setScreen(outer);
		leaf.setEnabled(false);
		ClientHelper.mousePress(0, 15, 15, 0);
		assertEquals(List.of("outer press 15,15"), log);
		assertSame(outer, ClientHelper.getDispatcher().getFocused(), "a disabled panel's parent takes the focus");
	}

	// Focus moves with presses (focus events to the listeners), the cursor follows the hovered panel
	@Test
	void focusEventsAndCursor() {
		Widget root = new Widget();
		Probe a = new Probe("a", 0, 0, 50, 50);
		Probe b = new Probe("b", 60, 0, 50, 50);
		b.setCursor(CursorType.HAND);
		for (Probe p : List.of(a, b)) {
			p.addStateListener(new HoverListener() {
				@Override public void onFocusLost(HoverEvent e) { log.add(p.name + " focus " + e.getType()); }
				@Override public void onFocusGained(HoverEvent e) { log.add(p.name + " focus " + e.getType()); }
			});
			root.addChild(p);
		}
		ClientHelper.setScreen(root);
		ClientHelper.mousePress(0, 10, 10, 0);
		ClientHelper.mousePress(0, 70, 10, 0);
		// Uses containsAll, so the order of the focus events is not checked.
		assertTrue(log.containsAll(List.of("a focus " + HoverEvent.TYPE_GAINED, "a focus " + HoverEvent.TYPE_LOST,
				"b focus " + HoverEvent.TYPE_GAINED)));
		assertSame(b, ClientHelper.getDispatcher().getFocused());
		ClientHelper.mouseMove(70, 10);
		// Hovering b shows the cursor set on b, and hovering a, which has no cursor set, shows the
		// default.
		assertEquals(CursorType.HAND, ClientHelper.getCursor());
		ClientHelper.mouseMove(10, 10);
		assertEquals(CursorType.DEFAULT, ClientHelper.getCursor());
	}

	// Right click opens a menu of the items of the panel and its parents; choosing one runs it
	@Test
	void contextMenuOpensAndRuns() {
		Widget root = new Widget() {
			@Override public void onContextMenu(ContextMenu menu, int x, int y) {
				menu.addItem(new ContextMenuItem(new class_2585("Root"), () -> log.add("root item")));
			}
		};
		Panel plain = new Panel();
		plain.setBounds(0, 0, 40, 40);
		Panel withItem = new Panel() {
			@Override public void onContextMenu(ContextMenu menu, int x, int y) {
				menu.addItem(new ContextMenuItem(new class_2585("Leaf " + x + "," + y), () -> log.add("leaf item")));
			}
		};
		withItem.setBounds(100, 100, 40, 40);
		root.addChild(plain);
		root.addChild(withItem);
		ClientHelper.setScreen(root);
		Panel screen = ClientHelper.getScreen();
		// Counts the screen's children before the menu opens, so the popup appears as one extra
		// child.
		int before = screen.getChildren().size();
		Widget empty = new Widget();
		empty.setBounds(0, 0, 40, 40);
		ClientHelper.setScreen(new HoverTracker(300, 200));
		ClientHelper.getScreen().addChild(empty);
		click(MouseEvent.BUTTON_RIGHT, 5, 5);
		// The empty widget adds no item, and with no items no popup is added.
		assertEquals(1, ClientHelper.getScreen().getChildren().size(), "no popup for an empty menu");

		// Switches back to the screen that holds root.
		ClientHelper.setScreen(root.getParent());
		// The point 105,107 is 5,7 inside withItem at 100,100, which gives the label "Leaf 5,7".
		// Root's item then follows a separator.
		click(MouseEvent.BUTTON_RIGHT, 105, 107);
		assertEquals(before + 1, screen.getChildren().size());
		ContextMenu menu = (ContextMenu) screen.getChild(before);
		assertEquals(3, menu.getChildren().size(), "leaf item, separator, root item");
		assertEquals("Leaf 5,7", ((ContextMenuItem) menu.getChild(0)).getLabel().getString());
		assertTrue(withItem.isPopupOpen());
		Panel item = menu.getChild(0);
		// Item coordinates are relative to the menu, so adding the menu's location clicks 2 px
		// inside the first item on screen.
		click(MouseEvent.BUTTON_LEFT, menu.getX() + item.getX() + 2, menu.getY() + item.getY() + 2);
		assertEquals(List.of("leaf item"), log);
		assertEquals(before, screen.getChildren().size());
		assertFalse(withItem.isPopupOpen());
		// Pressing on withItem makes it the target, so the menu key can open its menu again.
		ClientHelper.mousePress(0, 110, 110, 0);
		key(KeyEvent.KEY_MENU);
		assertTrue(withItem.isPopupOpen(), "the menu key opens it too");
	}

	// Buttons act on a left click and on Space/Enter, not when disabled; they click
	@Test
	void buttonsActOnClickAndKeys() {
		// Counters for the button, the toggle and the slider callbacks, in that order.
		int[] fired = new int[3];
		ButtonWidget button = new ButtonWidget("Go", () -> fired[0]++);
		ToggleWidget toggle = new ToggleWidget(() -> fired[1]++);
		SliderWidget slider = new SliderWidget("Level", () -> fired[2]++);
		button.placeAt(10, 10, 100);
		toggle.placeAt(10, 40);
		slider.setBounds(10, 70, 108, 20);
		Widget root = new Widget();
		root.addChild(button);
		root.addChild(toggle);
		root.addChild(slider);
		ClientHelper.setScreen(root);

		// A left click, Space and Enter each fire the button, giving 3; the right click below
		// changes nothing.
		click(MouseEvent.BUTTON_LEFT, 20, 15);
		key(KeyEvent.KEY_SPACE);
		key(KeyEvent.KEY_ENTER);
		assertEquals(3, fired[0]);
		click(MouseEvent.BUTTON_RIGHT, 20, 15);
		assertEquals(3, fired[0]);

		// The click checks the toggle and also focuses it, so Enter then unchecks it, giving two
		// callbacks.
		click(MouseEvent.BUTTON_LEFT, 15, 45);
		assertTrue(toggle.isChecked());
		key(KeyEvent.KEY_ENTER);
		assertFalse(toggle.isChecked());
		assertEquals(2, fired[1]);

		// The slider starts at x 10 with a 4 px inset and is 108 wide, so its track is 100 px. A
		// click 25 px into the track gives 25/100 = 0.25.
		click(MouseEvent.BUTTON_LEFT, 10 + 4 + 25, 75);
		assertEquals(0.25F, slider.getValue(), 1e-6);
		ClientHelper.mousePress(0, 10 + 4 + 75, 75, 0);
		ClientHelper.mouseMove(10 + 4 + 50, 75);
		assertEquals(0.5F, slider.getValue(), 1e-6, "dragging moves the slider");
		ClientHelper.mouseRelease(0, 10 + 4 + 50, 75, 0);
		assertEquals(3, fired[2]);
		assertEquals(3 + 2 + 2, sounds().size());
		// The first recorded sound is the button's click.
		assertSame(class_3417.field_15015, sounds().get(0).getSound());

		// Once unfocusable, neither control reacts to clicks or Space, so both counters stay as
		// they were.
		button.setFocusable(false);
		toggle.setFocusable(false);
		click(MouseEvent.BUTTON_LEFT, 20, 15);
		key(KeyEvent.KEY_SPACE);
		click(MouseEvent.BUTTON_LEFT, 15, 45);
		assertEquals(3, fired[0]);
		assertEquals(2, fired[1]);
	}

	// Panel hotkeys run once for a matching event and not for others; Escape closes the settings screen
	@Test
	void hotkeysAndEscape() {
		// Counters for Ctrl+S, the middle button, F1-or-button-4, and the G binding. The unbound
		// binding adds 10 to the last one, so any run of it would show.
		int[] runs = new int[4];
		Widget root = new Widget();
		root.addBinding(new KeyComboFilter(KeyEvent.KEY_S, InputEvent.CTRL), () -> runs[0]++);
		root.addBinding(new MouseButtonFilter(MouseEvent.BUTTON_MIDDLE), () -> runs[1]++);
		root.addBinding(new EitherBinding(new KeyComboFilter(KeyEvent.KEY_F1), new MouseButtonFilter(MouseEvent.BUTTON_4)),
				() -> runs[2]++);
		KeyBindingManager manager = new KeyBindingManager();
		root.addBinding(new KeyBindingFilter(manager.register("gui", "g", KeyEvent.KEY_G, () -> {}, KeyAction.PRESS)),
				() -> runs[3]++);
		root.addBinding(new KeyBindingFilter(manager.register("gui", "none", BoundKeys.EMPTY, true)), () -> runs[3] += 10);
		root.setBounds(0, 0, 100, 100);
		ClientHelper.setScreen(root);
		// The middle press runs once, and the left press matches no binding.
		ClientHelper.mousePress(MouseEvent.BUTTON_MIDDLE, 5, 5, 0);
		ClientHelper.mousePress(MouseEvent.BUTTON_LEFT, 5, 5, 0);
		// Only Ctrl+S runs; plain S and the repeated Ctrl+S do not, leaving runs[0] at 1.
		ClientHelper.keyPress(KeyEvent.KEY_S, 0, InputEvent.CTRL);
		ClientHelper.keyPress(KeyEvent.KEY_S, 0, 0);
		ClientHelper.keyRepeat(KeyEvent.KEY_S, 0, InputEvent.CTRL);
		// F1 and button 4 both match the either-binding, so runs[2] reaches 2.
		ClientHelper.keyPress(KeyEvent.KEY_F1, 0, 0);
		ClientHelper.mousePress(MouseEvent.BUTTON_4, 5, 5, 0);
		ClientHelper.keyPress(KeyEvent.KEY_G, 0, 0);
		// G runs once and H matches nothing; the binding with no keys never fires, so runs[3]
		// stays 1.
		ClientHelper.keyPress(KeyEvent.KEY_H, 0, 0);
		assertArrayEquals(new int[] { 1, 1, 2, 1 }, runs);

		SettingsScreenHolder holder = new SettingsScreenHolder();
		ClientHelper.setScreen(holder);
		ClientHelper.mousePress(0, 5, 5, 0);
		// Tab leaves the settings screen open, while Escape closes it and leaves no screen.
		key(KeyEvent.KEY_TAB);
		assertNotNull(ClientHelper.getScreen());
		key(KeyEvent.KEY_ESCAPE);
		assertNull(ClientHelper.getScreen());
	}

	// A screen of widgets renders into the window image: each where it was placed
	@Test
	void screenRendersToPng(@org.junit.jupiter.api.io.TempDir File dir) throws Exception {
		// Its render fills the whole widget with 0xFF202020 before the children, so untouched
		// pixels read as that colour.
		Widget root = new ColoredPanelWidget();
		ColoredPanel red = new ColoredPanel(0xFFFF0000);
		red.setBounds(300, 150, 40, 30);
		ButtonWidget button = new ButtonWidget("Button", null);
		button.placeAt(10, 10, 100);
		ToggleWidget toggle = new ToggleWidget(null);
		toggle.placeAt(10, 40);
		SliderWidget slider = new SliderWidget("Slider", null);
		slider.setBounds(10, 70, 100, 20);
		for (Panel p : List.of(red, button, toggle, slider)) root.addChild(p);
		ClientHelper.setScreen(root);
		ClientHelper.render();
		File png = new File(dir, "screen.png");
		class_310.method_1551().method_22683().save(png);
		BufferedImage image = javax.imageio.ImageIO.read(png);
		// Pixel 320,165 falls inside the red panel, which spans 300 to 340 across and 150 to 180
		// down.
		assertEquals(0xFFFF0000, image.getRGB(320, 165));
		assertEquals(0xFF202020, image.getRGB(200, 120), "background");
		for (Panel p : List.of(button, toggle, slider)) {
			// A pixel 2 px inside each control is drawn over, while the pixel just above and left
			// of it is still background.
			assertNotEquals(0xFF202020, image.getRGB(p.getX() + 2, p.getY() + 2), "placeholder texture");
			assertEquals(0xFF202020, image.getRGB(p.getX() - 1, p.getY() - 1));
		}
		assertTrue(hasWhite(image, 10, 10, 100, 20), "button label");
		// The band from y 100 to 120, below the slider, holds no drawn text.
		assertFalse(hasWhite(image, 10, 100, 100, 20));
	}

	/**
	 * Scans the rectangle for any pixel whose RGB, with alpha masked off, is above 0xE0E0E0 as an
	 * int.
	 */
	private static boolean hasWhite(BufferedImage image, int x, int y, int w, int h) {
		for (int i = x; i < x + w; i++)
			for (int j = y; j < y + h; j++)
				if ((image.getRGB(i, j) & 0xFFFFFF) > 0xE0E0E0) return true;
		return false;
	}

	private static class ColoredPanelWidget extends Widget {
		@Override public void render(Graphics graphics) {
			graphics.fillRect(0, 0, width, height, 0xFF202020);
			super.render(graphics);
		}
	}
}
