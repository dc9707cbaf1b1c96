/*
 * Base for input events. It carries a type supplied by subclasses, modifier bit flags, the panel
 * currently handling the event, and a consumed flag that dispatch loops check.
 */
package core;

public abstract class InputEvent{
    public static final int NO_MODIFIERS = 0;
    public static final int NO_MODIFIER_MASK = NO_MODIFIERS;
    public static final int SHIFT = 1;
    public static final int CTRL = 1 << 1;
    public static final int ALT = 1 << 2;
    public static final int META = 1 << 3;
    public static final int MOD_5 = 1 << 4;
    public static final int MOD_6 = 1 << 5;
    /**
     * Subtraction binds before |, so this is 1 | 2 | 4 | 63 = 63, covering all six modifier bits.
     */
    public static final int ALL_MODIFIERS = SHIFT | CTRL | ALT | (MOD_6 << 1) - 1;
    private Panel parent = null;
    private boolean consumed = false;

    public abstract int getType();

    /**
     * Package-private, so only code in core, such as the dispatcher, sets the handling panel.
     */
    void setParent(Panel panel){
        parent = panel;
    }

    public Panel getParent(){
        return parent;
    }

    public void consume(){
        consumed = true;
    }

    public boolean isConsumed(){
        return consumed;
    }
}
