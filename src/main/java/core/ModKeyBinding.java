/*
 * Tracks a chord of keys with one pressed flag per bound key. The binding counts as pressed only
 * while every flag is set, and any release of a bound key clears it. Each real change of that
 * state queues the binding on its manager, whose processQueue later calls fireStateChanged. That
 * method runs the single listener at once when class_310.method_1551().method_18854() is true, and
 * otherwise hands it to that object's execute. setBoundKey swaps the chord, resets the flags and
 * asks the manager to re-index the binding.
 */
package core;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public class ModKeyBinding implements KeyBinding {

	private final KeyBindingManager manager;
	private final String category;
	private final String name;
	private final BoundKeys defaultKey;
	private final boolean allowUnbound;

	private BoundKeys boundKey;
	/**
	 * Holds one flag per position in boundKey; its length must equal boundKey.size(), which
	 * setBoundKey preserves by reallocating.
	 */
	private boolean[] pressedKeys;
	private boolean pressed;

	private KeyStateListener listener;

	public ModKeyBinding(KeyBindingManager manager, String category, String name, BoundKeys defaultKey,
						 boolean allowUnbound) {
		this.manager = manager;
		this.category = category;
		this.name = name;
		this.defaultKey = defaultKey;
		this.allowUnbound = allowUnbound;

		this.boundKey = defaultKey;
		this.pressedKeys = new boolean[boundKey.size()];
		this.pressed = false;

		this.listener = null;
	}

	/**
	 * @param listener {@link ModKeyBinding} 只能持有一个监听器,因此只能设置一次.
	 */
	public void setListener(KeyStateListener listener) {
		// A second call throws even with the same listener, but a first call with null leaves the
		// binding settable later.
		if (this.listener != null) {
			throw new IllegalStateException("The listener for this key binding is already set!");
		}
		this.listener = listener;
	}

	void resetPressedState() {
		for (int i = 0; i < pressedKeys.length; i++) {
			pressedKeys[i] = false;
		}
		pressed = false;
	}

	/**
	 * With keys [A,B], pressing A gives flags [true,false], still not pressed; pressing B then
	 * gives [true,true] and queues one flip to pressed. Every position equal to key is marked, so
	 * a key listed twice fills both.
	 */
	void onKeyPressed(class_3675.class_306 key) {
		boolean allPressed = true;

		for (int i = 0; i < boundKey.size(); i++) {
			if (boundKey.get(i) == key) {
				pressedKeys[i] = true;
			}

			allPressed &= pressedKeys[i];
		}

		setPressed(allPressed);
	}

	void onKeyReleased(class_3675.class_306 key) {
		for (int i = 0; i < boundKey.size(); i++) {
			if (boundKey.get(i) == key) {
				pressedKeys[i] = false;
			}
		}

		// Any release of a bound key breaks the chord at once: with [A,B] held, releasing A queues
		// a flip to not pressed while B's flag stays set.
		setPressed(false);
	}

	private void setPressed(boolean pressed) {
		// Only real changes are queued, so a repeated press while already pressed queues nothing.
		if (pressed != this.pressed) {
			this.pressed = pressed;

			manager.queueEvent(this);
		}
	}

	void fireStateChanged(KeyAction action) {
		// The listener is copied to a local, so the deferred call below uses the same listener
		// that passed the null check.
		KeyStateListener l = this.listener;
		if (l == null) {
			return;
		}

		class_310 client;

		if ((client = class_310.method_1551()).method_18854()) {
			l.onKeyStateChanged(this, action);
		} else {
			client.execute(() -> l.onKeyStateChanged(this, action));
		}
	}

	public String getCategory() {
		return category;
	}

	public String getName() {
		return name;
	}

	public BoundKeys getDefaultKey() {
		return defaultKey;
	}

	public BoundKeys getBoundKey() {
		return boundKey;
	}

	public void setBoundKey(BoundKeys boundKey) {
		// Bindings that may not be unbound fall back to their default chord when given
		// BoundKeys.UNKNOWN.
		if (!allowUnbound && boundKey == BoundKeys.UNKNOWN) {
			boundKey = defaultKey;
		}

		BoundKeys oldBoundKey = this.boundKey;
		this.boundKey = boundKey;

		this.pressedKeys = new boolean[boundKey.size()];
		// pressed is cleared without queuing, so a listener that last saw the binding pressed gets
		// no release event for the old chord.
		resetPressedState();

		// The old chord is passed so the manager can remove this binding from the index entries it
		// was filed under.
		manager.onBindingKeysChanged(this, oldBoundKey, boundKey);
	}

	public class_2561 getBoundKeyText() {
		return boundKey.getText();
	}

	public boolean isPressed() {
		return pressed;
	}

	/** Whether the binding has keys (an unbound one matches nothing). */
	@Override
	public boolean isEnabled() {
		return boundKey.size() != 0;
	}

	/** The bound keys as a list. */
	@Override
	public java.util.List getKeyMapping() {
		// Builds a fresh list on each call; changing it does not rebind anything.
		java.util.List keys = new java.util.ArrayList();
		for (int i = 0; i < boundKey.size(); i++) {
			keys.add(boundKey.get(i));
		}
		return keys;
	}
}
