/*
 * Checks that each of the four property serializers writes a property into a class_2540 buffer and
 * reads back one of the serializer's value class with the same name, definition, value and
 * persistence.
 */
package core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2540;

class PropertySerializerTest {
	// Each serializer writes its property into a buffer and reads an equal one back
	@Test
	void serializersRoundTripThroughABuffer() {
		// Every property gets a non-default value first, so the read-back property's isDefault
		// being false shows the value itself crossed the buffer.
		Map<PropertySerializer, Property> cases = Map.of(
				new BooleanPropertySerializer(), new BooleanProperty("b", true, false).setValue(false),
				new IntPropertySerializer(), new IntRangeProperty("i", 20, 0, 100, 5).setValue(35),
				new FloatPropertySerializer(), new FloatRangeProperty("f", 1f, -2f, 2f, 0.5f).setValue(-1.5f),
				new StringPropertySerializer(), new StringProperty("s", "default").setValue("ünïcode"));
		cases.forEach((serializer, property) -> {
			class_2540 buf = new class_2540();
			serializer.write(buf, property);
			Property read = serializer.read(property.getName(), buf);
			// No bytes left over means read consumes exactly what write produced.
			assertEquals(0, buf.readableBytes());
			assertSame(serializer.getValueClass(), read.getClass());
			assertEquals(property.getName(), read.getName());
			assertTrue(read.isEqualTo(property), serializer.getName());
			assertEquals(property.getValueObject(), read.getValueObject());
			assertEquals(property.isPersistent(), read.isPersistent());
			assertFalse(read.isDefault());
		});
	}
}
