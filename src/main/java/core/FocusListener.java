package core;

public interface FocusListener{
    default void onFocusGained(FocusEvent event){
        
    }

    default void onFocusLost(FocusEvent event){
        
    }
}
