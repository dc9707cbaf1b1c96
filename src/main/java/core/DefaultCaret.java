/*
 * Keeps a text caret and selection for a TextField, where dot is the moving end and mark the fixed
 * end, both held between 0 and the document length. After install registers it with the field and
 * its document, key presses, mouse presses and drags move the ends through moveCaret, setPosition,
 * tryMoveTo and setSelection. Each of these clamps the ends, restarts the blink cycle when the dot
 * moves, and notifies the caret listeners. Document insertions and removals shift both ends so
 * they stay on the same text. paint is called once per frame and draws the caret only during the
 * visible half of the blink cycle.
 */
package core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

public class DefaultCaret implements KeyListener, MouseListener, HoverListener, CaretPainter, Caret, CaretModel {

    private static final int DEFAULT_BLINK_RATE = 500;
    private static final int DEFAULT_CARET_WIDTH = 1;
    private static final int DEFAULT_INSETS = 0;
    private static final int DEFAULT_CLICK_RATE = 500;

    private static final int NO_TIME = -1;

    private static final int BLINK_CYCLE_START = 0;

    private static final int SHIFT_MASK = 1;
    private static final int CTRL_MASK = 2;

    private TextField component;

    private Document document;

    /**
     * Holds CaretListener objects, each told the new dot and mark after every change.
     */
    private final List listeners = new ArrayList();
    private int dot;
    /**
     * The other end of the selection; nothing is selected when it equals dot.
     */
    private int mark = 0;
    private int insets;
    private int width;
    /**
     * NO_TIME until the first paint after install or focus, so no elapsed time is counted before
     * then.
     */
    private long lastBlinkTime;
    private int blinkRate;
    /**
     * Milliseconds into the current blink cycle, which lasts twice blinkRate.
     */
    private int blinkElapsed;
    private int clickRate;
    /**
     * Number of left presses in the current rapid sequence, read by onMousePressed to choose word
     * or whole-text selection.
     */
    private int clickCount;
    private long lastClickTime;
    private int color;

    public DefaultCaret()
    {
        dot = 0;
        width = DEFAULT_CARET_WIDTH;
        insets = DEFAULT_INSETS;
        lastBlinkTime = NO_TIME;
        blinkRate = DEFAULT_BLINK_RATE;
        blinkElapsed = 0;
        clickRate = DEFAULT_CLICK_RATE;
        clickCount = 0;
        lastClickTime = NO_TIME;
        color = 0xFFFFFFFF;
    }

    @Override
    public void install(TextField component)
    {
        if (this.component != null) {
            throw new IllegalStateException("Caret already bound!");
        }
        this.component = component;
        setDocument(component.getModel());
        component.addChangeListener(this);
        component.addMouseListener(this);
        component.addKeyListener(this);
        component.addStateListener(this);
        lastBlinkTime = NO_TIME;
        blinkElapsed = 0;
    }

    private void setDocument(Document document)
    {
        this.document = document;
        document.addListener(this);
        dot = document.length();
        mark = dot;
    }

    @Override
    public void uninstall(TextField old)
    {
        // Only the field's listeners are removed here; the document listener is dropped by
        // clearDocument.
        if (component == null) {
            throw new IllegalStateException("Caret not bound!");
        }
        component.removeChangeListener(this);
        component.removeMouseListener(this);
        component.removeKeyListener(this);
        component.removeStateListener(this);
        component = null;
        clearDocument(old.getModel());
    }

    private void clearDocument(Document doc)
    {
        if (document != null) {
            document.removeListener(this);
            document = null;
        }
    }

    @Override
    public void modelChanged()
    {
        clearDocument(document);
        setDocument(component.getModel());
    }

    @Override
    public void addCaretListener(CaretListener listener)
    {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null!");
        }
        listeners.add(listener);
    }

    @Override
    public void removeCaretListener(CaretListener listener)
    {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null!");
        }
        listeners.remove(listener);
    }

    private void notifyListeners()
    {
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            CaretListener target = (CaretListener) it.next();
            target.caretUpdate(dot, mark);
        }
    }

    protected void moveCaret(boolean backward, int flags)
    {
        if ((flags & SHIFT_MASK) == 0 && hasSelection()) {
            if (backward) {
                setDotAndMark(Math.min(dot, mark));
            } else {
                setDotAndMark(Math.max(dot, mark));
            }
            return;
        }
        if ((flags & CTRL_MASK) != 0) {
            setPosition(component.findWordBoundary(dot, backward), flags);
        } else {
            setPosition(backward? dot-1: dot+1, flags);
        }
    }

    protected void setPosition(int position, int flags)
    {
        if ((flags & SHIFT_MASK) != 0) {
            setDot(position);
        } else {
            setDotAndMark(position);
        }
    }

    protected boolean tryMoveTo(int x, int y, int flags)
    {
        int borderWidth = component.getBorderWidth();
        int limit = component.getWidth() - component.getBorderWidth();
        int shift = 0;
        if ((flags & SHIFT_MASK) != 0) {
            if (x < borderWidth) {
                x = borderWidth;
                shift = -1;
            } else if (x > limit - 1) {
                x = limit - 1;
                shift = 1;
            }
        }
        int index;
        if (x < borderWidth || x >= limit ||
            y < 0 || y >= component.getHeight() ||
            (index = component.getCharIndexAt(x, y)) == -1) {
            return false;
        }
        setPosition(index + shift, flags);
        return true;
    }

    @Override
    public void paint(Graphics graphics)
    {
        long currentTimeMillis = System.currentTimeMillis();
        // Each frame adds at most blinkRate, so a long pause between frames cannot skip over a
        // whole phase.
        if (lastBlinkTime != NO_TIME) {
            blinkElapsed += (int) Math.min(blinkRate, currentTimeMillis - lastBlinkTime);
        }
        lastBlinkTime = currentTimeMillis;
        // The caret is visible during the first half of each blink cycle.
        if (blinkElapsed <= blinkRate) {
            paintCaret(graphics);
        } else if (blinkElapsed >= (blinkRate << 1)) {
            blinkElapsed %= (blinkRate << 1);
        }
    }

    protected void paintCaret(Graphics graphics)
    {
        CharRect charRect;
        if ((charRect = component.getCharRect(dot)) == null) {
            return;
        }
        int borderWidth = component.getBorderWidth();
        int available = component.getWidth() - component.getBorderWidth() - width;
        // Keeps the caret inside the borders, so a dot past the last visible character is still
        // drawn at the edge.
        int x = MathUtil.clamp(charRect.x, borderWidth, available);
        int y = charRect.y + insets;
        int height;
        // Insets trim the top and bottom. If they consume the whole line height, nothing is drawn.
        if ((height = charRect.height - (insets << 1)) > 0) {
            graphics.fillRect(x, y, width, height, color);
        }
    }

    private int clampDot(int position)
    {
        if (position <= 0) {
            return 0;
        }
        if (position > document.length()) {
            return document.length();
        }
        return position;
    }

    @Override
    public int getDot()
    {
        return dot;
    }

    @Override
    public void setDotAndMark(int position)
    {
        int clamped;
        if ((clamped = clampDot(position)) == dot && clamped == mark) {
            return;
        }
        mark = clamped;
        dot = clamped;
        // Restarting the cycle makes the caret show at once after it moves.
        blinkElapsed = BLINK_CYCLE_START;
        notifyListeners();
    }

    @Override
    public int getPosition()
    {
        return dot;
    }

    @Override
    public void setDot(int position)
    {
        int clamped;
        if ((clamped = clampDot(position)) == dot) {
            return;
        }
        dot = clamped;
        blinkElapsed = BLINK_CYCLE_START;
        notifyListeners();
    }

    @Override
    public int getMark()
    {
        return mark;
    }

    @Override
    public void setMark(int position)
    {
        int clamped;
        // Moving only the mark leaves the blink cycle running, because the drawn caret stays put.
        if ((clamped = clampDot(position)) == mark) {
            return;
        }
        mark = clamped;
        notifyListeners();
    }

    private void setSelection(int dotPos, int markPos)
    {
        int newDot = clampDot(dotPos);
        int newMark = clampDot(markPos);
        if (newDot == dot && newMark == mark) {
            return;
        }
        if (newDot != dot) {
            blinkElapsed = BLINK_CYCLE_START;
        }
        dot = newDot;
        mark = newMark;
        notifyListeners();
    }

    @Override
    public boolean hasSelection()
    {
        if (dot == mark) {
            return false;
        }
        return true;
    }

    @Override
    public void onInserted(Document document, int offset, int length)
    {
        // An unfocused field with no selection keeps its caret where it is. Otherwise an insert at
        // or before an end pushes it right. For example, dot 5 with 3 characters inserted at 5
        // becomes 8.
        if (!component.hasFocus() && !hasSelection()) {
            return;
        }
        int dotPos;
        int markPos;
        if (offset <= (dotPos = this.dot)) {
            dotPos += length;
        }
        if (offset <= (markPos = this.mark)) {
            markPos += length;
        }
        setSelection(dotPos, markPos);
    }

    @Override
    public void onRemoved(Document document, int offset, int length)
    {
        int dotPos;
        int markPos;
        dotPos = this.dot;
        markPos = this.mark;
        if (offset == this.dot) {
            blinkElapsed = BLINK_CYCLE_START;
        }
        // An end past the removed range moves left by its length, and an end inside the range
        // snaps to its start. For example, removing 3 characters at offset 2 turns dot 7 into 4
        // and dot 4 into 2.
        if (offset + length < dotPos) {
            dotPos -= length;
        } else if (offset < dotPos) {
            dotPos = offset;
        }
        if (offset + length < markPos) {
            markPos -= length;
        } else if (offset < markPos) {
            markPos = offset;
        }
        setSelection(dotPos, markPos);
    }

    @Override
    public int getBlinkRate()
    {
        return blinkRate;
    }

    @Override
    public void setBlinkRate(int blinkRate)
    {
        // Must be positive because paint uses twice this value as the cycle length.
        if (blinkRate <= 0) {
            throw new IllegalArgumentException("blinkRate <= 0");
        }
        this.blinkRate = blinkRate;
        blinkElapsed = BLINK_CYCLE_START;
    }

    public int getClickRate()
    {
        return clickRate;
    }

    public void setClickRate(int clickRate)
    {
        // Resetting the count makes the next press start a new click sequence.
        if (clickRate < 0) {
            throw new IllegalArgumentException("clickRate < 0");
        }
        this.clickRate = clickRate;
        clickCount = 0;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        if (width < 0) {
            throw new IllegalArgumentException("Caret width is negative!");
        }
        this.width = width;
    }

    public int getInsets()
    {
        return insets;
    }

    public void setInsets(int insets)
    {
        if (insets < 0) {
            throw new IllegalArgumentException("Caret insets are negative!");
        }
        this.insets = insets;
    }

    public int getColor()
    {
        return color;
    }

    public void setColor(int color)
    {
        this.color = color;
    }

    @Override
    public void onMousePressed(MouseEvent event)
    {
        if (event.getButton() != MouseEvent.BUTTON_LEFT) {
            return;
        }

        int min;
        int max;
        // The old selection bounds are taken before the move, so a press landing outside them
        // starts a new click sequence.
        min = Math.min(dot, mark);
        max = Math.max(dot, mark);
        if (tryMoveTo(event.getX(), event.getY(), toMovementFlags(event.getModifiers()))) {
            long currentTimeMillis = System.currentTimeMillis();
            // The count also restarts when presses are further apart than clickRate milliseconds.
            if (dot < min || dot > max || currentTimeMillis - lastClickTime > clickRate) {
                clickCount = 0;
            }
            lastClickTime = currentTimeMillis;
            ++clickCount;
            // Even click counts select the word at the caret, odd counts from three on select everything.
            int parity;
            if ((parity = clickCount & 1) == 0) {
                // nextPos keeps the backward search from starting past the document end.
                int nextPos = Math.min(dot + 1, document.length());
                setSelection(component.findWordBoundary(nextPos, true),
                             component.findWordBoundary(dot, false));
            } else if (parity != 0 && clickCount >= 3) {
                setSelection(0, document.length());
            }
        }
        event.consume();
    }

    @Override
    public void onMouseDragged(MouseEvent event)
    {
        if (event.getButton() != MouseEvent.BUTTON_LEFT) {
            return;
        }
        // The row is clamped into the field, so dragging above or below it still selects along the
        // text. The Shift flag keeps the mark at the press position.
        int row = MathUtil.clamp(event.getY(), 0, component.getHeight() - 1);
        tryMoveTo(event.getX(), row, SHIFT_MASK);
        event.consume();
    }

    @Override
    public void onKeyPressed(KeyEvent event) {
        int flags;
        // When class_437.method_25439 accepts the key code, the whole document is selected.
        // Otherwise arrows, Home and End move the caret, with the modifiers applied.
        if(class_437.method_25439(event.getKey())) {
            setSelection(0, this.document.length());
            event.consume();
        } else {
            flags = this.toMovementFlags(event.getModifiers());
            switch(event.getKey()) {
                case GLFW.GLFW_KEY_LEFT:
                    this.moveCaret(true, flags);
                    event.consume();
                    break;
                case GLFW.GLFW_KEY_RIGHT:
                    this.moveCaret(false, flags);
                    event.consume();
                    break;
                case GLFW.GLFW_KEY_HOME:
                    this.setPosition(0, flags);
                    event.consume();
                    break;
                case GLFW.GLFW_KEY_END:
                    this.setPosition(this.document.length(), flags);
                    event.consume();
                default:
            }
        }
    }

    private int toMovementFlags(int flags)
    {
        int result = 0;
        if ((flags & GLFW.GLFW_MOD_SHIFT) != 0) {
            result |= SHIFT_MASK;
        }
        if ((flags & GLFW.GLFW_MOD_CONTROL) != 0) {
            result |= CTRL_MASK;
        }
        return result;
    }

    @Override
    public void onFocusGained(HoverEvent event)
    {
        // Setting lastBlinkTime to now means the time spent unfocused is not added to the cycle,
        // so the caret shows at once.
        blinkElapsed = BLINK_CYCLE_START;
        lastBlinkTime = System.currentTimeMillis();
        event.consume();
    }
}
