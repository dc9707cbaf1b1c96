package core;

public final class HoverEvent extends InputEvent{
    public static final int TYPE_ENTER = 300;
    public static final int TYPE_EXIT = 301;
    public static final int TYPE_ENTER_ID = 300;
    public static final int TYPE_EXIT_ID = 301;
    private final int type;

    public HoverEvent(int type){
        if(type < TYPE_ENTER_ID || type > TYPE_EXIT_ID){
            type = 0;
        }
        this.type = type;
    }

    @Override
    public int getType(){
        return type;
    }

    public static HoverEvent enter(){
        return new HoverEvent(TYPE_ENTER);
    }

    public static HoverEvent exit(){
        return new HoverEvent(TYPE_EXIT);
    }
}
