/*
 * Exercises KeyBindingManager with raw key and mouse codes. It checks single-key and combination
 * bindings, the press and release actions, saving and reloading bound keys, and restoring the
 * default of a binding that may not be unbound. It also checks that names and categories with a
 * colon are refused. Each simulated event is queued and processed right away through the helpers,
 * with the KeyAction that matches the event.
 */
package core;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

import net.minecraft.class_3675;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeyBindingManagerTest {

	/**
	 * Keyboard key 341 with scancode 0; the tests press it by code 341.
	 */
	private static final class_3675.class_306 CTRL = class_3675.method_15985(341, 0);
	private static final class_3675.class_306 MOUSE_LEFT = class_3675.class_307.field_1672.method_1447(0);

	/**
	 * Queues the event and then processes the queue for the matching action, so each step is
	 * handled before the next one.
	 */
	private static void key(KeyBindingManager m, int code, boolean down) {
		if (down) {
			m.onKeyPressed(code, 0, 0);
			m.processQueue(KeyAction.PRESS);
		} else {
			m.onKeyReleased(code, 0, 0);
			m.processQueue(KeyAction.RELEASE);
		}
	}

	private static void button(KeyBindingManager m, int button, boolean down) {
		if (down) {
			m.onMousePressed(button, 0);
			m.processQueue(KeyAction.PRESS);
		} else {
			m.onMouseReleased(button, 0);
			m.processQueue(KeyAction.RELEASE);
		}
	}

	@Test
	void hotkeysFireOnTheirKeysAndReloadTheirSavedKeys(@TempDir Path dir) throws Exception {
		KeyBindingManager manager = new KeyBindingManager();
		int[] runs = new int[2];
		ModKeyBinding single = manager.register("tools", "single", 65, () -> runs[0]++, KeyAction.PRESS);
		manager.register("tools", "combo", BoundKeys.of(CTRL, MOUSE_LEFT), () -> runs[1]++, KeyAction.PRESS);

		key(manager, 341, true);
		assertArrayEquals(new int[] {0, 0}, runs);
		// The combination fires when the mouse button goes down while CTRL is already held, and
		// not on CTRL alone.
		button(manager, 0, true);
		assertArrayEquals(new int[] {0, 1}, runs);
		// Key 65 fires single even while CTRL and the mouse button are still down. Releasing
		// everything fires nothing more.
		key(manager, 65, true);
		key(manager, 65, false);
		button(manager, 0, false);
		key(manager, 341, false);
		assertArrayEquals(new int[] {1, 1}, runs);

		// Moves single to code 66, which the saved line must then name in place of the default.
		single.setBoundKey(BoundKeys.of(class_3675.method_15985(66, 0)));
		Path file = dir.resolve("config/hotkeys.txt");
		manager.save(file.toFile());
		List<String> lines = Files.readAllLines(file);
		assertEquals(2, lines.size());
		String singleLine = lines.stream().filter(l -> l.contains("single")).findFirst().orElseThrow();
		assertTrue(singleLine.endsWith(":key.keyboard.b"), singleLine);
		// a later line naming an unknown key would rebind "single": it is skipped
		Files.writeString(file, singleLine.replace("key.keyboard.b", "key.keyboard.c,key.keyboard.nope") + "\n",
				StandardOpenOption.APPEND);

		// Loading before registering lets register pick up the saved keys instead of the defaults
		// given to it: 66 for single, CTRL plus the left button for combo.
		KeyBindingManager loaded = new KeyBindingManager();
		loaded.load(file.toFile());
		int[] reloadedRuns = new int[1];
		ModKeyBinding reSingle = loaded.register("tools", "single", 65, () -> reloadedRuns[0]++, KeyAction.PRESS);
		ModKeyBinding reCombo = loaded.register("tools", "combo", BoundKeys.of(CTRL));
		assertEquals(BoundKeys.of(class_3675.method_15985(66, 0)), reSingle.getBoundKey());
		assertEquals(BoundKeys.of(CTRL, MOUSE_LEFT), reCombo.getBoundKey());
		// The old default 65 no longer fires, and the saved key 66 does, so the count is exactly
		// 1.
		key(loaded, 65, true);
		key(loaded, 66, true);
		assertEquals(1, reloadedRuns[0]);
	}

	@Test
	void combinationReleasesOnceWhenAnyOfItsKeysGoesUp() {
		KeyBindingManager manager = new KeyBindingManager();
		int[] runs = new int[1];
		ModKeyBinding combo = manager.register("tools", "combo", BoundKeys.of(CTRL, MOUSE_LEFT), () -> runs[0]++,
				KeyAction.RELEASE);

		// CTRL alone goes down and up without completing the combination, so nothing runs.
		key(manager, 341, true);
		key(manager, 341, false);
		assertEquals(0, runs[0]);
		key(manager, 341, true);
		button(manager, 0, true);
		assertTrue(combo.isPressed());
		assertEquals(0, runs[0]);
		// Releasing either key ends the combination and runs the RELEASE action once. The later
		// release of the mouse button does not run it again.
		key(manager, 341, false);
		assertFalse(combo.isPressed());
		assertEquals(1, runs[0]);
		button(manager, 0, false);
		assertEquals(1, runs[0]);
	}

	@Test
	void clearingABindingThatMayNotBeUnboundRestoresItsDefault() {
		KeyBindingManager manager = new KeyBindingManager();
		// Registered with a trailing false. Clearing this binding brings back its default, while
		// free stays empty.
		ModKeyBinding fixed = manager.register("tools", "fixed", 65, () -> {}, KeyAction.PRESS, false);
		ModKeyBinding free = manager.register("tools", "free", 66, () -> {}, KeyAction.PRESS);

		fixed.setBoundKey(BoundKeys.EMPTY);
		free.setBoundKey(BoundKeys.EMPTY);
		assertEquals(fixed.getDefaultKey(), fixed.getBoundKey());
		assertEquals(BoundKeys.EMPTY, free.getBoundKey());
	}

	@Test
	void colonInNameOrCategoryIsRefused() {
		KeyBindingManager manager = new KeyBindingManager();
		assertThrows(IllegalArgumentException.class, () -> manager.register("tools", "a:b", BoundKeys.of(CTRL)));
		assertThrows(IllegalArgumentException.class, () -> manager.register("a:b", "name", BoundKeys.of(CTRL)));
		// Both refused registrations leave no binding behind.
		assertTrue(manager.getAllBindings().isEmpty());
	}
}
