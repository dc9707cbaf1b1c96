package core;

/**
 * A tooltip or narration text an {@link InteractionState} may offer; the
 * default state offers none.
 */
public interface Description {
}
