/*
 * Handles a TPS command event given as a plain Object. On the server side it replies with a
 * TpsResponse unless manager.tpsSetting is 0. On the client side it applies the action when
 * manager.canUse allows it and posts a translated chat message.
 */
package core;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2588;
import net.minecraft.class_310;

class TpsCommandHandler implements Consumer {
	final TpsManager manager;
	final TpsAction action;

	TpsCommandHandler(final TpsManager manager, final TpsAction action) {
		this.manager = manager;
		this.action = action;
	}

	@Environment(EnvType.CLIENT)
	public void handleEvent(CommandEvent event) {
		final class_310 client = class_310.method_1551();
		final boolean shift = client.field_1690.field_1832.method_1434();
		if (event.isServerSide()) {
			if (manager.tpsSetting.getValue().intValue() == 0)
				return;
			event.reply(new TpsResponse(action, shift));
		} else {
			// Nothing happens without client.field_1724, since the permission check needs it.
			if (client.field_1724 == null)
				return;
			if (manager.canUse(client.field_1724)) {
				manager.apply(action, shift);
				// The action has already been applied by this point, so a null client.field_1705
				// skips only the confirmation message.
				if (client.field_1705 == null)
					return;
				final String tps = TpsManager.FORMAT.format(manager.currentTps);
				client.field_1705.method_1758(new class_2588("play.info.clientTpsChanged", tps), false);
			} else {
				if (client.field_1705 == null)
					return;
				client.field_1705.method_1758(new class_2588("play.info.hotkeysDisallowed"), false);
			}
		}
	}

	@Environment(EnvType.CLIENT)
	@Override
	public void accept(Object t) {
		handleEvent((CommandEvent) t);
	}
}
