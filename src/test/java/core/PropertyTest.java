/*
 * Tests the value rules of the property types: rounding to a step and clamping to a range, reset
 * to the default, independent copies, equality by definition rather than value, change listeners,
 * accepted values that lock editing, and byte data that is never shown. Each test builds its
 * properties directly and checks them through their getters, with no shared state between tests.
 */
package core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PropertyTest {
	// A property rounds to its step, clamps, resets to its default and copies
	@Test
	void intPropertyRoundsClampsResetsAndCopies() {
		IntRangeProperty p = new IntRangeProperty("tps", 50, 0, 100, 10);
		// With step 10 from 0, 57 rounds up to 60 and 53 down to 50; 250 clamps to the maximum 100
		// and -7 to the minimum 0.
		assertEquals(60, p.setValue(57).getValue());
		assertEquals(50, p.setValue(53).getValue());
		assertEquals(100, p.setValue(250).getValue());
		assertEquals(0, p.setValue(-7).getValue());
		assertFalse(p.isDefault());
		p.reset();
		assertEquals(50, p.getValue());
		assertTrue(p.isDefault());

		p.setValue(70);
		// The copy starts at 70 with an equal definition, but setting it to 20 leaves the original
		// at 70, so values are not shared.
		IntRangeProperty copy = (IntRangeProperty) p.copy();
		assertEquals(70, copy.getValue());
		assertTrue(copy.isEqualTo(p));
		copy.setValue(20);
		assertEquals(70, p.getValue());
	}

	@Test
	void floatPropertyRoundsToNearestStepBothWays() {
		FloatRangeProperty p = new FloatRangeProperty("speed", 0.5f, 0f, 1f, 0.25f);
		// With step 0.25, 0.6 is 0.1 from 0.5 and 0.15 from 0.75, so it goes to 0.5; 0.63 is 0.12
		// from 0.75 and 0.13 from 0.5, so it goes to 0.75.
		assertEquals(0.5f, p.setValue(0.6f).getValue(), 1e-6);
		assertEquals(0.75f, p.setValue(0.63f).getValue(), 1e-6);
		assertEquals(1f, p.setValue(2f).getValue(), 1e-6);
		assertEquals(0f, p.setValue(-0.2f).getValue(), 1e-6);
		// Built without a step, the property keeps 0.3 unrounded.
		assertEquals(0.3f, new FloatRangeProperty("free", 0.3f, 0f, 1f).getValue(), 1e-6);
		p.reset();
		assertTrue(p.isDefault());
	}

	@Test
	void equalityComparesDefinitionNotValue() {
		IntRangeProperty a = new IntRangeProperty("a", 5, 0, 10);
		// A different current value still counts as equal, but a different step or default does
		// not, and an int and a float property are not even compatible.
		assertTrue(a.isEqualTo(new IntRangeProperty("a", 5, 0, 10).setValue(8)));
		assertFalse(a.isEqualTo(new IntRangeProperty("a", 5, 0, 10, 2)));
		assertFalse(a.isEqualTo(new IntRangeProperty("a", 4, 0, 10)));
		assertFalse(a.isCompatible(new FloatRangeProperty("a", 5f)));
		assertTrue(new StringProperty("s", "x").isEqualTo(new StringProperty("s", "x").setValue("y")));
		assertFalse(new BooleanProperty("b", true).isEqualTo(new BooleanProperty("b", false)));
	}

	@Test
	void booleanAndStringPropertiesResetAndCopy() {
		BooleanProperty b = new BooleanProperty("flag", true);
		b.setValue(false);
		assertFalse(b.isDefault());
		Property bc = b.copy();
		// The copy keeps false after the original is reset, so reset does not reach copies.
		assertEquals(false, bc.getValueObject());
		b.reset();
		assertTrue(b.isDefault());
		assertEquals(false, bc.getValueObject());

		// The third argument false makes the property non-persistent, and the copy keeps that.
		StringProperty s = new StringProperty("name", "steve", false);
		Property sc = s.setValue("alex").copy();
		assertEquals("alex", sc.getValueObject());
		assertFalse(sc.isPersistent());
		sc.reset();
		assertTrue(sc.isDefault());
	}

	@Test
	void changeListenersHearOnlyRealChanges() {
		List<Object> heard = new ArrayList<>();
		IntRangeProperty p = new IntRangeProperty("n", 4, 0, 10, 2);
		p.addChangeListener(q -> heard.add(q.getValueObject()));
		p.setValue(5); // rounds back to 4: no change
		p.setValue(8);
		p.reset();
		// Only the real changes are heard, 8 and then the reset to 4; the copy's change adds
		// nothing, so listeners are not carried over to copies.
		assertEquals(List.of(8, 4), heard);
		p.copy().setValue(2);
		assertEquals(2, heard.size());
	}

	@Test
	void acceptedValueIsShownLocksEditingAndIsCopied() {
		BooleanProperty p = new BooleanProperty("pvp", true);
		assertTrue(p.isEditable());
		// An accepted value changes only what is displayed: the value stays true, editing and
		// enabling are off, and a copy displays the accepted value too; accepting null lifts the
		// lock.
		p.acceptValue(false);
		assertEquals(false, p.getDisplayValue());
		assertEquals(true, p.getValue());
		assertFalse(p.isEditable());
		assertFalse(p.isEnabled());
		assertEquals(false, p.copy().getDisplayValue());
		p.acceptValue(null);
		assertTrue(p.isEditable());
		assertEquals(true, p.getDisplayValue());
	}

	@Test
	void bytesPropertyIgnoresValuesAndIsNotShown() {
		byte[] data = {1, 2, 3};
		BytesProperty p = new BytesProperty("skin", "png", data);
		// setValue is ignored and the value object is null, yet the property is not at its default
		// and is never shown; the copy holds the very same array.
		p.setValue("x");
		assertNull(p.getValueObject());
		assertFalse(p.isDefault());
		assertFalse(p.isShown());
		assertTrue(new IntRangeProperty("n", 1).isShown());
		BytesProperty c = (BytesProperty) p.copy();
		assertSame(data, c.getData());
		assertEquals("png", c.getTypeName());
	}

	@Test
	void clampedIntPropertyClampsAndTakesItsDefaultFromTheFunction() {
		ClampedIntProperty p = new ClampedIntProperty("p", 5, 0, 10);
		// Without a step the value is only clamped, 20 to 10 and -3 to 0.
		assertEquals(10, p.setValue(20).getValueObject());
		assertEquals(0, p.setValue(-3).getValueObject());
		p.reset();
		assertTrue(p.isDefault());

		// The default comes from the function, max 8 / 2 = 4; the copy holds 8 after the clamp and
		// on reset runs the function again to get 4.
		ClampedIntProperty f = new ClampedIntProperty("f", q -> ((ClampedIntProperty) q).getMax() / 2, 0, 8);
		assertEquals(4, f.getValueObject());
		ClampedIntProperty c = (ClampedIntProperty) f.setValue(100).copy();
		assertEquals(8, c.getValueObject());
		assertEquals(8, c.setValue(9).getValueObject());
		c.reset();
		assertEquals(4, c.getValueObject());
	}
}
