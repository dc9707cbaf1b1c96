/*
 * Unit tests for the core value helpers: ColorMath conversions, channel setters, hex text and Lab
 * similarity; MathUtil clamping and epsilon comparison; CharSlice bounds; and TickRateAverager
 * timing. Each test builds its own inputs and shares no state.
 */
package core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ValueUtilTest {
	// ColorMath round-trips a colour and sets channels
	@Test
	void colorRoundTripsThroughHsbAndSetsChannels() {
		for (int c : new int[] {ColorMath.CRIMSON, ColorMath.DARK_CYAN, ColorMath.GOLD, ColorMath.BLUE, ColorMath.WHITE, ColorMath.BLACK, ColorMath.MAGENTA}) {
			double[] hsb = ColorMath.rgbToHsb(c);
			assertEquals(c, ColorMath.hsbToRgb(hsb[0], hsb[1], hsb[2]), Integer.toHexString(c));
		}
		// Hue 1.0 is expected to give pure red, the same as hue 0.
		assertEquals(ColorMath.RED, ColorMath.hsbToRgb(1.0, 1, 1));
		assertEquals(0x80112233, ColorMath.withAlpha(0xFF112233, 0.5));
		// A channel fraction of 0.5 becomes 0x80, since 0.5 * 255 = 127.5 is expected to round up
		// to 128.
		assertEquals(0xFF802233, ColorMath.withRed(0xFF112233, 0.5));
		assertEquals(0xFF118033, ColorMath.withGreen(0xFF112233, 0.5));
		assertEquals(0xFF112280, ColorMath.withBlue(0xFF112233, 0.5));
		assertEquals(0xFF112233, ColorMath.toOpaque(0x00112233));
		assertEquals(0xFFEEDDCC, ColorMath.invert(0xFF112233));
	}

	@Test
	void hexFormatsAndParses() {
		// The RGB form drops the alpha byte 0x80 and the ARGB form keeps it.
		assertEquals("112233", ColorMath.toRgbHex(0x80112233));
		assertEquals("80112233", ColorMath.toArgbHex(0x80112233));
		// Six digits are expected to parse as an opaque colour.
		assertEquals(0xFF112233, ColorMath.parseColor("112233"));
		assertEquals(0x80112233, ColorMath.parseColor("80112233"));
		// Text that is not hex is expected to give opaque black.
		assertEquals(0xFF000000, ColorMath.parseColor("zz"));
	}

	@Test
	void labPutsWhiteAtFullLightnessAndJudgesSimilarity() {
		assertEquals(100, ColorMath.rgbToLab(255, 255, 255)[0], 0.1);
		assertEquals(0, ColorMath.rgbToLab(0, 0, 0)[0], 1e-9);
		assertTrue(ColorMath.isSimilar(0xFF808080, 0xFF818181));
		// A step of 10 in red alone is expected to count as different, while 1 on every channel
		// does not.
		assertFalse(ColorMath.isSimilar(0xFF808080, 0xFF8A8080));
	}

	@Test
	void mathUtilClampsAndComparesWithEpsilon() {
		assertEquals(3, MathUtil.clamp(7, -3, 3));
		assertEquals(-3L, MathUtil.clamp(-9L, -3L, 3L));
		assertEquals(0.5f, MathUtil.clamp(0.5f, 0f, 1f));
		assertEquals(1.0, MathUtil.clamp(Double.POSITIVE_INFINITY, 0.0, 1.0));
		assertTrue(MathUtil.approxEquals(0.1f + 0.2f, 0.3f));
		// A gap of 0.00002 is expected to exceed the epsilon, unlike the float rounding error
		// above.
		assertFalse(MathUtil.approxEquals(0.3, 0.30002));
	}

	@Test
	void charSliceViewsPartOfAnArray() {
		CharSlice s = new CharSlice("hello world".toCharArray(), 6, 5);
		assertEquals("world", s.toString());
		assertEquals('w', s.charAt(0));
		assertEquals("or", s.subSequence(1, 3).toString());
		assertThrows(StringIndexOutOfBoundsException.class, () -> s.charAt(5));
		assertThrows(StringIndexOutOfBoundsException.class, () -> s.subSequence(0, 6));
		// Offset 2 plus length 2 runs past a 3-char array.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> new CharSlice(new char[3], 2, 2));
	}

	// The averager gives the ticks per second it was fed; a gap longer than its window counts only the window
	@Test
	void tickRateAveragerAveragesTicksPerSecond() throws InterruptedException {
		TickRateAverager averager = new TickRateAverager(1);
		averager.addTicks(60);
		// No time has passed yet, so the average is expected to be zero.
		assertEquals(0f, averager.getAverage());
		Thread.sleep(2050);
		averager.addTicks(0);
		// 60 ticks over about two seconds gives about 30; the tolerance of 2 allows for sleep
		// timing.
		assertEquals(30f, averager.getAverage(), 2f);
	}
}
