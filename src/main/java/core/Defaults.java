package core;

/** The payload every Registry holds after a reset. */
public final class Defaults {
	public static final Payload DEFAULT = new Payload("Default", new Uid(0), Range.ANY);

	private Defaults() {
	}
}
