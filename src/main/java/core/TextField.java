package core;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_437;

/**
 * A basic text field implementation.
 */
public class TextField extends Panel implements KeyListener, HoverListener, CaretListener, CaretModel {
	private static final int DEFAULT_BACKGROUND_COLOR = 0xFF202020;
	private static final int DEFAULT_EDITABLE_COLOR = 0xFFE0E0E0;
	private static final int DEFAULT_UNEDITABLE_COLOR = 0xFF707070;
	private static final int DEFAULT_SELECTED_TEXT_COLOR = 0xFFFFFFFF;
	private static final int DEFAULT_SELECTION_COLOR = 0xFF0E6CDC;
	private static final int DEFAULT_BORDER_WIDTH = 1;
	private static final int DEFAULT_BORDER_COLOR = 0xFF171717;
	private static final int DEFAULT_VERTICAL_MARGIN = 2;
	private static final int DEFAULT_HORIZONTAL_MARGIN = 2;
	private static final int DEFAULT_TEXT_PADDING = 2;
	private static final int MIN_PRINTABLE_CHAR = 0x20;
	private static final int BACKSPACE_CODE = 8;
	private static final int DELETE_CODE = 127;

	private static final class_2561 CUT_LABEL = new class_2588("panel.textfield.cut");
	private static final class_2561 COPY_LABEL = new class_2588("panel.textfield.copy");
	private static final class_2561 PASTE_LABEL = new class_2588("panel.textfield.paste");
	private static final class_2561 SELECT_ALL_LABEL = new class_2588("panel.textfield.selectall");
	private Document model;
	private final List changeListeners;
	private final List valueListeners;

	/**
	 * The color of the background. Must be in ARGB format:<br>
	 * <blockquote><pre>
	 *     int argb = (alpha &lt;&lt; 24) | (red &lt;&lt; 16) | (green &lt;&lt; 8) | blue;
	 * //or:
	 *     int argb = 0xFF0000EE; //fully opaque, blue
	 * </pre></blockquote>
	 */
	private int backgroundColor;

	/**
	 * The color of the text when this text field is editable. Must be in ARGB format.
	 */
	private int editableColor;

	/**
	 * The color of the text when this text field is not editable. Must be in ARGB format.
	 */
	private int uneditableColor;

	/**
	 * Horizontal text alignment.
	 */
	private Alignment textAlignment;

	/**
	 * Whether this text field can be edited.
	 */
	private boolean editable;

	/**
	 * The caret;
	 */
	private Caret caret;

	/**
	 * The color of text when it is selected. Must be in ARGB format.
	 */
	private int selectedTextColor;

	/**
	 * The background color of selected text. Must be in ARGB format.
	 */
	private int selectionColor;

	/**
	 * The width of the border around this panel.
	 */
	private int borderWidth;

	/**
	 * The color of the border.
	 */
	private int borderColor;

	/**
	 * Vertical margin.
	 */
	private int verticalMargin;

	/**
	 * Horizontal margin.
	 */
	private int horizontalMargin;

	/**
	 * Index of the first character that is visible on the screen.
	 */
	private int viewStart;

	/**
	 * One-index of the last visible character;
	 */
	private int viewEnd;

	/**
	 * Horizontal shift of the text position.
	 */
	private int scrollX;

	/**
	 * Helper flag that indicates if the current layout is outdated and needs to be updated before
	 * rendering.
	 */
	private boolean layoutDirty;

	/**
	 * X position of the char at the current cursor position.
	 */
	private int cursorX;

	public TextField() {
		this(null);
	}

	public TextField(String string) {
		if (string != null && !string.isEmpty()) {
			model = new StringTextModel(string.length());
			model.insertString(0, string);
		} else model = new StringTextModel();

		changeListeners = new ArrayList();
		valueListeners = new ArrayList();
		backgroundColor = DEFAULT_BACKGROUND_COLOR;
		editableColor = DEFAULT_EDITABLE_COLOR;
		uneditableColor = DEFAULT_UNEDITABLE_COLOR;
		textAlignment = Alignment.LEFT;
		editable = true;
		caret = new DefaultCaret();
		selectedTextColor = DEFAULT_SELECTED_TEXT_COLOR;
		selectionColor = DEFAULT_SELECTION_COLOR;
		borderWidth = DEFAULT_BORDER_WIDTH;
		borderColor = DEFAULT_BORDER_COLOR;
		verticalMargin = DEFAULT_VERTICAL_MARGIN;
		horizontalMargin = DEFAULT_HORIZONTAL_MARGIN;
		model.addListener(this);
		caret.install(this);
		caret.addCaretListener(this);
		addKeyListener(this);
		addStateListener(this);
	}

	@Override
	public void onSizeChanged(int oldWidth, int oldHeight) {
		// A new width changes how much text fits, so the view is rebuilt.
		updateScroll();
	}

	@Override
	public boolean isContainer() {
		// Only a focused, editable field takes typed input and paints the caret.
		if (!hasFocus() || !editable) return false;
		return true;
	}

	/**
	 * Scrolls left for the given number of pixels.
	 *
	 * @param distance The number of pixels to scroll.
	 * @return The number of pixels that could not be used up by the scroll operation. When this is
	 * not 0, usually the start position of the viewport reached 0, or no more characters are present
	 * in the view.
	 */
	private float scrollLeftBy(float distance) {
		float scrolled = 0;
		int oldStart = viewStart;
		Graphics graphics = ClientHelper.getGraphics();
		// The whole prefix from the new start is measured on each step rather than summing single
		// characters. The loop stops only once the request is met, so the result can be negative
		// by up to one character's width.
		while (distance > scrolled && viewStart > 0) {
			viewStart--;
			int scrolledChars = oldStart - viewStart;
			scrolled = graphics.getTextWidth(model.getChars(viewStart, scrolledChars));
		}
		return distance - scrolled;
	}

	/**
	 * Scrolls right for the given number of pixels.
	 *
	 * @param distance The number of pixels to scroll.
	 * @return The number of pixels that could not be used up by the scroll operation. When this is
	 * not 0, usually the end position of the viewport reached model.length(), or no more
	 * characters are present in the view.
	 */
	private float scrollRightBy(float distance) {
		float scrolled = 0;
		int oldEnd = viewEnd;
		Graphics graphics = ClientHelper.getGraphics();
		// The same overshoot rule as scrollLeftBy applies here, measured from the old end.
		while (distance > scrolled && viewEnd < model.length()) {
			viewEnd++;
			int scrolledChars = viewEnd - oldEnd;
			scrolled = graphics.getTextWidth(model.getChars(oldEnd, scrolledChars));
		}
		return distance - scrolled;
	}

	/**
	 * Updates scroll/view variables (<i>viewStart, viewEnd, cursorX</i> and <i>scrollX</i>) so that
	 * the caret will be inside the view and render a properly aligned text.
	 */
	private void updateScroll() {
		// The caret may lie outside the model after an edit, so it is clamped to 0..length before
		// the view is rebuilt around it.
		int clampedPos = MathUtil.clamp(getCaretPosition(), 0, model.length());
		int textX = borderWidth + horizontalMargin;
		// The inset is taken once on each side. With width 100, border 1 and margin 2, 94 px
		// remain for text.
		int visibleWidth = width - (textX << 1);

		int leftSpace;
		// A caret at or before viewStart is pinned to the left edge and one at or after viewEnd to
		// the right edge. Otherwise the caret keeps its current on-screen offset from cursorX.
		if (clampedPos <= viewStart) leftSpace = 0;
		else if (clampedPos >= viewEnd) leftSpace = visibleWidth;
		else leftSpace = MathUtil.clamp(cursorX - textX, 0, visibleWidth);

		//How many pixels are unused from scrolling left.
		float leftOver;

		//How many pixels are unused from scrolling right.
		float rightOver;
		float totalOver;

		//What part of the unused pixels is applied to the scrollX of the text
		float scrollUsed;

		//scroll left
		viewStart = clampedPos;
		// The view first collapses to the caret and then grows leftwards by leftSpace pixels. A
		// negative result means the last character taken overshot the request.
		leftOver = scrollLeftBy(leftSpace);

		// If the left side ran out of text, the unused pixels are handed to the right side
		// instead, so the caret is drawn further left.
		if (leftOver > 0) {
			leftSpace -= leftOver;
			leftOver = 0;
		}

		//scroll right
		viewEnd = clampedPos;
		// The right side gets whatever width the left side did not use. With visibleWidth 94 and
		// leftSpace 30, the right side tries to fill 64 px.
		rightOver = scrollRightBy(visibleWidth - leftSpace);

		// If the text ends before the right edge, more text is pulled in from the left so the
		// field stays full whenever enough text exists.
		if (rightOver > 0 && viewStart > 0) {
			//cannot fill the view with text, scroll left
			leftOver = scrollLeftBy(rightOver + leftOver);
			rightOver = 0;
		}

		// A positive total means the text is narrower than the field, so the alignment decides
		// where the free pixels go.
		if ((totalOver = rightOver + leftOver) > 0) {
			//still cannot fill the view with text, apply text alignment now
			switch (textAlignment) {
				case RIGHT:
					scrollUsed = totalOver;
					break;
				case CENTER:
					scrollUsed = totalOver / 2;
					break;
				default:
					scrollUsed = 0;
			}
		} else scrollUsed = leftOver; //a negative overshoot shifts the text to the left

		// The cast truncates toward zero, so half a pixel of centering slack is dropped.
		scrollX = (int) scrollUsed;
		layoutDirty = false; //all layout variables updated
	}

	private int getCaretPosition() {
		return caret.getPosition();
	}

	private int getSelectionStart() {
		return Math.min(caret.getDot(), caret.getMark());
	}

	private int getSelectionEnd() {
		return Math.max(caret.getDot(), caret.getMark());
	}

	@Override
	public void render(Graphics graphics) {
		if (layoutDirty) updateScroll();
		renderBorder(graphics);
		int selStart = getSelectionStart();
		int selEnd = getSelectionEnd();
		boolean hasSelection = caret.hasSelection();
		final int color = isEditable() ? editableColor : uneditableColor;
		final int x = borderWidth + horizontalMargin, y = borderWidth + verticalMargin;
		// Text is clipped to the area inside the border and margins on both sides.
		graphics.pushClip(x, y, width - x - x, height - y - y);

		// If the selection lies wholly outside the view, one plain segment covers the whole view.
		if (!hasSelection || selEnd <= viewStart || selStart >= viewEnd) {
			//no need (or possibility) to render any selection
			renderSegment(graphics, viewStart, viewEnd, color);
		} else {
			if (selStart > viewStart) renderSegment(graphics, viewStart, selStart, color);
			if (selEnd < viewEnd) renderSegment(graphics, selEnd, viewEnd, color);
			// The selection is drawn last, so its highlight and text are not painted over by the
			// plain segments.
			renderSelection(graphics, selStart, selEnd);
		}

		graphics.popClip();

		if (isContainer()) caret.paint(graphics);
	}

	protected void renderBorder(Graphics graphics) {
		int doubleBorder = borderWidth << 1;
		//border
		if (borderWidth != 0) {
			// The four edges form a pinwheel, each covering one corner, so no pixel is drawn
			// twice.
			graphics.fillRect(0, 0, width - borderWidth, borderWidth, borderColor);
			graphics.fillRect(borderWidth, height - borderWidth, width - borderWidth, borderWidth, borderColor);
			graphics.fillRect(0, borderWidth, borderWidth, height - borderWidth, borderColor);
			graphics.fillRect(width - borderWidth, 0, borderWidth, height - borderWidth, borderColor);
		}
		//background
		if ((backgroundColor >>> 24) != 0) {
			graphics.fillRect(borderWidth, borderWidth, width - doubleBorder, height - doubleBorder, backgroundColor);
		}
	}

	/**
	 * Renders a segment of the text. If the given parameters are outside the viewStart/viewEnd
	 * range, they will be adjusted.
	 *
	 * @param startIndex Start index of the segment.
	 * @param endIndex   One after the end index of the segment.
	 * @param color      The color of the segment. Must be in ARGB format.
	 */
	protected void renderSegment(Graphics graphics, int startIndex, int endIndex, int color) {
		if (viewStart > startIndex) startIndex = viewStart;
		if (viewEnd < endIndex) endIndex = viewEnd;
		if (startIndex >= endIndex) return;

		int x = borderWidth + horizontalMargin + scrollX;
		// The text is vertically centered in the full panel height.
		int y = (height - graphics.getTextHeight()) / 2;
		CharSequence toRender = model.getChars(startIndex, endIndex - startIndex);

		// A segment that starts inside the view is shifted right by the width of the text before
		// it.
		if (startIndex != viewStart) {
			//movement from the viewStart to startIndex
			int skipped = startIndex - viewStart;
			float textWidth = graphics.getTextWidth(model.getChars(viewStart, skipped));
			x += textWidth;
		}
		graphics.drawText(toRender, x, y, color, true);
	}

	/**
	 * Renders a selection with a size of start->end px, and with the correct highlighted color.
	 *
	 * @param start Start of the selection.
	 * @param end   One after the end of the selection.
	 */
	protected void renderSelection(Graphics graphics, int start, int end) {
		CharRect startRect;
		CharRect endRect;
		int x = borderWidth;
		int right = width - borderWidth; //until final calculations, x==left and right==right

		// When the selection extends past the view, it is clamped to the inner border edges
		// instead of a character rect.
		if (start >= viewStart && (startRect = getCharRect(start)).x > x) x = startRect.x;
		if (end <= viewEnd && (endRect = getCharRect(end)).x < right) right = endRect.x;

		if (x < right) {
			//x and right are now the actual desired values
			int y = borderWidth + verticalMargin;
			graphics.fillRect(x, y, right - x, height - y - y, selectionColor);
			//selection is here. Only. Rendering text now.
			renderSegment(graphics, start, end, selectedTextColor);
		}
	}

	/**
	 * Get the rect in which the given character will be / would be rendered.
	 *
	 * @param index Index of the character.
	 * @return The rect based on the current layout. <code>null</code> if the layout is dirty or the
	 * index is outside the view. When <code>index==viewEnd</code>, <i>rect.width</i> is 0 because
	 * there is no character there.
	 */
	public CharRect getCharRect(int index) {
		if (layoutDirty || index < viewStart || index > viewEnd) return null;
		CharRect rect = new CharRect();
		//Default rect -> after the left border & the right padding
		rect.x = scrollX + borderWidth + horizontalMargin;
		rect.y = borderWidth + verticalMargin;
		rect.height = (height - ((borderWidth + verticalMargin) << 1));

		// An empty view yields a zero-width rect at the text origin.
		if (viewStart == viewEnd) {
			rect.width = 0;
			return rect;
		}

		Graphics graphics = ClientHelper.getGraphics();
		int skipped = index - viewStart;
		CharSequence toRender = model.getChars(viewStart, skipped);
		rect.x += graphics.getTextWidth(toRender);

		//no char at the view end
		if (index == viewEnd) rect.width = 0;
		else {
			rect.width = (int) Math.ceil(graphics.getTextWidth(model.getChars(index, 1)));
		}
		return rect;
	}

	@Override
	public CursorType getCursor() {
		return CursorType.IBEAM;
	}

	@Override
	public void onContextMenu(ContextMenu menu, int x, int y) {
		ContextMenuItem cutItem = new ContextMenuItem(CUT_LABEL, this::cut);
		ContextMenuItem copyItem = new ContextMenuItem(COPY_LABEL, this::copy);
		ContextMenuItem pasteItem = new ContextMenuItem(PASTE_LABEL, this::paste);
		menu.addItem(cutItem);
		menu.addItem(copyItem);
		menu.addItem(pasteItem);
		menu.addSeparator();
		menu.addItem(new ContextMenuItem(SELECT_ALL_LABEL, this::selectAll));
		// Cut needs a selection and an editable field. Copy needs only a selection, and paste
		// needs clipboard text and an editable field.
		cutItem.setEnabled(caret.hasSelection() && isEditable());
		copyItem.setEnabled(caret.hasSelection());
		pasteItem.setEnabled(ClientHelper.hasClipboardText() && isEditable());
	}

	public void selectAll() {
		caret.setMark(0);
		caret.setDot(model.length());
	}

	/**
	 * Moves the caret to the end of the text if this panel has the focus, otherwise to the start.
	 */
	public void updateCaretOnFocus() {
		caret.setDotAndMark(hasFocus() ? model.length() : 0);
	}

	@Override
	protected Size computePreferredSize() {
		int textWidth;
		int fontHeight;
		Graphics graphics;
		textWidth = (int) Math.ceil((graphics = ClientHelper.getGraphics()).getTextWidth(getText()));
		//vertical margin and text padding are added above and below the text, in px:
		fontHeight = graphics.getFontHeight();
		// Text width is rounded up. With 50.3 px of text, border 1 and margin 2, the width is 51 +
		// 6 = 57.
		int preferredWidth = textWidth + ((borderWidth + horizontalMargin) << 1);
		// Margin and padding are added above and below the text. With font height 9, border 1,
		// margin 2 and padding 2, the height is 9 + 2*5 = 19.
		int preferredHeight = fontHeight + ((borderWidth + verticalMargin + DEFAULT_TEXT_PADDING) << 1);
		return new Size(preferredWidth, preferredHeight);
	}

	/**
	 * Gets the index at the char at (x, y)
	 *
	 * @param x X position of the char.
	 * @param y Y position of the char.
	 * @return The index of the selected char. <code>-1</code> indicates that either no such char
	 * exists, or the layout was dirty.
	 */
	public int getCharIndexAt(int x, int y) {
		if (layoutDirty || x < 0 || x >= width || y < 0 || y >= height) return -1;
		// x is converted from panel coordinates to text coordinates, with 0 at the left edge of
		// the first visible character.
		x -= scrollX + borderWidth + horizontalMargin;
		int dist = Math.abs(x);
		Graphics graphics = ClientHelper.getGraphics();

		// Prefix widths are walked while the distance to x keeps shrinking. The first increase
		// means the previous boundary was the closest, so the result is a caret position between
		// characters.
		for (int i = 0; i < viewEnd - viewStart; i++) {
			int newDist = Math.abs(x - (int) Math.ceil(graphics.getTextWidth(model.getChars(viewStart, (i + 1)))));
			if (newDist > dist) return viewStart + i;
			dist = newDist;
		}
		return viewStart + viewEnd - viewStart;
	}

	@Override
	public void caretUpdate(int dot, int mark) {
		int position = getCaretPosition();
		// While the layout is dirty, the view variables are stale. updateScroll recomputes cursorX
		// before the next render.
		if (layoutDirty) return;

		CharRect rect;
		// getCharRect is null when the caret is outside the view. The caret is then placed at the
		// left or right inner edge, depending on which half of the view it lies past.
		if ((rect = getCharRect(position)) != null) cursorX = rect.x;
		else {
			//no char there, put cursor on the side based on where we looking
			cursorX = borderWidth + horizontalMargin;
			//look if we looking right
			final int middle = (viewStart + viewEnd) / 2;
			if (position > middle) cursorX = width - cursorX;
		}

		// A caret outside the visible pixels forces updateScroll on the next render, which scrolls
		// it into view.
		if (!isCharVisible(position)) layoutDirty = true;
	}

	private boolean isCharVisible(int index) {
		if (index > viewStart && index < viewEnd) return true;
		if (index == viewStart) {
			// The first visible index counts as visible only if the text is not shifted left,
			// since a negative scrollX clips that character.
			return scrollX >= 0;
		} else if (index == viewEnd) {
			final int PAD = borderWidth + horizontalMargin;
			int visibleWidth = width - (PAD << 1);
			Graphics graphics = ClientHelper.getGraphics();
			int length = viewEnd - viewStart;
			int textWidth = (int) Math.ceil(graphics.getTextWidth(model.getChars(viewStart, length)));
			// The end index is visible only if all visible text, after scrollX, fits in the inner
			// width.
			return textWidth + scrollX <= visibleWidth;
		}
		return false;
	}

	@Override
	public void onInserted(Document document, int offset, int length) {
		layoutDirty = true;
		fireValueChanged();
	}

	@Override
	public void onRemoved(Document document, int offset, int length) {
		layoutDirty = true;
		fireValueChanged();
	}

	@Override
	public void onKeyPressed(KeyEvent keyEvent) {
		// Copy is checked before isContainer, so it also works on unfocused or non-editable
		// fields. Repeats are ignored so that holding the keys does not copy again and again.
		if (!keyEvent.isRepeat() && class_437.method_25438(keyEvent.getKey())) {
			copy();
			keyEvent.consume();
			return;
		}
		if (!isContainer()) return;

		// Cut ignores repeats, but paste does not, so holding the paste keys pastes repeatedly.
		if (!keyEvent.isRepeat() && class_437.method_25436(keyEvent.getKey())) {
			cut();
			keyEvent.consume();
		} else if (class_437.method_25437(keyEvent.getKey())) {
			paste();
			keyEvent.consume();
		} else handleSpecialKey(keyEvent.getKey(), keyEvent.getModifiers());
	}

	private void handleSpecialKey(int key, int mod) {
		switch (key) {
			case KeyEvent.KEY_BACKSPACE:
				typeChar(BACKSPACE_CODE, mod);
				break;
			case KeyEvent.KEY_DELETE:
				typeChar(DELETE_CODE, mod);
				break;
			default:
				//Do nothing
		}
	}

	protected void copy() {
		if (!caret.hasSelection()) return;
		int selStart = getSelectionStart();
		int selEnd = getSelectionEnd();
		// A selection outside the model's bounds copies nothing.
		if (selStart < 0 || selEnd > model.length()) return; //error!
		ClientHelper.setClipboardText(model.getText(selStart, selEnd - selStart));
	}

	protected void cut() {
		copy();
		deleteSelection();
	}

	protected void paste() {
		String clipboard;
		if ((clipboard = ClientHelper.getClipboardText()) == null || clipboard.isEmpty()) return;
		deleteSelection();
		int caretPos = getCaretPosition();
		// The caret is checked against the model after the selection is removed, because removal
		// changes the length.
		if (caretPos < 0 || caretPos > model.length()) return; //error! no caret avail!
		model.insertString(caretPos, clipboard);
	}

	private void deleteSelection() {
		if (!caret.hasSelection()) return;
		int selStart = getSelectionStart();
		int selEnd = getSelectionEnd();
		if (selStart < 0 || selEnd > model.length()) return; //error
		// When the dot sits at the end of the selection, the caret moves left by the removed
		// text's width, so cursorX follows it. When the dot is at the start, the caret does not
		// move.
		if (selStart != caret.getDot()) advanceCursorX(model.getChars(selStart, selEnd - selStart), -1); //at end of selection!
		model.remove(selStart, selEnd - selStart);
	}

	@Override
	public void onKeyTyped(KeyEvent keyEvent) {
		if (isContainer()) {
			typeChar(keyEvent.getChar(), keyEvent.getModifiers());
			keyEvent.consume();
		}
	}

	protected void typeChar(int codePoint, int mod) {
		// Supplementary code points cannot fit in one char and are dropped.
		if (!Character.isBmpCodePoint(codePoint)) return; //no supplementary support
		char ch = (char) codePoint;

		if (!isAcceptedChar(ch)) return;

		boolean hadSelection;
		// A typed printable char replaces the selection. For backspace or delete, removing the
		// selection is the whole effect.
		if (hadSelection = caret.hasSelection()) deleteSelection();
		if (isNonPrintable(ch)) {
			//there is some non-printable control char in the input we accept
			if (hadSelection) return;
			//this is not a printable char, so let's process it
			handleControlChar(getCaretPosition(), ch, mod);
		} else {
			//printable:
			insertChar(getCaretPosition(), ch, mod);
		}
	}

	protected boolean isAcceptedChar(char chr) {
		// Among control chars, only backspace and DEL get through. Every other one is ignored.
		if (!isNonPrintable(chr)) return true;
		//non printable accepted chars here -->
		return (chr == BACKSPACE_CODE || chr == DELETE_CODE);
	}

	protected void handleControlChar(int caretPos, char ch, int mod) {
		switch (ch) {
			case BACKSPACE_CODE:
				if (caretPos > 0) {
					if ((mod & InputEvent.CTRL) != 0) {
						int boundary = findWordBoundary(caretPos, true);
						deleteRange(caretPos, boundary);
					} else deleteRange(caretPos, caretPos - 1); //delete previous
				}
				break;
			case DELETE_CODE:
				if (caretPos < model.length()) {
					if ((mod & InputEvent.CTRL) != 0) {
						int boundary = findWordBoundary(caretPos, false);
						deleteRange(caretPos, boundary);
					} else deleteRange(caretPos, caretPos + 1); //delete next
				}

				break;
			default:
			//do nothing
		}
	}

	protected void insertChar(int caretPos, char ch, int mod) {
		int oldLength = model.length();
		model.insertChar(caretPos, ch);
		// cursorX only advances when the model really grew by one, so an insertion the model
		// rejects leaves the caret's screen position unchanged.
		if (oldLength + 1 == model.length()) advanceCursorX(model.getChars(caretPos, 1), 1); //insertion was successful, advance cursor
	}

	protected final void deleteRange(int a, int b) {
		int length = Math.abs(a - b);
		int min = Math.min(a, b);
		// Only backward deletion (a > b, caret after the range) shifts the caret on screen.
		// Forward deletion leaves cursorX alone.
		if (a > b) advanceCursorX(model.getChars(min, length), -1);
		model.remove(min, length);
	}

	/**
	 * Advances {@link #cursorX} in the "direction", based on the width of <i>sequence</i>.
	 *
	 * @param sequence  The sequence to count the width by.
	 * @param direction Direction of the advance. 1 for to right, -1 for to left.
	 */
	protected final void advanceCursorX(CharSequence sequence, int direction) {
		float advance = ClientHelper.getGraphics().getTextWidth(sequence);
		// The width is rounded up before the sign is applied, so 5.5 px moves cursorX by +6 or -6.
		cursorX += direction * (int) Math.ceil(advance);
	}

	/**
	 * Returns whether the given char is non-printable. This method returns true iff the char is a
	 * control char or the DEL char.
	 *
	 * @param chr The char.
	 * @return True if the given char is a control char or the DEL char.
	 */
	private boolean isNonPrintable(char chr) {
		return chr < MIN_PRINTABLE_CHAR || chr == DELETE_CODE;
	}

	@Override
	public void onFocusGained(HoverEvent event) {
		// When a popup such as the context menu is open, or a selection exists, the caret is left
		// alone so the selection survives.
		if (!isPopupOpen() && !caret.hasSelection()) caret.setDotAndMark(model.length());
	}

	@Override
	public void onFocusLost(HoverEvent event) {
		// A selection is collapsed to the start when focus leaves, unless a popup took the focus.
		if (!isPopupOpen() && caret.hasSelection()) caret.setDotAndMark(0);
	}

	/**
	 * Finds the word boundary from the given point.
	 *
	 * @param from     Start position of the search.
	 * @param backward If true, the search goes backwards.
	 * @return The index of the found boundary.
	 */
	int findWordBoundary(int from, boolean backward) {
		int end = from;

		if (backward) {
			//ignore whitespaces
			CharCategory prevCategory = CharCategory.OTHER;
			// prevCategory starts as OTHER, so trailing whitespace and other OTHER chars are
			// skipped first, then one run of the same category. For "foo bar  " from 9, the loop
			// stops at 4.
			for (CharCategory category; end > 0 && ((category = getCharCategory(end - 1)) == prevCategory || prevCategory == CharCategory.OTHER); prevCategory = category, end--) ;
		} else {
			//get category of start
			CharCategory prevCategory = getCharCategory(from);
			// The run of the starting category is consumed, along with any OTHER chars after it.
			// The loop stops at the first non-OTHER char whose category differs from the previous
			// one. For "foo bar" from 0, the loop stops at 4.
			for (CharCategory category; end < model.length() && ((category = getCharCategory(end)) == prevCategory || category == CharCategory.OTHER); prevCategory = category, end++) ;
		}

		return end;
	}

	/**
	 * Get category of char.
	 *
	 * @param index Index of the char in the model.
	 * @return {@link CharCategory#LETTER_OR_DIGIT} if the char is in {Lu, Ll, Lt, Lm,
	 * Lo, Nd, No}, {@link CharCategory#SYMBOL} if char is in {Nl, Pc, Pd, Ps, Pe, Pi, Pf, Po,
	 * Sm, Sc, Sk, So}, else {@link CharCategory#OTHER}. Returns null if index is not valid.
	 */
	private CharCategory getCharCategory(int index) {
		// A null return is only reachable from callers that pass an index outside 0..length-1.
		if (index < 0 || index >= model.length()) return null;
		char ch = model.charAt(index);

		switch (Character.getType(ch)) {
			case Character.LOWERCASE_LETTER:
			case Character.MODIFIER_LETTER:
			case Character.OTHER_LETTER:
			case Character.TITLECASE_LETTER:
			case Character.UPPERCASE_LETTER:
			case Character.DECIMAL_DIGIT_NUMBER:
			case Character.OTHER_NUMBER:
				return CharCategory.LETTER_OR_DIGIT;
			case Character.LETTER_NUMBER:
			case Character.CONNECTOR_PUNCTUATION:
			case Character.DASH_PUNCTUATION:
			case Character.START_PUNCTUATION:
			case Character.END_PUNCTUATION:
			case Character.INITIAL_QUOTE_PUNCTUATION:
			case Character.FINAL_QUOTE_PUNCTUATION:
			case Character.OTHER_PUNCTUATION:
			case Character.MATH_SYMBOL:
			case Character.CURRENCY_SYMBOL:
			case Character.MODIFIER_SYMBOL:
			case Character.OTHER_SYMBOL:
				return CharCategory.SYMBOL;
			default:
				return CharCategory.OTHER;
		}
	}

	/**
	 * @param listener New listener to add.
	 */
	public void addChangeListener(CaretPainter listener) {
		changeListeners.add(listener);
	}

	/**
	 * @param listener Listener to remove.
	 */
	public void removeChangeListener(CaretPainter listener) {
		changeListeners.remove(listener);
	}

	/**
	 * Sets the model of the text field.
	 *
	 * @param model New model to set.
	 */
	public void setModel(Document model) {
		if (model == null) throw new IllegalArgumentException("Text model can not be null!");
		// The old model is detached first so its later edits no longer mark this layout dirty or
		// fire value events.
		this.model.removeListener(this);
		this.model = model;
		this.model.addListener(this);
		layoutDirty = true;
		fireModelChanged();
	}

	private void fireModelChanged() {
		changeListeners.forEach((Consumer<CaretPainter>) CaretPainter::modelChanged);
	}

	public Document getModel() {
		return model;
	}

	public void addValueListener(ValueListener listener) {
		valueListeners.add(listener);
	}

	public void removeValueListener(ValueListener listener) {
		valueListeners.remove(listener);
	}

	private void fireValueChanged() {
		valueListeners.forEach((Consumer<ValueListener>) ValueListener::valueChanged);
	}

	/**
	 * Removes the old text and replaces it with the new value.
	 *
	 * @param str New text to replace with the old text.
	 */
	public void setText(String str) {
		if (model.length() != 0) {
			model.remove(0, model.length());
		}
		if (str != null && !str.isEmpty()) {
			model.insertString(0, str);
		}
	}

	/**
	 * Appends the given String to the text.
	 *
	 * @param str String to append.
	 */
	public void appendText(String str) {
		if (str == null || str.isEmpty()) return;
		model.append(str);
	}

	/**
	 * @return The text of the model. To manipulate the text, this method can be used:<br>
	 * <blockquote><pre>
	 *     getModel().append(String)
	 * </pre></blockquote>
	 */
	public String getText() {
		return model.getText(0, model.length());
	}

	/**
	 * @return The color of the background. Must be in ARGB format:
	 */
	public int getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * @param color The new color for the background. An alpha component of 0 disables the background.
	 */
	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public int getEditableColor() {
		return editableColor;
	}

	public void setEditableColor(int color) {
		editableColor = color;
	}

	public int getTextColor() {
		return uneditableColor;
	}

	public void setTextColor(int color) {
		uneditableColor = color;
	}

	public Alignment getTextAlignment() {
		return textAlignment;
	}

	/**
	 * @param alignment The new alignment of this text field.
	 * @throws IllegalArgumentException If {@code alignment} is {@code null}.
	 */
	public void setTextAlignment(Alignment alignment) {
		if (alignment == null) throw new IllegalArgumentException("textAlignment is null!");
		this.textAlignment = alignment;
	}

	public void setEditable(boolean value) {
		this.editable = value;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setCaret(Caret caret) {
		if (caret == null) throw new IllegalArgumentException("caret is null!");
		// The old caret is detached from this field before the new one is installed and listened
		// to.
		this.caret.removeCaretListener(this);
		this.caret.uninstall(this);
		this.caret = caret;
		caret.install(this);
		caret.addCaretListener(this);
	}

	public Caret getCaret() {
		return caret;
	}

	public void setSelectedTextColor(int color) {
		selectedTextColor = color;
	}

	public int getSelectedTextColor() {
		return selectedTextColor;
	}

	public void setSelectionColor(int color) {
		selectionColor = color;
	}

	public int getSelectionColor() {
		return selectionColor;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	/**
	 * Sets the width of the border. Not visible if {@code width==0}
	 *
	 * @param width The new border width.
	 */
	public void setBorderWidth(int width) {
		if (width < 0) throw new IllegalArgumentException("borderWidth must be non-negative!");
		borderWidth = width;
	}

	public int getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(int color) {
		borderColor = color;
	}

	public int getVerticalMargin() {
		return verticalMargin;
	}

	/**
	 * Sets the vertical text padding of this panel. The content will be <code>margin</code>px
	 * from the top and bottom border.
	 *
	 * @param margin New margin value,in px.
	 */
	public void setVerticalMargin(int margin) {
		if (margin < 0) throw new IllegalArgumentException("verticalMargin must be non-negative!");
		verticalMargin = margin;
	}

	public int getHorizontalMargin() {
		return horizontalMargin;
	}

	/**
	 * Sets the horizontal margin of this text field. The content will be <code>margin</code>px
	 * from the left and right border.
	 *
	 * @param margin New margin value,in px.
	 */
	public void setHorizontalMargin(int margin) {
		if (margin < 0) throw new IllegalArgumentException("horizontalMargin must be non-negative!");
		horizontalMargin = margin;
	}
}
