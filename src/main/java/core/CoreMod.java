package core;

import java.io.File;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

/** The mod's start: Fabric Loader creates it and calls onInitialize, then onInitializeClient on the client. */
public class CoreMod implements ModInitializer, ClientModInitializer {
	static final String CATEGORY = "core";

	private File bindingsFile;
	private final KeyBindingManager keyBindings = new KeyBindingManager() {
		@Override
		protected void onBindingKeysChanged(ModKeyBinding binding, BoundKeys oldKey, BoundKeys newKey) {
			super.onBindingKeysChanged(binding, oldKey, newKey);
			save(bindingsFile);
		}
	};

	@Override
	public void onInitialize() {
	}

	@Override
	public void onInitializeClient() {
		final class_310 client = class_310.method_1551();
		bindingsFile = FabricLoader.getInstance().getConfigDir().resolve("core-hotkeys.txt").toFile();
		keyBindings.load(bindingsFile);

		// key and mouse input outside screens: keyboard keys go in as onMouse*, buttons as onKey* (see KeyBindingManager)
		client.keyHooks.add((key, action) -> {
			if (action == 0)
				keyBindings.onMouseReleased(key, 0, 0);
			else
				keyBindings.onMousePressed(key, 0, 0);
			keyBindings.processQueue(action == 0 ? KeyAction.RELEASE : KeyAction.PRESS);
		});
		client.mouseHooks.add((button, action) -> {
			if (action == 0)
				keyBindings.onKeyReleased(button, 0);
			else
				keyBindings.onKeyPressed(button, 0);
			keyBindings.processQueue(action == 0 ? KeyAction.RELEASE : KeyAction.PRESS);
		});
	}
}
