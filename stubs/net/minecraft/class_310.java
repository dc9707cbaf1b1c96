// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the game client.
// The thread that first asks for the instance is the game thread; tasks from other threads wait for runTasks().
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;

public class class_310 {
	private static class_310 instance;

	private final Thread gameThread = Thread.currentThread();
	private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();

	/** The client world, null when not in a world. */
	public class_1937 field_1687;
	/** The game options. */
	public final class_315 field_1690 = new class_315();
	/** The in-game HUD, null when not in a world. */
	public class_329 field_1705;
	/** The client player, null when not in a world. */
	public class_742 field_1724;

	public static synchronized class_310 method_1551() {
		if (instance == null)
			instance = new class_310();
		return instance;
	}

	/** Whether the caller runs on the game thread. */
	public boolean method_18854() {
		return Thread.currentThread() == gameThread;
	}

	/** Runs the task on the game thread: now when called there, else at the next runTasks(). */
	public void execute(Runnable task) {
		if (method_18854())
			task.run();
		else
			tasks.add(task);
	}

	/** Stand-in only: the game loop runs the tasks other threads handed in. */
	public void runTasks() {
		Runnable task;
		while ((task = tasks.poll()) != null)
			task.run();
	}

	private final class_1041 window = new class_1041(427, 240);
	private final class_1144 soundManager = new class_1144();
	/** The text renderer. */
	public final class_327 field_1772 = new class_327();
	/** The keyboard (clipboard). */
	public final class_309 field_1774 = new class_309();

	/** The window. */
	public class_1041 method_22683() {
		return window;
	}

	/** The sound manager. */
	public class_1144 method_1483() {
		return soundManager;
	}

	/** Stand-in only: the host starts a new game; its thread is the game thread. */
	public static synchronized class_310 newGame() {
		instance = new class_310();
		return instance;
	}

	/** Stand-in only: where mods' mixins hook the game's key input (GLFW key, action) when no screen is open, and every release. */
	public final List<BiConsumer<Integer, Integer>> keyHooks = new ArrayList<>();
	/** Stand-in only: where mods' mixins hook the game's mouse buttons (GLFW button, action) when no screen is open, and every release. */
	public final List<BiConsumer<Integer, Integer>> mouseHooks = new ArrayList<>();
	/** Stand-in only: the connection to the server joined, null when in none. */
	public class_634 connection;

	/** The connection to the server joined, null when in none. */
	public class_634 method_1562() {
		return connection;
	}
}
