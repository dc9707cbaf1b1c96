package core;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.minecraft.class_742;

/** The tick rate (ticks a second) of one side, stepped by the TPS hotkeys. */
public class TpsManager {
	public static final DecimalFormat FORMAT = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
	public static final float NORMAL_TPS = 20.0F;
	/** How many ticks a second a TPS hotkey adds or takes; 0 turns the hotkeys off. */
	public final IntRangeProperty tpsSetting = new IntRangeProperty("tpsStep", 5, 0, 20);
	public float currentTps = NORMAL_TPS;

	/** Whether the player may use the TPS hotkeys: not while they are turned off. */
	public boolean canUse(final class_742 player) {
		return tpsSetting.getValue().intValue() != 0;
	}

	/** Applies a hotkey's action; with shift it steps by one tick a second instead of the setting's step. */
	public void apply(final TpsAction action, final boolean shift) {
		final int step = shift ? 1 : tpsSetting.getValue().intValue();
		if (action == TpsAction.FASTER)
			currentTps += step;
		else
			currentTps = Math.max(1.0F, currentTps - step);
	}
}
