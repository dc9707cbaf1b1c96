package core;

import java.util.Arrays;

import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_3675;
import net.minecraft.class_5250;

/**
 * The keys of one {@link ModKeyBinding}: one key, or a combination that is down only while all its keys are.
 */
public final class BoundKeys {

	/** No key: the binding is unbound. */
	public static final BoundKeys EMPTY = new BoundKeys(new class_3675.class_306[0]);

	/**
	 * UNKNOWN is the very same instance as EMPTY, so an unknown key compares equal to, and reads
	 * as, an unbound one.
	 */
	public static final BoundKeys UNKNOWN = EMPTY;

	private final class_3675.class_306[] keys;

	private BoundKeys(class_3675.class_306[] keys) {
		this.keys = keys;
	}

	public static BoundKeys of(class_3675.class_306... keys) {
		// The array is copied, so later writes to the caller's array do not change this binding.
		// An empty argument always yields the shared EMPTY.
		return keys.length == 0 ? EMPTY : new BoundKeys(keys.clone());
	}

	public static BoundKeys of(class_3675.class_307 type, int code) {
		return of(type.method_1447(code));
	}

	public class_3675.class_306 get(int i) {
		return keys[i];
	}

	public int size() {
		return keys.length;
	}

	/** The keys' names joined by " + ". */
	public class_2561 getText() {
		class_5250 text = new class_2585("");
		for (int i = 0; i < keys.length; i++) {
			if (i != 0) {
				text.method_27693(" + ");
			}
			text.method_10852(new class_2588(keys[i].method_1441()));
		}
		return text;
	}

	@Override
	public boolean equals(Object o) {
		// Two bindings are equal only with the same keys in the same order, so A + B differs from
		// B + A.
		return o instanceof BoundKeys && Arrays.equals(keys, ((BoundKeys) o).keys);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(keys);
	}
}
