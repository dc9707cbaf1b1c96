package core;

public interface HoverListener{
    default void onExit(HoverEvent event){
        
    }

    default void onEnter(HoverEvent event){
        
    }
}
