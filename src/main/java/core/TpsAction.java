package core;

/** What a TPS hotkey does to the tick rate. */
public enum TpsAction {
	FASTER, SLOWER
}
