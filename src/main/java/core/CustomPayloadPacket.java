/*
 * Extends class_2596 with accessors for a class_2960 channel id and a class_2540 payload.
 */
package core;

import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2960;

public interface CustomPayloadPacket extends class_2596 {
    class_2960 getChannelId();

    class_2540 getPayload();
}
