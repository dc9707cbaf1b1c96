package core;

public final class FocusEvent extends InputEvent{
    public static final int TYPE_GAINED = 300;
    public static final int TYPE_LOST = 301;
    public static final int TYPE_GAINED_ID = 300;
    public static final int TYPE_LOST_ID = 301;
    private final int type;

    public FocusEvent(int type){
        if(type < TYPE_GAINED_ID || type > TYPE_LOST_ID){
            type = 0;
        }
        this.type = type;
    }

    @Override
    public int getType(){
        return type;
    }

    public static FocusEvent gained(){
        return new FocusEvent(TYPE_GAINED);
    }

    public static FocusEvent lost(){
        return new FocusEvent(TYPE_LOST);
    }
}
