/*
 * Event for gaining or losing focus, with type 300 or 301; the _ID constants hold the same values.
 */
package core;

public final class HoverEvent extends InputEvent{
    public static final int TYPE_GAINED = 300;
    public static final int TYPE_LOST = 301;
    public static final int TYPE_GAINED_ID = 300;
    public static final int TYPE_LOST_ID = 301;
    private final int type;

    public HoverEvent(int type){
        // Any type outside 300..301 is stored as 0, e.g. new HoverEvent(5).getType() returns 0.
        if(type < TYPE_GAINED_ID || type > TYPE_LOST_ID){
            type = 0;
        }
        this.type = type;
    }

    @Override
    public int getType(){
        return type;
    }

    public static HoverEvent gained(){
        return new HoverEvent(TYPE_GAINED);
    }

    public static HoverEvent lost(){
        return new HoverEvent(TYPE_LOST);
    }
}
