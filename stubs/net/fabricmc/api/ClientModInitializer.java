// Stand-in for Fabric Loader's ClientModInitializer: the "client" entrypoint, run at start on the client only.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
	void onInitializeClient();
}
