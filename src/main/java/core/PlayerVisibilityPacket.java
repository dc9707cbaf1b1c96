/*
 * Network message carrying an entity id and a visibility flag. read and write use the same
 * int-then-boolean layout. On the client, the flag is applied to the matching entity when that
 * entity is a class_742. The no-argument constructor leaves the fields at their defaults for read
 * to fill.
 */
package core;

import net.minecraft.class_1297;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_742;

public class PlayerVisibilityPacket implements NetworkPacket {
    private int entityId;
    private boolean visible;

    public PlayerVisibilityPacket() {
    }

    public PlayerVisibilityPacket(int entityId, boolean visible) {
        this.entityId = entityId;
        this.visible = visible;
    }

    @Override
    public void read(class_2540 buf) {
        // Must read in the same order write emits them: the int id first, then the boolean.
        entityId = buf.readInt();
        visible = buf.readBoolean();
    }

    @Override
    public void write(class_2540 buf) {
        buf.writeInt(entityId);
        buf.writeBoolean(visible);
    }

    @Override
    public void applyOnServer(PacketContext context, class_3222 player) {
    }

    @Override
    public void applyOnClient(PacketTask task) {
        class_310 client = class_310.method_1551();
        // Nothing happens when field_1687 is null; a missing entity fails the instanceof check and
        // is ignored.
        if (client.field_1687 != null) {
            class_1297 entity = client.field_1687.method_8469(entityId);

            if (entity instanceof class_742) {
                ((SkinPlayer) entity).setVisible(visible);
            }
        }
    }
}
