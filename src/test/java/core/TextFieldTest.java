/*
 * Tests TextField editing through ClientHelper's simulated input: caret and selection moves, word
 * deletion and jumps, clipboard keys, clicks including double and triple clicks, and the
 * right-click context menu. Each field sits at (10, 10) inside a bare Widget root set as the
 * screen, and close clears that screen after each test. The remaining tests check drawn pixels,
 * findWordBoundary directly, typing over a selection, and StringTextModel's index checks and
 * listener calls. Clicks aim at X0 + 6 * n + 1, just past character n, which the caret positions
 * in the results bear out.
 */
package core;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2588;
import net.minecraft.class_310;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextFieldTest {
	/**
	 * Bit flags for the key helper's mods; CTRL also holds the left control key down around the
	 * key.
	 */
	private static final int SHIFT = 1, CTRL = 2;
	private static final int X0 = 10 + 3; // field x + border + margin: where the text starts

	@AfterEach
	void close() {
		ClientHelper.setScreen(null);
	}

	private static TextField openField(String text) {
		TextField field = new TextField(text);
		field.setBounds(10, 10, 100, 20);
		Widget root = new Widget();
		root.addChild(field);
		ClientHelper.setScreen(root);
		// x 100 is right of any text inside the 100-pixel-wide field, so the caret goes to the
		// end.
		click(0, 100, 15); // focuses it, the caret after the text
		return field;
	}

	private static void key(int key, int mods) {
		// Control goes down before the key and up after it, so the field sees it held during the
		// key press.
		if ((mods & CTRL) != 0) ClientHelper.keyPress(KeyEvent.KEY_LEFT_CONTROL, 0, mods);
		ClientHelper.keyPress(key, 0, mods);
		ClientHelper.keyRelease(key, 0, mods);
		if ((mods & CTRL) != 0) ClientHelper.keyRelease(KeyEvent.KEY_LEFT_CONTROL, 0, 0);
	}

	private static void type(String s) {
		s.chars().forEach(ClientHelper::charTyped);
	}

	/** Renders (the field lays out its text when drawn), then clicks. */
	private static void click(int button, int x, int y) {
		ClientHelper.render();
		ClientHelper.mousePress(button, x, y, 0);
		ClientHelper.mouseRelease(button, x, y, 0);
	}

	/** The text, then the selection as mark..dot. */
	private static String state(TextField f) {
		return f.getText() + "|" + f.getCaret().getMark() + ".." + f.getCaret().getDot();
	}

	private static List<String> menuItems() {
		Panel screen = ClientHelper.getScreen();
		List<String> items = new ArrayList<>();
		// The screen's last child is the newest menu; each item's label is read through
		// method_11022 and disabled items get " (off)".
		for (Object child : ((ContextMenu) screen.getChild(screen.getChildren().size() - 1)).getChildren())
			if (child instanceof ContextMenuItem item) items.add(((class_2588) item.getLabel()).method_11022() + (item.isEnabled() ? "" : " (off)"));
		return items;
	}

	// Keys, typing, clipboard, clicks and the context menu through MouseDispatcher
	@Test
	void editsThroughDispatcher() {
		TextField field = openField(null);
		type("hello world");
		assertEquals("hello world|11..11", state(field));
		key(KeyEvent.KEY_BACKSPACE, 0);
		assertEquals("hello worl|10..10", state(field));
		// Ctrl+Backspace from 10 deletes back to the word boundary at 6, removing "worl" and
		// keeping the space.
		key(KeyEvent.KEY_BACKSPACE, CTRL);
		assertEquals("hello |6..6", state(field));
		type("big world");
		key(KeyEvent.KEY_HOME, 0);
		key(KeyEvent.KEY_DELETE, 0);
		assertEquals("ello big world|0..0", state(field));
		// Ctrl+Delete at 0 removes the word and the space after it, "ello ", as the forward
		// boundary rule skips following spaces.
		key(KeyEvent.KEY_DELETE, CTRL);
		assertEquals("big world|0..0", state(field));
		key(KeyEvent.KEY_END, 0);
		key(KeyEvent.KEY_LEFT, SHIFT);
		key(KeyEvent.KEY_LEFT, SHIFT);
		// Two Shift+Left presses from 9 keep the mark at 9 and move the dot to 7.
		assertEquals("big world|9..7", state(field));
		key(KeyEvent.KEY_LEFT, 0);
		assertEquals("big world|7..7", state(field), "Left without Shift drops the selection at its start");
		key(KeyEvent.KEY_HOME, SHIFT);
		key(KeyEvent.KEY_RIGHT, 0);
		key(KeyEvent.KEY_LEFT, CTRL);
		// Shift+Home selects back to 0 and Right drops that selection at its end, 7; Ctrl+Left
		// from 7 then stops at the start of "world", 4.
		assertEquals("big world|4..4", state(field));

		key(KeyEvent.KEY_A, CTRL);
		// Ctrl+A puts the mark at the end, 9, and the dot at 0.
		assertEquals("big world|9..0", state(field));
		key(KeyEvent.KEY_C, CTRL);
		assertEquals("big world", ClientHelper.getClipboardText());
		key(KeyEvent.KEY_END, 0);
		key(KeyEvent.KEY_V, CTRL);
		key(KeyEvent.KEY_LEFT, SHIFT | CTRL);
		key(KeyEvent.KEY_X, CTRL);
		// Pasting at the end gives "big worldbig world", Ctrl+Shift+Left selects the last "world"
		// back to 13, and Ctrl+X removes it into the clipboard.
		assertEquals("big worldbig |13..13", state(field));
		assertEquals("world", ClientHelper.getClipboardText());

		// One click at X0 + 13 puts the caret at 2; further clicks at the same point count as
		// double and triple clicks.
		click(0, X0 + 6 * 2 + 1, 20);
		assertEquals("big worldbig |2..2", state(field));
		click(0, X0 + 6 * 2 + 1, 20);
		assertEquals("big worldbig |4..0", state(field), "a double click selects the word");
		click(0, X0 + 6 * 2 + 1, 20);
		assertEquals("big worldbig |13..0", state(field), "a triple click selects all");

		key(KeyEvent.KEY_HOME, 0);
		// With the caret at 0 and nothing selected, Cut and Copy are disabled.
		click(1, X0 + 1, 20);
		assertEquals(List.of("panel.textfield.cut (off)", "panel.textfield.copy (off)", "panel.textfield.paste",
				"panel.textfield.selectall"), menuItems());
		ContextMenu menu = (ContextMenu) ClientHelper.getScreen().getChild(1);
		Panel selectAll = menu.getChild(menu.getChildren().size() - 1);
		// Item positions are relative to the menu, so the menu's position is added to reach the
		// item on screen.
		click(0, menu.getX() + selectAll.getX() + 2, menu.getY() + selectAll.getY() + 2);
		// Select all from the menu sets mark 0 and dot 13, unlike Ctrl+A, which put the dot at 0.
		assertEquals("big worldbig |0..13", state(field));
		type("ab");
		assertEquals("ab|2..2", state(field), "the focus came back to the field");

		Panel screen = ClientHelper.getScreen();
		click(1, X0 + 1, 20);
		click(1, X0 + 1, 20);
		assertEquals(2, screen.getChildren().size(), "the second right click closes the first menu: no stack");
		click(0, 200, 100);
		assertEquals(1, screen.getChildren().size(), "a press outside the menu closes it");
		ClientHelper.setClipboardText("XY");
		// The left click puts the caret at 1 in "ab" before the menu opens, so the pasted "XY"
		// goes between the letters.
		click(0, X0 + 6 + 1, 20);
		click(1, X0 + 6 + 1, 20);
		menu = (ContextMenu) screen.getChild(1);
		Panel paste = menu.getChild(2);
		click(0, menu.getX() + paste.getX() + 2, menu.getY() + paste.getY() + 2);
		assertEquals("aXYb|3..3", state(field), "pasted at the caret, which stays after it, as with Ctrl+V");

		key(KeyEvent.KEY_A, CTRL);
		// With all text selected and the field made read-only, the menu offers Copy but not Cut or
		// Paste, and typing, Backspace and Ctrl+V change nothing.
		field.setEditable(false);
		click(1, X0 + 1, 20);
		assertEquals(List.of("panel.textfield.cut (off)", "panel.textfield.copy", "panel.textfield.paste (off)",
				"panel.textfield.selectall"), menuItems());
		type("zz");
		key(KeyEvent.KEY_BACKSPACE, 0);
		key(KeyEvent.KEY_V, CTRL);
		assertEquals("aXYb|4..0", state(field), "an uneditable field refuses edits");
	}

	// The field draws its text, its selection and the caret
	@Test
	void rendersTextSelectionAndCaret(@TempDir File dir) throws Exception {
		TextField field = openField("bar baz");
		// From the end of "bar baz" three Shift+Left presses give mark 7 and dot 4, so "baz" is
		// selected.
		key(KeyEvent.KEY_END, 0);
		key(KeyEvent.KEY_LEFT, SHIFT);
		key(KeyEvent.KEY_LEFT, SHIFT);
		key(KeyEvent.KEY_LEFT, SHIFT);
		ClientHelper.render();
		File png = new File(dir, "field.png");
		class_310.method_1551().method_22683().save(png);
		BufferedImage image = javax.imageio.ImageIO.read(png);
		// At 6 pixels per character the caret at dot 4 is drawn at X0 + 24, the selection spans X0
		// + 24 to X0 + 42, and X0 + 60 lies past the text.
		assertEquals(0xFFFFFFFF, image.getRGB(X0 + 24, 14), "caret at the dot");
		assertEquals(0xFF0E6CDC, image.getRGB(X0 + 32, 14), "selection");
		assertEquals(0xFF202020, image.getRGB(X0 + 60, 14), "background");
		assertTrue(has(image, X0, X0 + 24, 0xFFE0E0E0), "unselected text");
		assertTrue(has(image, X0 + 25, X0 + 42, 0xFFFFFFFF), "selected text");
		// The new model is empty while the caret was at 4, so rendering must lay out again rather
		// than use the old positions.
		field.setModel(new StringTextModel());
		assertDoesNotThrow(ClientHelper::render, "a shorter model is laid out anew");
	}

	/**
	 * Scans columns from to to - 1 and rows 14 to 23 for an exact color match.
	 */
	private static boolean has(BufferedImage image, int from, int to, int color) {
		for (int x = from; x < to; x++)
			for (int y = 14; y < 24; y++)
				if (image.getRGB(x, y) == color) return true;
		return false;
	}

	// Rule: words are runs of letters/digits or of symbols; Ctrl jumps over the spaces before (backward) or after them
	@Test
	void wordBoundaries() {
		// Indexes: "foo" 0-2, space 3, "bar" 4-6, "." 7, "baz" 8-10, spaces 11-12, "qux" 13-15,
		// length 16.
		TextField field = new TextField("foo bar.baz  qux");
		int[][] cases = { // from, backward (1/0), expected
				{ 16, 1, 13 }, { 13, 1, 8 }, { 11, 1, 8 }, { 8, 1, 7 }, { 7, 1, 4 }, { 0, 1, 0 },
				{ 0, 0, 4 }, { 4, 0, 7 }, { 7, 0, 8 }, { 8, 0, 13 }, { 16, 0, 16 } };
		for (int[] c : cases)
			assertEquals(c[2], field.findWordBoundary(c[0], c[1] == 1), "from " + c[0] + (c[1] == 1 ? " back" : ""));
	}

	// Rule: typing over a selection replaces it; Backspace over a selection removes just the selection
	@Test
	void typingReplacesSelection() {
		TextField field = openField("one two");
		// The caret starts at 7, so Ctrl+Shift+Left selects "two" from 4, and typing X replaces
		// it, leaving the caret at 5.
		key(KeyEvent.KEY_LEFT, SHIFT | CTRL);
		type("X");
		assertEquals("one X|5..5", state(field));
		key(KeyEvent.KEY_A, CTRL);
		key(KeyEvent.KEY_BACKSPACE, 0);
		assertEquals("|0..0", state(field));
	}

	// Rule: the text model refuses indexes outside the text and tells its listeners of each change
	@Test
	void modelIndexesAndListeners() {
		StringTextModel model = new StringTextModel();
		List<String> told = new ArrayList<>();
		// The listener records each insertion as "+offset,length" and each removal as
		// "-offset,length".
		model.addListener(new CaretModel() {
			@Override public void onInserted(Document d, int offset, int length) { told.add("+" + offset + "," + length); }
			@Override public void onRemoved(Document d, int offset, int length) { told.add("-" + offset + "," + length); }
		});
		model.insertString(0, "abc");
		model.append("de");
		// Removing 2 characters at 1 takes "bc" out of "abcde".
		model.remove(1, 2);
		assertEquals("ade", model.getText(0, model.length()));
		assertEquals(List.of("+0,3", "+3,2", "-1,2"), told);
		// The text has length 3 here: inserting at 4 is past the end, remove(2, 2) would reach 4,
		// charAt(3) equals the length and -1 is negative, so each throws.
		assertThrows(TextModelIndexException.class, () -> model.insertString(4, "x"));
		assertThrows(TextModelIndexException.class, () -> model.remove(2, 2));
		assertThrows(TextModelIndexException.class, () -> model.charAt(3));
		assertThrows(TextModelIndexException.class, () -> model.getChars(-1, 1));
		// Failed calls tell no listener, so only the three earlier changes are recorded.
		assertEquals(3, told.size());
	}
}
