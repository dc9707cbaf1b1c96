/*
 * One serializer per property class: a tag name, the class it handles, and buffer read and write.
 */
package core;

import net.minecraft.class_2540;

public interface PropertySerializer
{
    Property read(String name, class_2540 buf);
    void write(class_2540 buf, Property property);

    String getName();
    Class getValueClass();
}
