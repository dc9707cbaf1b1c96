// Stand-in for Fabric Loader's ModInitializer: the "main" entrypoint, run at start on the client and on a server.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
	void onInitialize();
}
