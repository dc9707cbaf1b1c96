package core;

/**
 * KeyBindingManager calls it once per new binding, after any stored keys are applied.
 */
public interface KeyBindingObserver {

	void onBindingRegistered(ModKeyBinding binding);
}
