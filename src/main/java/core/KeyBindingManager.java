/*
 * Keeps key bindings in three structures: a category-to-name-to-BoundKeys map that is persisted to
 * a text file, a flat list of all registered bindings, and a key-to-bindings index used to
 * dispatch input. The register overloads wrap an optional callback, create a ModKeyBinding, index
 * it, reconcile it with the stored map and tell the observer. Input callbacks look up the key in
 * the index and pass it to each binding; a binding queues itself here when its pressed state
 * flips. processQueue later drains that queue and fires each binding with the given action.
 */
package core;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class KeyBindingManager {

	/**
	 * Maps category name to a map of binding name to BoundKeys; save writes one line per inner
	 * entry, and load fills it.
	 */
	private final Map bindingsByCategory; //[{key,[name,key]}]

	/**
	 * Holds every registered binding in registration order; only clear removes entries.
	 */
	private final List allBindings;

	/**
	 * Maps each key to the bindings containing it; lists are removed once emptied, so an entry
	 * that is present is never empty.
	 */
	private final Map bindingsByKey; //[{key,[binding]}]

	/**
	 * Bindings whose pressed state flipped, waiting for processQueue; a binding that flips twice
	 * appears twice.
	 */
	private final LinkedList pendingEvents;

	private KeyBindingObserver registrationListener;

	public KeyBindingManager() {
		bindingsByCategory = new HashMap<>();

		allBindings = new ArrayList<>();

		bindingsByKey = new HashMap<>();

		pendingEvents = new LinkedList<>();
	}

	/**
	 * Leaves the pending queue and the registration observer untouched; clearQueue empties the
	 * queue separately.
	 */
	public void clear() {
		bindingsByCategory.clear();

		allBindings.clear();

		bindingsByKey.clear();
	}

	/**
	 * Each line has the form category:name:keys with comma-separated keys, so cat:name:A,B gives
	 * keys A and B. Lines without exactly three colon-separated parts are skipped, and a missing
	 * or unreadable file is silently ignored.
	 */
	public void load(File source) {
		try (BufferedReader reader = new BufferedReader(new FileReader(source))) {
			String line;

			label:
			while ((line = reader.readLine()) != null) {
				String[] parts = line.split(":");

				if (parts.length != 3) {
					continue;
				}

				String[] keys = parts[2].split(",");
				// split drops trailing empty strings, so a keys part made only of commas yields
				// zero entries.
				if (keys.length == 0) {
					continue;
				}

				class_3675.class_306[] keyArray = new class_3675.class_306[keys.length];
				for (int i = 0; i < keys.length; i++) {
					try {
						keyArray[i] = class_3675.method_15981(keys[i]);
					} catch (IllegalArgumentException e) {
						// One unparsable key name discards the whole line rather than storing a
						// partial chord.
						continue label;
					}
				}

				// Fills only the stored map; bindings that are already registered are not updated
				// by loading.
				storeKeys(parts[0], parts[1], BoundKeys.of(keyArray));
			}
		} catch (IOException ignored) {
		}
	}

	/**
	 * Rewrites the file from the stored map in HashMap iteration order; write errors are
	 * swallowed, as in load.
	 */
	public void save(File target) {
		try {
			FileUtil.ensureExists(target);

			try (BufferedWriter writer = new BufferedWriter(new FileWriter(target))) {
				for (Map.Entry categoryEntry : (Set<Map.Entry>) bindingsByCategory.entrySet()) {
					String category = (String) categoryEntry.getKey();

					for (Map.Entry nameEntry : (Set<Map.Entry>) ((Map) categoryEntry.getValue()).entrySet()) {
						writer.write(category);
						writer.write(':');

						writer.write((String) nameEntry.getKey());
						writer.write(':');

						BoundKeys keys = (BoundKeys) nameEntry.getValue();
						for (int i = 0; i < keys.size(); i++) {
							if (i != 0) {
								writer.write(',');
							}

							// load parses these names back with class_3675.method_15981, so both
							// sides must agree on the text form.
							writer.write(keys.get(i).method_1441());
						}

						writer.newLine();
					}

				}
			}
		} catch (IOException ignored) {
		}
	}

	private BoundKeys findStoredKeys(String category, String name) {
		// Locks the same monitor as storeKeys, so a lookup never sees a half-built category map.
		synchronized (bindingsByCategory) {
			Map nameBindings = (Map) bindingsByCategory.get(category);

			return nameBindings == null ? null : (BoundKeys) nameBindings.get(name);
		}
	}

	private void storeKeys(String category, String name, BoundKeys key) {
		synchronized (bindingsByCategory) {
			Map nameBindings = (Map) bindingsByCategory.get(category);

			if (nameBindings == null) {
				// Category maps are created lazily on the first store.
				nameBindings = new HashMap<>();
				bindingsByCategory.put(category, nameBindings);
			}

			nameBindings.put(name, key);
		}
	}

	public ModKeyBinding register(String category, String name, int code, Runnable listener, KeyAction action) {
		return register(category, name, code, listener, action, true);
	}

	public ModKeyBinding register(String category, String name, int code, Runnable listener, KeyAction action,
								  boolean allowUnbound) {
		// A bare int code is wrapped as a one-key chord using class_3675.class_307.field_1668.
		return register(category, name, BoundKeys.of(class_3675.class_307.field_1668, code), listener, action, allowUnbound);
	}

	public ModKeyBinding register(String category, String name, BoundKeys key, Runnable listener, KeyAction action) {
		return register(category, name, key, listener, action, true);
	}

	public ModKeyBinding register(String category, String name, BoundKeys key, Runnable listener, KeyAction action,
								  boolean allowUnbound) {
		if (listener == null) {
			throw new IllegalArgumentException("Listener is null");
		}

		// The wrapper ignores fired actions other than the requested one, so a PRESS registration
		// runs nothing on release.
		return createBinding(category, name, key, (binding, paction) -> {
			if (paction == action) {
				listener.run();
			}
		}, allowUnbound);
	}

	public ModKeyBinding register(String category, String name, int code, Object instance, Consumer listener, KeyAction action) {
		return register(category, name, code, instance, listener, action, true);
	}

	public ModKeyBinding register(String category, String name, int code, Object instance, Consumer listener, KeyAction action,
								  boolean allowUnbound) {
		return register(category, name, BoundKeys.of(class_3675.class_307.field_1668, code), instance, listener, action, allowUnbound);
	}

	public ModKeyBinding register(String category, String name, BoundKeys key, Object instance, Consumer listener, KeyAction action) {
		return register(category, name, key, instance, listener, action, true);
	}

	public ModKeyBinding register(String category, String name, BoundKeys key, Object instance, Consumer listener, KeyAction action,
								  boolean allowUnbound) {
		if (listener == null) {
			throw new IllegalArgumentException("Listener is null");
		}

		return createBinding(category, name, key, (binding, paction) -> {
			if (paction == action) {
				// The same instance object is passed on every call.
				listener.accept(instance);
			}
		}, allowUnbound);
	}

	public ModKeyBinding register(String category, String name, BoundKeys key) {
		return register(category, name, key, true);
	}

	public ModKeyBinding register(String category, String name, BoundKeys key, boolean allowUnbound) {
		// No listener is set, so fireStateChanged does nothing until one is supplied through
		// ModKeyBinding.setListener.
		return createBinding(category, name, key, null, allowUnbound);
	}

	private ModKeyBinding createBinding(String category, String name, BoundKeys key, KeyStateListener listener,
										boolean allowUnbound) {
		// ':' separates fields in the saved file; a name containing it would fail the three-part
		// check in load and be dropped.
		if (category.contains(":") || name.contains(":")) {
			throw new IllegalArgumentException("Invalid name or category! It must not contains ':'!");
		}

		ModKeyBinding binding = new ModKeyBinding(this, category, name, key, allowUnbound);
		binding.setListener(listener);

		// The observer is called after indexing, so it receives a binding that input events can
		// already reach.
		addBinding(binding);

		if (registrationListener != null) {
			registrationListener.onBindingRegistered(binding);
		}

		return binding;
	}

	private void addBinding(ModKeyBinding binding) {
		// The binding is first indexed under its default keys; a stored chord applied next goes
		// through setBoundKey, which moves it in the index.
		allBindings.add(binding);
		indexBinding(binding);

		BoundKeys k;
		if ((k = findStoredKeys(binding.getName(), binding.getCategory())) != null) {
			binding.setBoundKey(k);
		} else {
			storeKeys(binding.getName(), binding.getCategory(), binding.getBoundKey());
		}
	}

	public void setRegistrationListener(KeyBindingObserver registrationListener) {
		this.registrationListener = registrationListener;
	}

	@SuppressWarnings("unchecked")
	private void forEachBinding(class_3675.class_306 key, BiConsumer<ModKeyBinding, class_3675.class_306> consumer) {
		// The lock is held while the consumers run; they touch only binding state and the pending
		// queue, not this index.
		synchronized (bindingsByKey) {
			List list;
			if ((list = (List) bindingsByKey.get(key)) == null) {
				return;
			}

			for (ModKeyBinding binding : (List<ModKeyBinding>) list) {
				consumer.accept(binding, key);
			}
		}
	}

	/**
	 * Called from ModKeyBinding.setBoundKey after the binding already reports its new keys, so
	 * indexBinding re-files it under newKey once the old entries are gone.
	 */
	@SuppressWarnings("unchecked")
	protected void onBindingKeysChanged(ModKeyBinding binding, BoundKeys oldKey, BoundKeys newKey) {
		synchronized (bindingsByKey) {
			for (int i = 0; i < oldKey.size(); i++) {
				class_3675.class_306 key = oldKey.get(i);

				List list;
				if ((list = (List) bindingsByKey.get(key)) == null) {
					continue;
				}

				list.remove(binding);

				// Empty lists are dropped to keep the index free of dead keys.
				if (list.isEmpty()) {
					bindingsByKey.remove(key);
				}
			}
		}

		indexBinding(binding);

		storeKeys(binding.getName(), binding.getCategory(), newKey);
	}

	/**
	 * Appends without checking for an existing entry, so a binding must first be removed from its
	 * old keys, as onBindingKeysChanged does.
	 */
	@SuppressWarnings("unchecked")
	private void indexBinding(ModKeyBinding binding) {
		synchronized (bindingsByKey) {
			BoundKeys key = binding.getBoundKey();
			for (int i = 0; i < key.size(); i++) {
				class_3675.class_306 x = key.get(i);

				LinkedList list;
				if ((list = (LinkedList) bindingsByKey.get(x)) == null) {
					list = new LinkedList();
					bindingsByKey.put(x, list);
				}

				list.add(binding);
			}
		}
	}

	public void onKeyPressed(int keyCode, int scanCode, int modifiers) {
		// modifiers plays no part in the lookup; class_3675.method_15985 identifies the key from
		// keyCode and scanCode.
		forEachBinding(class_3675.method_15985(keyCode, scanCode), ModKeyBinding::onKeyPressed);
	}

	public void onKeyReleased(int keyCode, int scanCode, int modifiers) {
		forEachBinding(class_3675.method_15985(keyCode, scanCode), ModKeyBinding::onKeyReleased);
	}

	public void onMousePressed(int button, int scanCode) {
		// Buttons are mapped through class_3675.class_307.field_1672.method_1447 and share the
		// index with keyboard keys; scanCode is unused.
		forEachBinding(class_3675.class_307.field_1672.method_1447(button), ModKeyBinding::onKeyPressed);
	}

	public void onMouseReleased(int button, int scancode) {
		forEachBinding(class_3675.class_307.field_1672.method_1447(button), ModKeyBinding::onKeyReleased);
	}

	public void clearQueue() {
		// Discards pending flips without firing any listener.
		pendingEvents.clear();
	}

	public void queueEvent(ModKeyBinding binding) {
		pendingEvents.add(binding);
	}

	/**
	 * Every queued binding receives this same action, whether its flip was to pressed or to not
	 * pressed; wrapped listeners from register act only when it matches their requested action.
	 * Polling empties the queue as it goes.
	 */
	public void processQueue(KeyAction action) {
		ModKeyBinding b;
		while ((b = (ModKeyBinding) pendingEvents.poll()) != null) {
			b.fireStateChanged(action);
		}
	}

	public List getAllBindings() {
		// Returns the live list, not a copy.
		return allBindings;
	}
}
