// Stand-in for Fabric Loader's FabricLoader: where the game keeps its files. The host sets the game directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private Path gameDir = Paths.get("run");

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** The folder for the mods' configuration files, under the game directory. */
	public Path getConfigDir() {
		return gameDir.resolve("config");
	}

	/** Stand-in only: the host starts the game in this directory. */
	public void setGameDir(Path gameDir) {
		this.gameDir = gameDir;
	}
}
