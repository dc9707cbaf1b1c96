package core;

import java.io.File;
import java.util.HashMap;

import org.lwjgl.glfw.GLFW;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;

/** The mod's start: Fabric Loader creates it and calls onInitialize, then onInitializeClient on the client. */
public class CoreMod implements ModInitializer, ClientModInitializer {
	static final String CATEGORY = "core";

	final ClassRegistry packets = new ClassRegistry();
	/** Each side's tick rate: the server's, changed by TpsResponse, and the client's, changed by the TPS hotkeys. */
	final TpsManager serverTps = new TpsManager(), clientTps = new TpsManager();
	private PacketContext server;
	private PacketTask client;

	/** The mod's settings, shown by the settings screen: the client TpsManager's hotkey step. */
	final SettingsSource settings = new SettingsSource();

	private File bindingsFile;
	final KeyBindingManager keyBindings = new KeyBindingManager() {
		@Override
		protected void onBindingKeysChanged(ModKeyBinding binding, BoundKeys oldKey, BoundKeys newKey) {
			super.onBindingKeysChanged(binding, oldKey, newKey);
			// Every change saves the whole bindings file, after super has applied the change.
			save(bindingsFile);
		}
	};

	@Override
	public void onInitialize() {
		packets.register(new Uid(1), new PacketRegistry(StatePacket.class, CounterMapPacket.class,
				PlayerVisibilityPacket.class, TpsResponse.class));
		server = new PacketContext(packets, (player, payload) -> player.field_13987.method_14364(payload),
				new HashMap<>(), serverTps);
		// The server handles only payloads on ClassRegistry.CHANNEL through this hook.
		class_3244.hooks.put(ClassRegistry.CHANNEL, (player, payload) -> server.receive(player, (CustomPayloadPacket) payload));
	}

	/** Opens the screen with the keys going to it, so that Escape closes it. */
	private static void open(SettingsScreenHolder screen) {
		ClientHelper.setScreen(screen);
		screen.requestFocus();
	}

	/** The server side: shows or hides the player with this entity id to a player. */
	public void setPlayerVisible(class_3222 viewer, int entityId, boolean visible) {
		server.send(viewer, new PlayerVisibilityPacket(entityId, visible));
	}

	@Override
	public void onInitializeClient() {
		final class_310 mc = class_310.method_1551();
		client = new PacketTask(packets, payload -> mc.method_1562().method_2883(payload), new StateTarget(new HashMap<>()));
		class_634.hooks.add(payload -> {
			if (payload instanceof CustomPayloadPacket)
				client.receive((CustomPayloadPacket) payload);
		});

		// The saved bindings are loaded before the bindings below are registered.
		bindingsFile = FabricLoader.getInstance().getConfigDir().resolve("core-hotkeys.txt").toFile();
		keyBindings.load(bindingsFile);
		for (TpsAction action : TpsAction.values()) {
			final TpsCommandHandler handler = new TpsCommandHandler(clientTps, action);
			// FASTER gets "tpsFaster" on F8; every other action gets "tpsSlower" on F7.
			keyBindings.register(CATEGORY, action == TpsAction.FASTER ? "tpsFaster" : "tpsSlower",
					action == TpsAction.FASTER ? GLFW.GLFW_KEY_F8 : GLFW.GLFW_KEY_F7,
					() -> handler.accept(new CommandEvent(mc.method_1562() != null
							&& mc.method_1562().canSend(ClassRegistry.CHANNEL) ? client : null)), KeyAction.PRESS);
		}
		keyBindings.register(CATEGORY, "openSettings", GLFW.GLFW_KEY_F9, () -> {
			final SettingsScreenHolder screen = new SettingsScreenHolder() {
				@Override
				public void positionWidgets() {
					// The settings screen has one child, its scroll pane, which fills the whole
					// screen.
					getChild(0).setBounds(0, 0, width, height);
				}
			};
			screen.addChild(new ScrollPane(new SettingListWidget(settings)));
			open(screen);
		}, KeyAction.PRESS);
		keyBindings.register(CATEGORY, "openHotkeys", GLFW.GLFW_KEY_F10, () -> open(new OptionsScreen(keyBindings)),
				KeyAction.PRESS);
		settings.add(new OptionGroup("tps"), clientTps.tpsSetting);

		// key and mouse input outside screens
		mc.keyHooks.add((key, action) -> {
			// Any action other than release, repeats included, counts as a press. Scancode and
			// modifiers are always passed as 0.
			if (action == GLFW.GLFW_RELEASE)
				keyBindings.onKeyReleased(key, 0, 0);
			else
				keyBindings.onKeyPressed(key, 0, 0);
			// The queue is processed after each key change, with the kind of action that caused
			// it.
			keyBindings.processQueue(action == GLFW.GLFW_RELEASE ? KeyAction.RELEASE : KeyAction.PRESS);
		});
		mc.mouseHooks.add((button, action) -> {
			if (action == GLFW.GLFW_RELEASE)
				keyBindings.onMouseReleased(button, 0);
			else
				keyBindings.onMousePressed(button, 0);
			keyBindings.processQueue(action == GLFW.GLFW_RELEASE ? KeyAction.RELEASE : KeyAction.PRESS);
		});
	}
}
