package core;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

/** The mod's start: Fabric Loader creates it and calls onInitialize, then onInitializeClient on the client. */
public class CoreMod implements ModInitializer, ClientModInitializer {
	@Override
	public void onInitialize() {
	}

	@Override
	public void onInitializeClient() {
	}
}
