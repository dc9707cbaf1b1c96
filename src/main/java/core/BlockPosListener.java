/*
 * Callback that receives a class_2338 together with a flag telling whether it is down.
 */
package core;

import net.minecraft.class_2338;

public interface BlockPosListener{
    void accept(class_2338 pos, boolean isDown);
}
