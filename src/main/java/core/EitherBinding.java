/*
 * Combines two bindings so that an event matches when either one does. The second binding is
 * tested only if the first fails.
 */
package core;

public class EitherBinding implements Binding{
    private final Binding first;
    private final Binding second;

    public EitherBinding(Binding first, Binding second){
        // Both parts are required, so matches never needs a null check.
        if(first == null || second == null){
            throw new IllegalArgumentException("Button strokes must not be null!");
        }
        this.first = first;
        this.second = second;
    }

    public Binding getFirst(){
        return first;
    }
    public Binding getSecond(){
        return second;
    }

    @Override
    public boolean matches(InputEvent event){
        if(first.matches(event) || second.matches(event)){
            return true;
        }
        return false;
    }
}
