/*
 * Drives the hotkey OptionsScreen and the SettingListWidget through ClientHelper's simulated
 * mouse, key and character input, rendering them and saving screenshots under target/. Clicks find
 * a panel through AlignedTextLayout.absolutePosition, so they hit it wherever layout placed it.
 * The screen set through ClientHelper is shared state, which close clears after each test. The
 * first test rebinds, clears and resets key bindings; the second edits each kind of setting and
 * watches outside changes; the third checks locked, hidden and removed settings.
 */
package core;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import net.minecraft.class_2477;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The settings list and the hotkey options screen, driven through MouseDispatcher; PNGs under target/. */
class SettingsScreensTest {

	@AfterEach
	void close() {
		// Clears the shared screen so the next test starts without one.
		ClientHelper.setScreen(null);
	}

	private static BufferedImage shot(String name) throws Exception {
		// Rendering first makes the image match the current state, and target is created so the
		// save has a folder to write into.
		ClientHelper.render();
		new File("target").mkdirs();
		class_310.method_1551().method_22683().save(new File("target/screens-" + name + ".png"));
		return class_310.method_1551().method_22683().getImage();
	}

	/** Presses and releases the mouse button in the middle of the panel, or x pixels into it. */
	private static void click(Panel panel, int button) {
		click(panel, panel.width / 2, button);
	}

	/**
	 * Press and release land on the same point, x pixels in from the panel's left edge and at its
	 * vertical middle, so the panel sees a full click.
	 */
	private static void click(Panel panel, float x, int button) {
		Point at = AlignedTextLayout.absolutePosition(panel);
		ClientHelper.mousePress(button, at.getX() + x, at.getY() + panel.height / 2, 0);
		ClientHelper.mouseRelease(button, at.getX() + x, at.getY() + panel.height / 2, 0);
	}

	private static void key(int key, boolean down) {
		if (down) ClientHelper.keyPress(key, 0, 0);
		else ClientHelper.keyRelease(key, 0, 0);
	}

	// Listen on one entry at a time, bind a combination on release, Escape clears, Reset/Cancel, reset/clear all
	@Test
	void optionsScreenRebindsHotkeys() throws Exception {
		KeyBindingManager manager = new KeyBindingManager();
		// A one-element array lets the lambda count runs of faster's action.
		int[] runs = new int[1];
		ModKeyBinding faster = manager.register("tps", "faster", 65, () -> runs[0]++, KeyAction.PRESS);
		ModKeyBinding slower = manager.register("tps", "slower", 66, () -> {}, KeyAction.PRESS);
		ModKeyBinding open = manager.register("screens", "options", 79, () -> {}, KeyAction.PRESS);
		OptionsScreen screen = new OptionsScreen(manager);
		ClientHelper.setScreen(screen);
		shot("options");
		// Entries follow registration order, so the first is faster's; in each entry child 0 is
		// the Reset/Cancel button and child 1 the key button.
		KeyBindEntry first = (KeyBindEntry) screen.getChild(0), second = (KeyBindEntry) screen.getChild(1);
		ButtonWidget firstReset = (ButtonWidget) first.getChild(0), firstKey = (ButtonWidget) first.getChild(1);
		ButtonWidget secondReset = (ButtonWidget) second.getChild(0), secondKey = (ButtonWidget) second.getChild(1);
		assertFalse(firstReset.isFocusable(), "reset is off at the default");

		// Clicking the key button makes the entry listen and turns its Reset button into Cancel.
		click(firstKey, 0);
		assertSame(first, screen.getListening());
		assertEquals("gui.hotkey.cancel", firstReset.getText().getString());
		click(secondKey, 0);
		assertSame(first, screen.getListening(), "one entry listens at a time");
		shot("listening");
		// Key 341 goes down, then 75 goes down and up; the binding is taken only when the last key
		// is released, and the assertion reads it as "Left Control + K".
		key(341, true);
		key(75, true);
		key(75, false);
		assertSame(first, screen.getListening(), "taken once all keys are up");
		key(341, false);
		assertNull(screen.getListening());
		assertEquals("Left Control + K", faster.getBoundKey().getText().getString());
		// Pressing the same two keys through the manager runs faster's action once, showing the
		// manager uses the new binding.
		manager.onKeyPressed(341, 0, 0);
		manager.onKeyPressed(75, 0, 0);
		manager.processQueue(KeyAction.PRESS);
		assertEquals(1, runs[0], "the manager fires on the new keys");
		assertEquals("gui.hotkey.reset", firstReset.getText().getString());
		assertTrue(firstReset.isFocusable());

		click(firstKey, 0);
		// Key 256 while listening clears the binding to EMPTY and keeps the screen, which stays
		// child 0 of the current screen.
		key(256, true);
		key(256, false);
		assertEquals(BoundKeys.EMPTY, faster.getBoundKey());
		assertSame(screen, ClientHelper.getScreen().getChild(0), "Escape while listening keeps the screen");
		click(firstReset, 0);
		assertEquals(faster.getDefaultKey(), faster.getBoundKey());

		click(secondKey, 0);
		// Button 1 pressed on the screen while the second entry listens binds that mouse button.
		click(screen, 1);
		assertEquals(BoundKeys.of(class_3675.class_307.field_1672.method_1447(1)), slower.getBoundKey(), "a mouse button");
		click(secondKey, 0);
		// Pressing Cancel stops listening and leaves the mouse binding as it was.
		click(secondReset, 0);
		assertNull(screen.getListening(), "Cancel stops listening");
		assertEquals(BoundKeys.of(class_3675.class_307.field_1672.method_1447(1)), slower.getBoundKey());

		// Child 4 clears every binding and child 3 restores every default, as the two loops check
		// for all three.
		click(screen.getChild(4), 0);
		for (ModKeyBinding b : new ModKeyBinding[] { faster, slower, open }) assertEquals(BoundKeys.EMPTY, b.getBoundKey());
		click(screen.getChild(3), 0);
		for (ModKeyBinding b : new ModKeyBinding[] { faster, slower, open }) assertEquals(b.getDefaultKey(), b.getBoundKey());
		// With no entry listening, key 256 closes the screen.
		key(256, true);
		assertNull(ClientHelper.getScreen(), "Escape closes the screen");
	}

	// Each kind of setting under its category title; toggle, slider, text field + Set, Reset, description, outside changes
	@Test
	void settingListEditsItsSettings() throws Exception {
		BooleanProperty flag = new BooleanProperty("flag", false);
		// small and ratio have narrow ranges and get sliders, while wide and scale have wide
		// ranges and are edited as text, as the entry checks below expect.
		IntRangeProperty small = new IntRangeProperty("small", 5, 0, 10);
		IntRangeProperty wide = new IntRangeProperty("wide", 50, 0, 1000);
		FloatRangeProperty ratio = new FloatRangeProperty("ratio", 0.5F, 0F, 1F);
		FloatRangeProperty scale = new FloatRangeProperty("scale", 10F, 0F, 500F);
		SettingsSource source = new SettingsSource();
		OptionGroup general = new OptionGroup("general"), tps = new OptionGroup("tps");
		source.add(general, flag);
		source.add(general, small);
		source.add(general, ratio);
		// The list is built before the tps settings are added, so the five entries show that later
		// additions reach an existing list.
		SettingListWidget list = new SettingListWidget(source);
		source.add(tps, wide);
		source.add(tps, scale);
		// Loads the label strings so entries render with text rather than bare keys.
		class_2477.method_10517().load(Map.of("setting.button.reset", "Reset", "setting.button.set", "Set",
				"setting.general.flag", "Flag", "setting.default", "Default: %s"));
		ClientHelper.setScreen(new ScrollPane(list));
		BufferedImage image = shot("settings");
		SettingEntry[] entries = new SettingEntry[5];
		for (int i = 0; i < 5; i++) entries[i] = (SettingEntry) list.getChild(i);
		for (int i = 1; i < 5; i++) assertTrue(entries[i].y >= entries[i - 1].y + entries[i - 1].height, "no overlap");
		// The gap of more than 9 pixels between entries 2 and 3 leaves room for the tps category
		// title.
		assertTrue(entries[3].y > entries[2].y + entries[2].height + 9, "room for the next category title");

		// Child 1 of a boolean entry is its toggle; once the value leaves the default, Reset
		// (child 0) becomes focusable.
		click(entries[0].getChild(1), 0);
		assertTrue(flag.getValue());
		assertTrue(entries[0].getChild(0).isFocusable(), "Reset is on off the default");
		SliderWidget slider = ((EditableSettingEntry) entries[1]).sliderWidget;
		// The track has 4 pixels of inset on each side, so 30% of width - 8 past the inset, plus
		// half a pixel, lands on 0.3 of the range: 0.3 * 10 = 3.
		click(slider, 4 + 0.3F * (slider.width - 8) + 0.5F, 0);
		assertEquals(3, small.getValue());
		assertEquals("3", slider.getText().getString());
		assertNull(((EditableSettingEntry) entries[3]).sliderWidget, "a wide range is edited as text");

		TextField field = ((EditableSettingEntry) entries[3]).valueWidget;
		// Each pass focuses the field, erases up to four characters, types and presses Set; "123"
		// is taken, while "x1" does not parse, so the value stays 123 and the field shows "123"
		// again.
		for (String text : new String[] { "123", "x1" }) {
			click(field, 0);
			for (int i = 0; i < 4; i++) key(259, true);
			text.chars().forEach(ClientHelper::charTyped);
			click(((EditableSettingEntry) entries[3]).setButton, 0);
		}
		assertEquals(123, wide.getValue());
		assertEquals("123", field.getText(), "text that does not parse is put back");
		assertEquals("50", entries[3].getDescription().getString(), "the tooltip shows the default");

		click(entries[1].getChild(0), 0);
		assertEquals(5, small.getValue());
		assertFalse(entries[1].getChild(0).isFocusable(), "Reset is off at the default");
		// Changes made outside the widgets show up in them: scale's text field reads 42 with three
		// decimals, and small's slider moves to 8 of 0..10, 0.8.
		scale.setValue(42F);
		small.setValue(8);
		assertEquals("42.000", ((EditableSettingEntry) entries[4]).valueWidget.getText(), "outside changes show");
		assertEquals(0.8F, slider.getValue(), 1e-6);

		ClientHelper.mouseMove(300, 2);
		// Nothing is hovered at (300, 2), so that pixel in entry 0's row stays fully transparent;
		// hovering entry 0 at x 20 draws its description over the same pixel.
		assertEquals(0, shot("nohover").getRGB(300, entries[0].y + 2) >>> 24, "no description");
		ClientHelper.mouseMove(20, entries[0].y + 2);
		assertNotEquals(0, shot("hover").getRGB(300, entries[0].y + 2) >>> 24, "the hovered entry's description");
	}

	// Rules: a setting locked by an accepted value refuses edits; hidden settings are left out; a removed one goes, with its emptied category
	@Test
	void lockedHiddenAndRemovedSettings() {
		BooleanProperty flag = new BooleanProperty("flag", false);
		IntRangeProperty small = new IntRangeProperty("small", 5, 0, 10);
		IntRangeProperty other = new IntRangeProperty("other", 1, 0, 10);
		SettingsSource source = new SettingsSource();
		OptionGroup general = new OptionGroup("general"), extra = new OptionGroup("extra");
		source.add(general, flag);
		source.add(general, new BytesProperty("raw", "type", new byte[] { 1 }));
		source.add(general, small);
		source.add(extra, other);
		SettingListWidget list = new SettingListWidget(source);
		ClientHelper.setScreen(new ScrollPane(list));
		ClientHelper.render();
		// Of the four settings the bytes property is left out, leaving three entries.
		assertEquals(3, list.getChildren().size(), "raw bytes are not shown");

		// Accepted values lock both settings, so the toggle click and the slider click at the
		// track's start leave flag false and small at 5.
		flag.acceptValue(true);
		small.acceptValue(9);
		click(((SettingEntry) list.getChild(0)).getChild(1), 0);
		click(((EditableSettingEntry) list.getChild(1)).sliderWidget, 4, 0);
		assertFalse(flag.getValue());
		assertEquals(5, small.getValue());

		int height = list.computeContentSize().getHeight();
		source.remove(extra, other);
		assertEquals(2, list.getChildren().size());
		// Removing the only setting of extra empties its category, so the height falls by the
		// removed entry's height plus 9 + 2 + 10 more for the category.
		assertEquals(height - list.getChild(1).height - 9 - 2 - 10, list.computeContentSize().getHeight(), "the category goes too");
	}
}
