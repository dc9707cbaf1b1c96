/*
 * Immutable keyboard event holding a type, a GLFW key code, a scancode and a modifier mask. For
 * character events the key field holds the typed code point instead, and each accessor uses the
 * type to decide which meaning to expose. The constructor normalizes the type and masks the
 * modifiers, and the press, repeat, release and typed factories fix the type for the caller.
 * isPrintable combines fixed key ranges and a list with a GLFW key-name lookup to decide whether a
 * key produces text.
 */
package core;

import org.lwjgl.glfw.GLFW;

public final class KeyEvent extends InputEvent {
	/**
	 * Keyboard types occupy 200 to 203, apart from MouseEvent's 100 to 104, so a type value from
	 * one class is never a valid type of the other.
	 */
	public static final int TYPE_PRESS   = 200;
	public static final int TYPE_REPEAT  = 201;
	public static final int TYPE_RELEASE = 202;
	public static final int TYPE_CHAR    = 203;
	/**
	 * TYPE_FIRST and TYPE_LAST bound the type range and equal TYPE_PRESS and TYPE_CHAR.
	 */
	public static final int TYPE_FIRST   = 200;
	public static final int TYPE_LAST    = 203;
	/**
	 * KEY_NONE is what getKey reports for character events; KEY_UNKNOWN is GLFW's code for a key
	 * it cannot identify.
	 */
	public static final int KEY_NONE = -1;
	public static final int KEY_UNKNOWN = 0;

	/**
	 * These values match GLFW's key tokens, so codes from a GLFW key callback compare directly
	 * against them.
	 */
	public static final int KEY_SPACE         = 32;
	public static final int KEY_APOSTROPHE    = 39;  /* ' */
	public static final int KEY_COMMA         = 44;  /* , */
	public static final int KEY_MINUS         = 45;  /* - */
	public static final int KEY_PERIOD        = 46;  /* . */
	public static final int KEY_SLASH         = 47;  /* / */
	public static final int KEY_0             = 48;
	public static final int KEY_1             = 49;
	public static final int KEY_2             = 50;
	public static final int KEY_3             = 51;
	public static final int KEY_4             = 52;
	public static final int KEY_5             = 53;
	public static final int KEY_6             = 54;
	public static final int KEY_7             = 55;
	public static final int KEY_8             = 56;
	public static final int KEY_9             = 57;
	public static final int KEY_SEMICOLON     = 59;  /* ; */
	public static final int KEY_EQUAL         = 61;  /* = */
	public static final int KEY_A             = 65;
	public static final int KEY_B             = 66;
	public static final int KEY_C             = 67;
	public static final int KEY_D             = 68;
	public static final int KEY_E             = 69;
	public static final int KEY_F             = 70;
	public static final int KEY_G             = 71;
	public static final int KEY_H             = 72;
	public static final int KEY_I             = 73;
	public static final int KEY_J             = 74;
	public static final int KEY_K             = 75;
	public static final int KEY_L             = 76;
	public static final int KEY_M             = 77;
	public static final int KEY_N             = 78;
	public static final int KEY_O             = 79;
	public static final int KEY_P             = 80;
	public static final int KEY_Q             = 81;
	public static final int KEY_R             = 82;
	public static final int KEY_S             = 83;
	public static final int KEY_T             = 84;
	public static final int KEY_U             = 85;
	public static final int KEY_V             = 86;
	public static final int KEY_W             = 87;
	public static final int KEY_X             = 88;
	public static final int KEY_Y             = 89;
	public static final int KEY_Z             = 90;
	public static final int KEY_LEFT_BRACKET  = 91;  /* [ */
	public static final int KEY_BACKSLASH     = 92;  /* \ */
	public static final int KEY_RIGHT_BRACKET = 93;  /* ] */
	public static final int KEY_GRAVE_ACCENT  = 96;  /* ` */
	public static final int KEY_WORLD_1       = 161; /* non-US #1 */
	public static final int KEY_WORLD_2       = 162; /* non-US #2 */

	public static final int KEY_ESCAPE        = 256;
	public static final int KEY_ENTER         = 257;
	public static final int KEY_TAB           = 258;
	public static final int KEY_BACKSPACE     = 259;
	public static final int KEY_INSERT        = 260;
	public static final int KEY_DELETE        = 261;
	public static final int KEY_RIGHT         = 262;
	public static final int KEY_LEFT          = 263;
	public static final int KEY_DOWN          = 264;
	public static final int KEY_UP            = 265;
	public static final int KEY_PAGE_UP       = 266;
	public static final int KEY_PAGE_DOWN     = 267;
	public static final int KEY_HOME          = 268;
	public static final int KEY_END           = 269;
	public static final int KEY_CAPS_LOCK     = 280;
	public static final int KEY_SCROLL_LOCK   = 281;
	public static final int KEY_NUM_LOCK      = 282;
	public static final int KEY_PRINT_SCREEN  = 283;
	public static final int KEY_PAUSE         = 284;
	public static final int KEY_F1            = 290;
	public static final int KEY_F2            = 291;
	public static final int KEY_F3            = 292;
	public static final int KEY_F4            = 293;
	public static final int KEY_F5            = 294;
	public static final int KEY_F6            = 295;
	public static final int KEY_F7            = 296;
	public static final int KEY_F8            = 297;
	public static final int KEY_F9            = 298;
	public static final int KEY_F10           = 299;
	public static final int KEY_F11           = 300;
	public static final int KEY_F12           = 301;
	public static final int KEY_F13           = 302;
	public static final int KEY_F14           = 303;
	public static final int KEY_F15           = 304;
	public static final int KEY_F16           = 305;
	public static final int KEY_F17           = 306;
	public static final int KEY_F18           = 307;
	public static final int KEY_F19           = 308;
	public static final int KEY_F20           = 309;
	public static final int KEY_F21           = 310;
	public static final int KEY_F22           = 311;
	public static final int KEY_F23           = 312;
	public static final int KEY_F24           = 313;
	public static final int KEY_F25           = 314;
	public static final int KEY_KP_0          = 320;
	public static final int KEY_KP_1          = 321;
	public static final int KEY_KP_2          = 322;
	public static final int KEY_KP_3          = 323;
	public static final int KEY_KP_4          = 324;
	public static final int KEY_KP_5          = 325;
	public static final int KEY_KP_6          = 326;
	public static final int KEY_KP_7          = 327;
	public static final int KEY_KP_8          = 328;
	public static final int KEY_KP_9          = 329;
	public static final int KEY_KP_DECIMAL    = 330;
	public static final int KEY_KP_DIVIDE     = 331;
	public static final int KEY_KP_MULTIPLY   = 332;
	public static final int KEY_KP_SUBTRACT   = 333;
	public static final int KEY_KP_ADD        = 334;
	public static final int KEY_KP_ENTER      = 335;
	public static final int KEY_KP_EQUAL      = 336;
	public static final int KEY_LEFT_SHIFT    = 340;
	public static final int KEY_LEFT_CONTROL  = 341;
	public static final int KEY_LEFT_ALT      = 342;
	public static final int KEY_LEFT_SUPER    = 343;
	public static final int KEY_RIGHT_SHIFT   = 344;
	public static final int KEY_RIGHT_CONTROL = 345;
	public static final int KEY_RIGHT_ALT     = 346;
	public static final int KEY_RIGHT_SUPER   = 347;
	public static final int KEY_MENU          = 348;

	/**
	 * Has the same value as KEY_MENU, so comparisons with either name match the same key.
	 */
	public static final int KEY_MENU_ALIAS = KEY_MENU;
	/**
	 * Scancode reported for character events, which carry no physical key.
	 */
	public static final int NO_SCANCODE = -1;

	private final int type;
	/**
	 * Holds the GLFW key code, or the typed code point when type is TYPE_CHAR.
	 */
	private final int key;
	private final int scancode;
	private final int modifiers;

	public KeyEvent(int type, int key, int scancode, int modifiers) {
		super();

		// An out-of-range type is stored as 0, which matches no TYPE_ constant; such an event is
		// not a repeat and getKey, getScancode and getChar behave as for a press.
		if ((type < KeyEvent.TYPE_PRESS) || (type > KeyEvent.TYPE_CHAR)) {
			type = 0;
		}

		this.type = type;
		this.key = key;
		this.scancode = scancode;
		// Bits outside ALL_MODIFIERS are dropped, so getModifiers and the modifier tests see only
		// recognized flags.
		this.modifiers = modifiers & ALL_MODIFIERS;
	}

	@Override
	public int getType() {
		return this.type;
	}

	/**
	 * Gets the GLFW key code associated with this keyboard event.
	 * <p>
	 * If this keyboard event is of {@link #TYPE_CHAR} type, this method always returns {@link #KEY_NONE}.
	 * 
	 * @return The GLFW key code or {@link #KEY_NONE}
	 */
	public int getKey() {
		// Because the code point shares the key field, a typed 'A' stores 65, the same number as
		// KEY_A; this branch keeps getKey from reporting it as the A key.
		return (this.type != KeyEvent.TYPE_CHAR) ? this.key : KeyEvent.KEY_NONE;
	}

	/**
	 * Gets the scancode associated with this keyboard event.
	 * <p>
	 * If this keyboard event is of {@link #TYPE_CHAR} type, this method returns {@link #NO_SCANCODE}.
	 * 
	 * @return The scancode or {@link #NO_SCANCODE}
	 */
	public int getScancode() {
		return (this.type != KeyEvent.TYPE_CHAR) ? this.scancode : KeyEvent.NO_SCANCODE;
	}

	/**
	 * Gets the UTF-32 code point associated with this keyboard event.
	 * <p>
	 * If this keyboard event is of a different type than {@link #TYPE_CHAR},
	 * this method always returns 0 as code point.
	 * 
	 * @return The UTF-32 code point or the null character
	 */
	public int getChar() {
		// A press of KEY_A gives 0 here despite storing 65, since the code point is exposed only
		// for TYPE_CHAR.
		return (this.type == KeyEvent.TYPE_CHAR) ? this.key : 0;
	}

	public int getModifiers() {
		return this.modifiers;
	}

	/**
	 * Checks whether all of the given modifier keys were held when this keyboard event occurred.
	 * 
	 * @param modifiers The modifier keys to test
	 * @return Whether all these modifier keys were pressed
	 */
	public boolean hasModifiers(int modifiers) {
		// Every bit of the argument must be held: with held modifiers 0b011, an argument of 0b001
		// gives true while 0b101 gives false, because 0b011 & 0b101 is 0b001; an argument of 0 is
		// always true.
		return ((this.modifiers & modifiers) == modifiers);
	}

	/**
	 * Checks whether any of the given modifier keys were held when this keyboard event occurred.
	 * 
	 * @param modifiers The modifier keys to test
	 * @return Whether any of these modifier keys were pressed
	 */
	public boolean hasAnyModifier(int modifiers) {
		// One shared bit is enough: with held modifiers 0b011, 0b101 gives true and 0b100 gives
		// false; an argument of 0 is always false.
		return ((this.modifiers & modifiers) != 0x0);
	}

	public boolean isRepeat() {
		// Only TYPE_REPEAT counts, so the first TYPE_PRESS of a held key returns false;
		// ButtonWidget and ToggleWidget rely on this to act once per press.
		return (this.type == KeyEvent.TYPE_REPEAT);
	}

	/**
	 * Checks whether the key associated with this keyboard event is associated with any printable character.
	 * 
	 * @return Whether the associated key is a printable key
	 */
	public boolean isPrintable() {
		// Character events already carry a code point, so they count as printable.
		if ((this.type == KeyEvent.TYPE_CHAR)) {
			return true;
		} else if ((this.key == KeyEvent.KEY_NONE) || (this.key == KeyEvent.KEY_ENTER) || (this.key == KeyEvent.KEY_ESCAPE)) {
			return false;
		} else if (((this.key >= KeyEvent.KEY_0) && (this.key <= KeyEvent.KEY_9)) || ((this.key >= KeyEvent.KEY_KP_0) && (this.key <= KeyEvent.KEY_KP_9))) {
			return true;
		} else if ((this.key >= KeyEvent.KEY_A) && (this.key <= KeyEvent.KEY_Z)) {
			return true;
		}

		// The listed punctuation and keypad operator keys are accepted without asking GLFW.
		switch (this.key) {
			case KeyEvent.KEY_SPACE, KeyEvent.KEY_APOSTROPHE, KeyEvent.KEY_COMMA, KeyEvent.KEY_MINUS,
			     KeyEvent.KEY_PERIOD, KeyEvent.KEY_SLASH, KeyEvent.KEY_SEMICOLON, KeyEvent.KEY_EQUAL,
			     KeyEvent.KEY_LEFT_BRACKET, KeyEvent.KEY_BACKSLASH, KeyEvent.KEY_RIGHT_BRACKET,
			     KeyEvent.KEY_GRAVE_ACCENT, KeyEvent.KEY_WORLD_1, KeyEvent.KEY_WORLD_2, KeyEvent.KEY_KP_DECIMAL,
			     KeyEvent.KEY_KP_DIVIDE, KeyEvent.KEY_KP_MULTIPLY, KeyEvent.KEY_KP_SUBTRACT, KeyEvent.KEY_KP_ADD,
			     KeyEvent.KEY_KP_EQUAL:
				return true;
			
			default:
				// Any other key is printable only if glfwGetKeyName returns a layout-dependent
				// name, which it does not for keys such as arrows, function or modifier keys; the
				// call needs GLFW to be initialized.
				return (GLFW.glfwGetKeyName(this.key, this.scancode) != null);
		}
	}

	public static KeyEvent press(int key, int scancode, int modifiers) {
		return new KeyEvent(KeyEvent.TYPE_PRESS, key, scancode, modifiers);
	}

	public static KeyEvent repeat(int key, int scancode, int modifiers) {
		return new KeyEvent(KeyEvent.TYPE_REPEAT, key, scancode, modifiers);
	}

	public static KeyEvent release(int key, int scancode, int modifiers) {
		return new KeyEvent(KeyEvent.TYPE_RELEASE, key, scancode, modifiers);
	}

	public static KeyEvent typed(int character) {
		// A typed character has no scancode and no modifiers, so hasModifiers is true only for an
		// argument of 0 and getScancode reports NO_SCANCODE.
		return new KeyEvent(KeyEvent.TYPE_CHAR, character, KeyEvent.NO_SCANCODE, NO_MODIFIERS);
	}
}
