package core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Listeners of one kind, ordered by their priority (higher first, equal priorities in the order added).
 */
class ListenerList {
	private final List listeners = new ArrayList();
	private final List priorities = new ArrayList();

	void add(Object listener, int priority) {
		int index = 0;
		// Using >= puts a new listener after every listener of equal priority, so equal priorities
		// keep the order they were added in.
		while (index < priorities.size() && (Integer) priorities.get(index) >= priority) {
			index++;
		}
		listeners.add(index, listener);
		priorities.add(index, priority);
	}

	void remove(Object listener) {
		// The two lists are parallel, so removing the same index from both keeps them aligned.
		// Only the first match is removed.
		int index = listeners.indexOf(listener);
		if (index != -1) {
			listeners.remove(index);
			priorities.remove(index);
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
