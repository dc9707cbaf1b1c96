package core;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;

import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3675$class_306;
import net.minecraft.class_3675$class_307;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 12 and 16: the settings list and the hotkey options screen, driven through MouseDispatcher; PNGs under target/. */
class SettingsScreensTest {

	@AfterEach
	void close() {
		ClientHelper.setScreen(null);
	}

	private static BufferedImage shot(String name) throws Exception {
		ClientHelper.render();
		new File("target").mkdirs();
		class_310.method_1551().method_22683().save(new File("target/issue8-" + name + ".png"));
		return class_310.method_1551().method_22683().getImage();
	}

	/** Presses and releases the mouse button in the middle of the panel. */
	private static void click(Panel panel, int button) {
		Point at = AlignedTextLayout.totalSize(panel);
		int x = at.getX() + panel.width / 2, y = at.getY() + panel.height / 2;
		ClientHelper.mousePress(button, x, y, 0);
		ClientHelper.mouseRelease(button, x, y, 0);
	}

	private static void key(int key, boolean down) {
		if (down) ClientHelper.keyPress(key, 0, 0);
		else ClientHelper.keyRelease(key, 0, 0);
	}

	private static BoundKeys keys(int... codes) {
		class_3675$class_306[] k = new class_3675$class_306[codes.length];
		for (int i = 0; i < codes.length; i++) k[i] = class_3675.method_15985(codes[i], 0);
		return BoundKeys.of(k);
	}

	// Job 16: listen on one entry at a time, bind a combination on release, Escape clears, Reset/Cancel, reset/clear all
	@Test
	void optionsScreenRebindsHotkeys() throws Exception {
		KeyBindingManager manager = new KeyBindingManager();
		int[] runs = new int[1];
		ModKeyBinding faster = manager.register("tps", "faster", 65, () -> runs[0]++, KeyAction.PRESS);
		ModKeyBinding slower = manager.register("tps", "slower", 66, () -> {}, KeyAction.PRESS);
		ModKeyBinding open = manager.register("screens", "options", 79, () -> {}, KeyAction.PRESS);
		OptionsScreen screen = new OptionsScreen(manager);
		ClientHelper.setScreen(screen);
		shot("job16-options");
		KeyBindEntry first = (KeyBindEntry) screen.getChild(0), second = (KeyBindEntry) screen.getChild(1);
		ButtonWidget firstReset = (ButtonWidget) first.getChild(0), firstKey = (ButtonWidget) first.getChild(1);
		ButtonWidget secondReset = (ButtonWidget) second.getChild(0), secondKey = (ButtonWidget) second.getChild(1);
		assertFalse(firstReset.isFocusable(), "reset is off at the default");

		click(firstKey, 0);
		assertSame(first, screen.getListening());
		assertEquals("gui.hotkey.cancel", firstReset.getText().getString());
		click(secondKey, 0);
		assertSame(first, screen.getListening(), "one entry listens at a time");
		shot("job16-listening");
		key(341, true);
		key(75, true);
		key(75, false);
		assertSame(first, screen.getListening(), "taken once all keys are up");
		key(341, false);
		assertNull(screen.getListening());
		assertEquals(keys(341, 75).getText().getString(), faster.getBoundKey().getText().getString());
		manager.onMousePressed(341, 0, 0);
		manager.onMousePressed(75, 0, 0);
		manager.processQueue(KeyAction.PRESS);
		assertEquals(1, runs[0], "the manager fires on the new keys");
		assertEquals("gui.hotkey.reset", firstReset.getText().getString());
		assertTrue(firstReset.isFocusable());

		click(firstKey, 0);
		key(256, true);
		key(256, false);
		assertEquals(BoundKeys.EMPTY, faster.getBoundKey());
		assertSame(screen, ClientHelper.getScreen().getChild(0), "Escape while listening keeps the screen");
		click(firstReset, 0);
		assertEquals(faster.getDefaultKey(), faster.getBoundKey());

		click(secondKey, 0);
		click(screen, 1);
		assertEquals(BoundKeys.of(class_3675$class_307.field_1672.method_1447(1)), slower.getBoundKey(), "a mouse button");
		click(secondKey, 0);
		click(secondReset, 0);
		assertNull(screen.getListening(), "Cancel stops listening");
		assertEquals(BoundKeys.of(class_3675$class_307.field_1672.method_1447(1)), slower.getBoundKey());

		click(screen.getChild(4), 0);
		for (ModKeyBinding b : new ModKeyBinding[] { faster, slower, open }) assertEquals(BoundKeys.EMPTY, b.getBoundKey());
		click(screen.getChild(3), 0);
		for (ModKeyBinding b : new ModKeyBinding[] { faster, slower, open }) assertEquals(b.getDefaultKey(), b.getBoundKey());
		key(256, true);
		assertNull(ClientHelper.getScreen(), "Escape closes the screen");
	}
}
