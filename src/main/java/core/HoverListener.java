/*
 * Focus gained and lost callbacks; both default to doing nothing.
 */
package core;

public interface HoverListener{
    default void onFocusGained(HoverEvent event){
        
    }

    default void onFocusLost(HoverEvent event){
        
    }
}
