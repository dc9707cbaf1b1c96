/*
 * Decides whether a given input event satisfies this binding.
 */
package core;

public interface Binding{
    boolean matches(InputEvent event);
}
