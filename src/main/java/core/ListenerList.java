package core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Listeners of one kind, ordered by their flag (higher first, equal flags in the order added).
 */
class ListenerList {
	private final List listeners = new ArrayList();
	private final List flags = new ArrayList();

	void add(Object listener, int flag) {
		int index = 0;
		while (index < flags.size() && (Integer) flags.get(index) >= flag) {
			index++;
		}
		listeners.add(index, listener);
		flags.add(index, flag);
	}

	void remove(Object listener) {
		int index = listeners.indexOf(listener);
		if (index != -1) {
			listeners.remove(index);
			flags.remove(index);
		}
	}

	boolean isEmpty() {
		return listeners.isEmpty();
	}

	/** A copy, so that listeners may add or remove listeners while being notified. */
	Collection getListeners() {
		return new ArrayList(listeners);
	}
}
