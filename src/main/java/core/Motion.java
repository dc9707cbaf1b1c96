/*
 * Contract for a float value with a target, scaled and interpolated by a partial fraction.
 */
package core;

public interface Motion{
    float scale(float partial);
    float interpolate(float start, float end, float partial);
    void reset();
    void start();
    float getValue();
    float getTarget();
    void setValue(float value);
}
