// Stand-in for the game with Fabric Loader (the host): it loads the mod named in fabric.mod.json and its
// translations, then runs a game loop on a script of input lines and prints what the player is shown.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import core.ClientHelper;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2477;
import net.minecraft.class_310;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.class_742;

public final class Launcher {
	public final class_310 client = class_310.newGame();
	final JsonObject mod;
	/** The mod's entrypoint objects by class name. */
	public final Map<String, Object> instances = new LinkedHashMap<>();
	Server server;
	final Path gameDir;

	/** Arguments: [script file] [--gameDir DIR]; without a script file it reads standard input. */
	public static void main(String[] args) throws IOException {
		String script = null;
		Path gameDir = Paths.get("run");
		for (int i = 0; i < args.length; i++)
			if (args[i].equals("--gameDir"))
				gameDir = Paths.get(args[++i]);
			else
				script = args[i];
		try (Reader in = script == null ? new InputStreamReader(System.in, StandardCharsets.UTF_8)
				: Files.newBufferedReader(Paths.get(script))) {
			run(in, gameDir);
		}
	}

	/** Starts the game in gameDir, plays the script's lines and returns the game. */
	public static Launcher run(Reader script, Path gameDir) throws IOException {
		return start(gameDir).play(script);
	}

	/** Starts the game in gameDir: loads the mod. */
	public static Launcher start(Path gameDir) throws IOException {
		FabricLoader.getInstance().setGameDir(Files.createDirectories(gameDir));
		return new Launcher(gameDir);
	}

	/** Plays a script's lines. */
	public Launcher play(Reader script) throws IOException {
		final BufferedReader lines = new BufferedReader(script);
		String line;
		while ((line = lines.readLine()) != null) {
			line = line.strip();
			if (!line.isEmpty() && !line.startsWith("#"))
				execute(line.split(" ", 2)[0], line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "");
		}
		return this;
	}

	/** Plays script lines given as one string. */
	public Launcher play(String script) throws IOException {
		return play(new java.io.StringReader(script));
	}

	Launcher(Path gameDir) throws IOException {
		this.gameDir = gameDir;
		class_634.hooks.clear();
		class_3244.hooks.clear();
		ClientHelper.setScreen(null);
		mod = JsonParser.parseReader(resource("/fabric.mod.json")).getAsJsonObject();
		final String id = mod.get("id").getAsString();
		class_2477.method_10517().load(new Gson().fromJson(resource("/assets/" + id + "/lang/en_us.json"),
				new TypeToken<Map<String, String>>() {}.getType()));
		for (Object main : entrypoints("main"))
			((ModInitializer) main).onInitialize();
		for (Object main : entrypoints("client"))
			((ClientModInitializer) main).onInitializeClient();
	}

	private static Reader resource(String name) throws IOException {
		final var in = Launcher.class.getResourceAsStream(name);
		if (in == null)
			throw new IOException("Missing " + name);
		return new InputStreamReader(in, StandardCharsets.UTF_8);
	}

	/** The mod's entrypoint objects of a kind; one instance a class, as Fabric Loader does. */
	private Iterable<Object> entrypoints(String kind) {
		final var list = new java.util.ArrayList<Object>();
		final JsonElement names = mod.getAsJsonObject("entrypoints").get(kind);
		if (names != null)
			for (JsonElement name : names.getAsJsonArray())
				list.add(instances.computeIfAbsent(name.getAsString(), Launcher::instantiate));
		return list;
	}

	private static Object instantiate(String className) {
		try {
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create entrypoint " + className, e);
		}
	}

	/** A GLFW key code given as a number or as the name after GLFW_KEY_ (ESCAPE, LEFT_SHIFT, A...). */
	static int keyCode(String key) {
		if (key.matches("-?\\d+"))
			return Integer.parseInt(key);
		try {
			return GLFW.class.getField("GLFW_KEY_" + key.toUpperCase()).getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Unknown key " + key);
		}
	}

	void execute(String command, String rest) throws IOException {
		final String[] a = rest.isEmpty() ? new String[0] : rest.split("\\s+");
		switch (command) {
		case "key":
			if (!a[0].equals("up"))
				key(keyCode(a[1]), GLFW.GLFW_PRESS);
			if (!a[0].equals("down"))
				key(keyCode(a[1]), GLFW.GLFW_RELEASE);
			break;
		case "type":
			rest.codePoints().forEach(c -> {
				if (ClientHelper.getScreen() != null)
					ClientHelper.charTyped(c);
			});
			break;
		case "mouse":
			mouse(a[0], Float.parseFloat(a[1]), Float.parseFloat(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 0);
			break;
		case "clipboard":
			client.field_1774.method_1455(rest);
			break;
		case "shot":
			ClientHelper.render();
			client.method_22683().save(gameDir.resolve(rest).toFile());
			System.out.println("[shot] " + gameDir.resolve(rest));
			break;
		case "join":
			server = new Server(client, a[0].equals("modded"));
			break;
		case "server":
			// server hide|show ID: the mod's server side tells the player to hide or show player ID
			for (Object main : server.modded ? instances.values() : java.util.List.of())
				if (main instanceof core.CoreMod)
					((core.CoreMod) main).setPlayerVisible(server.player, Integer.parseInt(a[1]), a[0].equals("show"));
			System.out.println("[world] player " + a[1] + " is "
					+ (((class_742) client.field_1687.method_8469(Integer.parseInt(a[1]))).isVisible() ? "shown" : "hidden"));
			break;
		case "tick":
			for (int n = a.length == 0 ? 1 : Integer.parseInt(a[0]); n > 0; n--)
				tick();
			break;
		case "sneak":
			client.field_1690.field_1832.setPressed(a[0].equals("on"));
			break;
		default:
			throw new IllegalArgumentException("Unknown script command: " + command + " " + rest);
		}
	}

	/** A key event (GLFW_PRESS or GLFW_RELEASE): to the open screen, else to the mods' key hooks; these also get
	 *  every release, so that a key held down when a screen opened is let go. */
	void key(int key, int action) {
		client.method_22683().setKeyDown(key, action == GLFW.GLFW_PRESS);
		final boolean screen = ClientHelper.getScreen() != null;
		if (screen && action == GLFW.GLFW_PRESS)
			ClientHelper.keyPress(key, 0, modifiers());
		else if (screen)
			ClientHelper.keyRelease(key, 0, modifiers());
		if (!screen || action == GLFW.GLFW_RELEASE)
			client.keyHooks.forEach(hook -> hook.accept(key, action));
	}

	/** The GLFW modifier bits of the keys held. */
	int modifiers() {
		final var window = client.method_22683();
		int mods = 0;
		for (int i = 0; i < 3; i++)
			if (window.isKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT + i) || window.isKeyDown(GLFW.GLFW_KEY_RIGHT_SHIFT + i))
				mods |= 1 << i;
		return mods;
	}

	/** A mouse line (move, drag, press, release, scroll) at screen pixel (x, y): to the open screen, else to the
	 *  mods' button hooks (these also get every release); arg is the button (0 left), or the wheel's turn for scroll. */
	void mouse(String what, float x, float y, int arg) {
		final boolean screen = ClientHelper.getScreen() != null;
		switch (what) {
		case "press":
		case "release":
			final int action = what.equals("press") ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE;
			if (screen && action == GLFW.GLFW_PRESS)
				ClientHelper.mousePress(arg, x, y, modifiers());
			else if (screen)
				ClientHelper.mouseRelease(arg, x, y, modifiers());
			if (!screen || action == GLFW.GLFW_RELEASE)
				client.mouseHooks.forEach(hook -> hook.accept(arg, action));
			break;
		case "scroll":
			if (screen)
				ClientHelper.mouseScroll(x, y, 0, arg);
			break;
		default: // move, drag (a move while a button is down)
			if (screen)
				ClientHelper.mouseMove(x, y);
		}
	}

	/** One client tick: the tasks handed to the game thread. */
	void tick() {
		client.runTasks();
	}
}
