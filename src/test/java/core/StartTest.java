/*
 * Runs the whole mod from launch through host.Launcher, which starts in a directory and plays line
 * scripts of join, key, mouse, sneak, server and shot commands. The mod instance comes from the
 * launcher's instances map and the shown messages from the client's overlay list, so each test
 * checks results as a user would see them. Each test starts from an empty @TempDir, so a bindings
 * file exists only when the test writes one or a script in that same test saves one.
 */
package core;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Launcher;
import net.minecraft.class_742;

/** What the mod does, run from the start, driven by the host stand-in with scripts as a user would. */
class StartTest {
	@TempDir
	Path dir;

	static CoreMod mod(Launcher game) {
		return (CoreMod) game.instances.get("core.CoreMod");
	}

	static List<String> overlay(Launcher game) {
		return game.client.field_1705.overlayMessages;
	}

	@Test
	void startLoadsTheModAndReadsTheBindingsFile() throws Exception {
		// The line written here rebinds tpsFaster to G before launch, and the run checks that
		// launch read it.
		final Path file = dir.resolve("config/core-hotkeys.txt");
		Files.createDirectories(file.getParent());
		Files.writeString(file, "tpsFaster:core:key.keyboard.g\n");
		final Launcher game = Launcher.start(dir).play("join plain\nkey press F8\nkey press G\nkey press G\n");
		assertEquals(4, mod(game).keyBindings.getAllBindings().size());
		assertEquals(List.of("Client tick rate: 25 TPS", "Client tick rate: 30 TPS"), overlay(game));
	}

	@Test
	void tpsHotkeysChangeTheClientRateOnPlainServerAndSendTpsResponseToModdedOne() throws Exception {
		final Launcher game = Launcher.start(dir).play("key press F8\njoin plain\nkey press F8\nsneak on\nkey press F7\n");
		final CoreMod mod = mod(game);
		// Once tpsSetting is 0, the same key on the plain server gives the refusal message instead
		// of a rate change.
		mod.clientTps.tpsSetting.setValue(0);
		game.play("key press F8");
		assertEquals(List.of("Client tick rate: 25 TPS", "Client tick rate: 24 TPS", "Tick rate hotkeys are not allowed here"),
				overlay(game));

		// After joining the modded server the hotkeys change serverTps, the server's rate, while
		// the client rate stays 24 and no overlay message appears.
		game.play("join modded\nkey press F8");
		assertEquals(20, mod.serverTps.currentTps);
		mod.clientTps.tpsSetting.setValue(5);
		game.play("key press F8\nsneak off\nkey press F7");
		assertEquals(16, mod.serverTps.currentTps);
		assertEquals(24, mod.clientTps.currentTps);
		assertTrue(overlay(game).isEmpty());
	}

	@Test
	void visibilityPacketFromServerHidesAndShowsPlayer() throws Exception {
		final Launcher game = Launcher.start(dir).play("join modded\nserver hide 2\n");
		// The script's server hide 2 is checked on the entity that method_8469 finds under 2 in
		// the client's world.
		final class_742 other = (class_742) game.client.field_1687.method_8469(2);
		assertFalse(other.isVisible());
		game.play("server show 2");
		assertTrue(other.isVisible());
	}

	@Test
	void hotkeysOpenSettingsAndHotkeyScreensWhereAScriptChangesASettingAndABinding() throws Exception {
		// The script changes a binding on the hotkey screen and a setting on the settings screen,
		// and saves a screenshot of each.
		final Launcher game = Launcher.start(dir).play("join plain\nkey press F10\nkey press ESCAPE\nkey press F10\nmouse press 255 27\nmouse release 255 27\n"
				+ "key press G\nshot hotkeys.png\nkey press ESCAPE\nkey press F8\nkey press G\n"
				+ "key press F9\nmouse press 8 50\nmouse release 8 50\nshot settings.png\n"
				+ "key press ESCAPE\nkey press G\n");
		assertEquals(0, mod(game).clientTps.tpsSetting.getValue());
		assertEquals(List.of("Client tick rate: 25 TPS", "Tick rate hotkeys are not allowed here"), overlay(game));
		assertTrue(Files.size(dir.resolve("hotkeys.png")) > 0 && Files.size(dir.resolve("settings.png")) > 0);
		// The changed binding was saved to the bindings file in the temporary directory.
		assertTrue(Files.readAllLines(dir.resolve("config/core-hotkeys.txt")).contains("tpsFaster:core:key.keyboard.g"));
		// A fresh launch in the same directory reads the saved file, so the rebinding survives a
		// restart.
		assertEquals(List.of("Client tick rate: 25 TPS"), overlay(Launcher.start(dir).play("join plain\nkey press F8\nkey press G")));
	}
}
