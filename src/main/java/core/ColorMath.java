/*
 * Packs and unpacks colors as 32-bit ARGB ints, with alpha in the top byte and blue in the bottom
 * byte, and converts between them and other color spaces. Perceptual comparison linearizes sRGB
 * components, converts them to CIE XYZ and then to CIELAB against the D65 white, and measures
 * Euclidean distance there. HSB conversion works on hue, saturation and brightness, each in 0..1.
 * Every named constant has alpha 0xFF. All methods are static and share no mutable state.
 */
package core;

/**
 * Provides several utilities for manipulating and constructing colors (ARGB
 * style for default).
 */
public class ColorMath {
	// Red-based
	public static final int INDIAN_RED = 0xFFCD5C5C;
	public static final int LIGHT_CORAL = 0xFFF08080;
	public static final int SALMON = 0xFFFA8072;
	public static final int DARK_SALMON = 0xFFE9967A;
	public static final int LIGHT_SALMON = 0xFFFFA07A;
	public static final int CRIMSON = 0xFFDC143C;
	public static final int RED = 0xFFFF0000;
	public static final int FIREBRICK = 0xFFB22222;
	public static final int DARK_RED = 0xFF8B0000;
	// Pink-based
	public static final int PINK = 0xFFFFC0CB;
	public static final int LIGHT_PINK = 0xFFFFB6C1;
	public static final int HOT_PINK = 0xFFFF69B4;
	public static final int DEEP_PINK = 0xFFFF1493;
	public static final int MEDIUM_VIOLET_RED = 0xFFC71585;
	public static final int PALE_VIOLET_RED = 0xFFDB7093;
	// Orange-based
	public static final int CORAL = 0xFFFF7F50;
	public static final int TOMATO = 0xFFFF6347;
	public static final int ORANGE_RED = 0xFFFF4500;
	public static final int DARK_ORANGE = 0xFFFF8C00;
	public static final int ORANGE = 0xFFFFA500;
	public static final int GOLD = 0xFFFFD700;
	// Yellow-based
	public static final int YELLOW = 0xFFFFFF00;
	public static final int LIGHT_YELLOW = 0xFFFFFFE0;
	public static final int LEMON_CHIFFON = 0xFFFFFACD;
	public static final int LIGHT_GOLDENROD_YELLOW = 0xFFFAFAD2;
	public static final int PAPAYA_WHIP = 0xFFFFEFD5;
	public static final int MOCCASIN = 0xFFFFE4B5;
	public static final int PEACH_PUFF = 0xFFFFDAB9;
	public static final int PALE_GOLDENROD = 0xFFEEE8AA;
	public static final int KHAKI = 0xFFF0E68C;
	public static final int DARK_KHAKI = 0xFFBDB76B;
	// Purple, violet, and magenta-based
	public static final int LAVENDER = 0xFFE6E6FA;
	public static final int THISTLE = 0xFFD8BFD8;
	public static final int PLUM = 0xFFDDA0DD;
	public static final int VIOLET = 0xFFEE82EE;
	public static final int ORCHID = 0xFFDA70D6;
	public static final int MAGENTA = 0xFFFF00FF;
	/**
	 * Same value as MAGENTA, so either name gives the same color.
	 */
	public static final int FUCHSIA = 0xFFFF00FF;
	public static final int MEDIUM_ORCHID = 0xFFBA55D3;
	public static final int MEDIUM_PURPLE = 0xFF9370DB;
	public static final int BLUE_VIOLET = 0xFF8A2BE2;
	public static final int DARK_VIOLET = 0xFF9400D3;
	public static final int DARK_ORCHID = 0xFF9932CC;
	public static final int DARK_MAGENTA = 0xFF8B008B;
	public static final int PURPLE = 0xFF800080;
	public static final int REBECCA_PURPLE = 0xFF663399;
	public static final int INDIGO = 0xFF4B0082;
	public static final int MEDIUM_SLATE_BLUE = 0xFF7B68EE;
	public static final int SLATE_BLUE = 0xFF6A5ACD;
	public static final int DARK_SLATE_BLUE = 0xFF483D8B;
	// Green-based
	public static final int GREEN_YELLOW = 0xFFADFF2F;
	public static final int CHARTREUSE = 0xFF7FFF00;
	public static final int LAWN_GREEN = 0xFF7CFC00;
	public static final int LIME = 0xFF00FF00;
	public static final int LIME_GREEN = 0xFF32CD32;
	public static final int PALE_GREEN = 0xFF98FB98;
	public static final int LIGHT_GREEN = 0xFF90EE90;
	public static final int MEDIUM_SPRING_GREEN = 0xFF00FA9A;
	public static final int SPRING_GREEN = 0xFF00FF7F;
	public static final int MEDIUM_SEA_GREEN = 0xFF3CB371;
	public static final int SEA_GREEN = 0xFF2E8B57;
	public static final int FOREST_GREEN = 0xFF228B22;
	public static final int GREEN = 0xFF008000;
	public static final int DARK_GREEN = 0xFF006400;
	public static final int YELLOW_GREEN = 0xFF9ACD32;
	public static final int OLIVE_DRAB = 0xFF6B8E23;
	public static final int OLIVE = 0xFF808000;
	public static final int DARK_OLIVE_GREEN = 0xFF556B2F;
	public static final int MEDIUM_AQUAMARINE = 0xFF66CDAA;
	public static final int DARK_SEA_GREEN = 0xFF8FBC8F;
	public static final int LIGHT_SEA_GREEN = 0xFF20B2AA;
	public static final int DARK_CYAN = 0xFF008B8B;
	public static final int TEAL = 0xFF008080;
	public static final int AQUA = 0xFF00FFFF;
	/**
	 * Same value as AQUA.
	 */
	public static final int CYAN = 0xFF00FFFF;
	// Blue-based
	public static final int LIGHT_CYAN = 0xFFE0FFFF;
	public static final int PALE_TURQUOISE = 0xFFAFEEEE;
	public static final int AQUAMARINE = 0xFF7FFFD4;
	public static final int TURQUOISE = 0xFF40E0D0;
	public static final int MEDIUM_TURQUOISE = 0xFF48D1CC;
	public static final int DARK_TURQUOISE = 0xFF00CED1;
	public static final int CADET_BLUE = 0xFF5F9EA0;
	public static final int STEEL_BLUE = 0xFF4682B4;
	public static final int LIGHT_STEEL_BLUE = 0xFFB0C4DE;
	public static final int POWDER_BLUE = 0xFFB0E0E6;
	public static final int LIGHT_BLUE = 0xFFADD8E6;
	public static final int SKY_BLUE = 0xFF87CEEB;
	public static final int LIGHT_SKY_BLUE = 0xFF87CEFA;
	public static final int DEEP_SKY_BLUE = 0xFF00BFFF;
	public static final int DODGER_BLUE = 0xFF1E90FF;
	public static final int CORNFLOWER_BLUE = 0xFF6495ED;
	public static final int ROYAL_BLUE = 0xFF4169E1;
	public static final int BLUE = 0xFF0000FF;
	public static final int MEDIUM_BLUE = 0xFF0000CD;
	public static final int DEEP_NAVY = 0xFF06066D;
	public static final int DARK_BLUE = 0xFF00008B;
	public static final int NAVY = 0xFF000080;
	public static final int MIDNIGHT_BLUE = 0xFF191970;
	// Brown-based
	public static final int CORNSILK = 0xFFFFF8DC;
	public static final int BLANCHED_ALMOND = 0xFFFFEBCD;
	public static final int BISQUE = 0xFFFFE4C4;
	public static final int NAVAJO_WHITE = 0xFFFFDEAD;
	public static final int WHEAT = 0xFFF5DEB3;
	public static final int BURLYWOOD = 0xFFDEB887;
	public static final int TAN = 0xFFD2B48C;
	public static final int ROSY_BROWN = 0xFFBC8F8F;
	public static final int SANDY_BROWN = 0xFFF4A460;
	public static final int GOLDENROD = 0xFFDAA520;
	public static final int DARK_GOLDENROD = 0xFFB8860B;
	public static final int PERU = 0xFFCD853F;
	public static final int CHOCOLATE = 0xFFD2691E;
	public static final int SADDLE_BROWN = 0xFF8B4513;
	public static final int SIENNA = 0xFFA0522D;
	public static final int BROWN = 0xFFA52A2A;
	public static final int MAROON = 0xFF800000;
	public static final int WHITE = 0xFFFFFFFF;
	// Nearly-white
	public static final int SNOW = 0xFFFFFAFA;
	public static final int HONEYDEW = 0xFFF0FFF0;
	public static final int MINT_CREAM = 0xFFF5FFFA;
	public static final int AZURE = 0xFFF0FFFF;
	public static final int ALICE_BLUE = 0xFFF0F8FF;
	public static final int GHOST_WHITE = 0xFFF8F8FF;
	public static final int WHITE_SMOKE = 0xFFF5F5F5;
	public static final int SEASHELL = 0xFFFFF5EE;
	public static final int BEIGE = 0xFFF5F5DC;
	public static final int OLD_LACE = 0xFFFDF5E6;
	// Off-white
	public static final int FLORAL_WHITE = 0xFFFFFAF0;
	public static final int IVORY = 0xFFFFFFF0;
	public static final int ANTIQUE_WHITE = 0xFFFAEBD7;
	public static final int LINEN = 0xFFFAF0E6;
	public static final int LAVENDER_BLUSH = 0xFFFFF0F5;
	public static final int MISTY_ROSE = 0xFFFFE4E1;
	// Grey-based
	public static final int GAINSBORO = 0xFFDCDCDC;
	public static final int LIGHT_GRAY = 0xFFD3D3D3;
	public static final int LIGHT_GREY = 0xFFD3D3D3;
	public static final int SILVER = 0xFFC0C0C0;
	public static final int DARK_GRAY = 0xFFA9A9A9;
	public static final int DARK_GREY = 0xFFA9A9A9;
	public static final int GRAY = 0xFF808080;
	public static final int GREY = 0xFF808080;
	public static final int DIM_GRAY = 0xFF696969;
	public static final int DIM_GREY = 0xFF696969;
	public static final int LIGHT_SLATE_GRAY = 0xFF778899;
	public static final int LIGHT_SLATE_GREY = 0xFF778899;
	public static final int SLATE_GRAY = 0xFF708090;
	public static final int SLATE_GREY = 0xFF708090;
	// Dark based
	public static final int DARK_SLATE_GRAY = 0xFF2F4F4F;
	public static final int DARK_SLATE_GREY = 0xFF2F4F4F;
	public static final int BLACK = 0xFF000000;
	
	/**
	 * Rows of the linear sRGB-to-XYZ matrix for the D65 white. Each row weights the linearized
	 * red, green and blue. The Y row sums to 1, so linear white maps to Y = 1.
	 */
	private static final double RGB_TO_X_R = 0.4124;
	private static final double RGB_TO_X_G = 0.3576;
	private static final double RGB_TO_X_B = 0.1805;
	
	private static final double RGB_TO_Y_R = 0.2126;
	private static final double RGB_TO_Y_G = 0.7152;
	private static final double RGB_TO_Y_B = 0.0722;
	
	private static final double RGB_TO_Z_R = 0.0193;
	private static final double RGB_TO_Z_G = 0.1192;
	private static final double RGB_TO_Z_B = 0.9505;
	
	/**
	 * Reference white on a 0..100 scale. This matches rgbToLab, which multiplies XYZ by 100 before
	 * calling xyzToLab.
	 */
	private static final double D65_X = 95.0489;
	private static final double XYZ_WHITE_Y = 100;
	private static final double D65_Z = 108.884;
	
	/**
	 * CIELAB break point 6/29. The next two constants are its square and its cube, and labPivot
	 * uses both.
	 */
	private static final double LAB_DELTA = 6 / 29.0;
	private static final double LAB_DELTA_SQUARED = 0.04280618311533888;
	private static final double LAB_EPSILON = 0.008856451679035631;
	
	/**
	 * isSimilar requires the Lab distance to be strictly below this, so a distance of exactly 2.3
	 * does not count as similar.
	 */
	private static final double SIMILARITY_THRESHOLD = 2.3D;
	
	/**
	 * Uppercase hex, zero-padded to 6 or 8 digits.
	 */
	private static final String RGB_HEX_FORMAT = "%06X";
	private static final String ARGB_HEX_FORMAT = "%08X";

	
	/**
	 * Expects components in 0..255. Each component is scaled to 0..1 and linearized before the
	 * matrix is applied, so the result is on a 0..1 scale. White gives X 0.9505, Y 1 and Z 1.089,
	 * which are the row sums.
	 */
	public static double[] toXyz(int r, int g, int b) {
		final double linearR = linearize(r / 255.0);
		final double linearG = linearize(g / 255.0);
		final double linearB = linearize(b / 255.0);
				
		final double x = linearR * RGB_TO_X_R + linearG * RGB_TO_X_G + linearB * RGB_TO_X_B;
		final double y = linearR * RGB_TO_Y_R + linearG * RGB_TO_Y_G + linearB * RGB_TO_Y_B;
		final double z = linearR * RGB_TO_Z_R + linearG * RGB_TO_Z_G + linearB * RGB_TO_Z_B;

		return new double[] {x, y, z};
	}
	
	/**
	 * Inverse sRGB transfer curve. Below 0.04045 it uses the linear segment c/12.92, written as
	 * 25/323. Above that it computes ((c+0.055)/1.055)^2.4, written as (200c+11)/211. Example: c =
	 * 0.5 gives 111/211 = 0.526, and 0.526^2.4 is about 0.214.
	 */
	private static double linearize(double c) {
		if (c < 0.04045) {
			return c * 25 / 323D;
		} else {
			return Math.pow((c * 200 + 11) / 211D, 2.4);
		}
	}
	
	/**
	 * Expects X, Y and Z on the 0..100 scale of the white point constants. L depends only on the Y
	 * pivot, so Y = 100 gives fy = 1 and L = 100. The a and b values are differences between
	 * pivots, so a color whose XYZ is close to proportional to the white gets a and b near 0.
	 */
	public static double[] xyzToLab(double x, double y, double z) {
		final double yNorm = y / XYZ_WHITE_Y;
		
		final double fy = labPivot(yNorm);
		
		final double l = fy * 116 - 16;
		final double a = 500 * (labPivot(x / D65_X) - fy);
		final double b = 200 * (fy - labPivot(z / D65_Z));
		
		return new double[] {l, a, b};
	}
	
	/**
	 * Cube root above epsilon, and the linear branch t/(3δ²)+4/29 below it. At t = epsilon both
	 * branches give 6/29, so the curve stays continuous for very dark colors.
	 */
	private static double labPivot(double t) {
		if (t > LAB_EPSILON) {
			return Math.cbrt(t);
		} else {
			return (t / (3 * LAB_DELTA_SQUARED) + 4D / 29D);
		}
	}
	
	/**
	 * Takes components in 0..255. toXyz returns values on a 0..1 scale, which are multiplied by
	 * 100 here to match the white point constants.
	 */
	public static double[] rgbToLab(int r, int g, int b) {
		final double[] xyz = toXyz(r, g, b);
		
		return xyzToLab(xyz[0] * 100, xyz[1] * 100, xyz[2] * 100);
	}
	
	/**
	 * Plain Euclidean distance in Lab. Swapping the two colors gives the same result.
	 */
	public static double distance(double l1, double a1, double b1, double l2, double a2, double b2) {
		final double dl = l2 - l1;
		final double da = a2 - a1;
		final double db = b2 - b1;
		
		return Math.sqrt(dl * dl + da * da + db * db);
	}
	
	/**
	 * Alpha is dropped from both colors, so only their RGB bytes are compared.
	 */
	public static boolean isSimilar(int c1, int c2) {
		return isSimilarRgb(red(c1), green(c1), blue(c1), red(c2), green(c2), blue(c2));
	}
	
	/**
	 * Converts both colors fully to Lab and compares their distance with SIMILARITY_THRESHOLD.
	 */
	public static boolean isSimilarRgb(int r1, int g1, int b1, int r2, int g2, int b2) {
		final double[] lab1 = rgbToLab(r1, g1, b1);
		final double[] lab2 = rgbToLab(r2, g2, b2);
		
		if (distance(lab1, lab2) < SIMILARITY_THRESHOLD) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Each array needs at least three elements in L, a, b order, as rgbToLab returns them.
	 */
	public static double distance(double[] lab1, double[] lab2) {
		return distance(lab1[0], lab1[1], lab1[2], lab2[0], lab2[1], lab2[2]);
	}
	
	/**
	 * Inputs are expected in 0..1. Subtracting floor(h) wraps the hue, so 1.25 and -0.75 both act
	 * as 0.25. After multiplying by 6, the integer part q picks one of six sectors and f is the
	 * position inside that sector. n0 is the lowest channel, n1 rises and n2 falls across the
	 * sector. Example: h=0.5, s=1, v=1 gives hue 3, q 3, f 0, n0 0 and n2 1, so the result is
	 * rgbFromFloats(0, 1, 1), opaque cyan.
	 */
	public static int hsbToRgb(double h, double s, double v) {
		double hue = 6 * (h - Math.floor(h));
		final int q = (int) hue; //hue sector
		final double f = hue - Math.floor(hue);
		
		double p = s * v;
		double n0 = v - p;
		double n1 = n0 + p * f;
		double n2 = n0 + p * (1 - f);
		
		switch (q) {
			case 0: return rgbFromFloats(v, n1, n0);
			case 1: return rgbFromFloats(n2, v, n0);
			case 2: return rgbFromFloats(n0, v, n1);
			case 3: return rgbFromFloats(n0, n2, v);
			case 4: return rgbFromFloats(n1, n0, v);
			case 5: return rgbFromFloats(v, n0, n2);
		}
		
		// Returned only when q matched none of the six sector cases.
		return BLACK;
	}
	
	/**
	 * Unpacks the RGB bytes and delegates to rgbToHsv, ignoring alpha.
	 */
	public static double[] rgbToHsb(int argb) {
		return rgbToHsv(red(argb), green(argb), blue(argb));
	}
	
	/**
	 * Returns {hue, saturation, value}, each in 0..1. Hue is a fraction of a full turn, not
	 * degrees. A gray input (d = 0) gets hue 0, and black also gets saturation 0 without dividing
	 * by zero.
	 */
	public static double[] rgbToHsv(int r, int g, int b) {
		int max = Math.max(r, Math.max(g, b));
		int min = Math.min(r, Math.min(g, b));
		double hue;
		
		int d = max - min;
		
		if (d == 0) {
			hue = 0;
		} else {
			// When channels tie for the maximum, red wins over green and green wins over blue. The
			// raw hue falls in -1..5 sixths, and a negative result is wrapped by adding 1.
			// Example: r=255, g=0, b=128 gives -128/255 = -0.502, then /6 = -0.084, then +1 =
			// 0.916.
			if (max == r) {
				hue = (double) (g - b) / d;
			} else if (max == g) {
				hue = 2.0 + (double) (b - r) / d;
			} else {
				hue = 4.0 + (double) (r - g) / d;
			}
			
			hue /= 6;
			
			if (hue < 0) {
				hue++;
			}
		}
		
		double value = (double) max / 255;
		double saturation = (max != 0) ? (double) d / max : 0;
		
		return new double[] {hue, saturation, value};
	}
	
	/**
	 * Expects each component in 0..1. Adding 0.5 before truncating rounds to the nearest byte, so
	 * 0.5 becomes 128. rgb forces alpha to opaque.
	 */
	public static int rgbFromFloats(double r, double g, double b) {
		return rgb((int) (r * 255 + 0.5), (int) (g * 255 + 0.5), (int) (b * 255 + 0.5));
	}
	
	/**
	 * Rounds the same way as rgbFromFloats, but alpha comes from a instead of being fixed.
	 */
	public static int argbFromFloats(double r, double g, double b, double a) {
		return argb((int) (r * 255 + 0.5), (int) (g * 255 + 0.5), (int) (b * 255 + 0.5), (int) (a * 255 + 0.5));
	}
	
	/**
	 * Rounds a 0..1 alpha to a byte, so 0.5 gives 128.
	 */
	public static int withAlpha(int argb, double alpha) {
		return withAlpha(argb, (int) (alpha * 255 + 0.5));
	}
	
	/**
	 * Replaces only the low byte. blue must already be in 0..255, because it is ORed in without a
	 * mask.
	 */
	public static int withBlue(int argb, int blue) {
		return (argb & 0xFFFF_FF00) | blue;
	}
	
	public static int withBlue(int argb, double blue) {
		return withBlue(argb, (int) (blue * 255 + 0.5));
	}

	/**
	 * Clears bits 8..15 and ORs the shifted green into them. green must be in 0..255.
	 */
	public static int withGreen(int argb, int green) {
		return (argb & 0xFFFF_00FF) | (green << 8);
	}
	
	public static int withGreen(int argb, double green) {
		return withGreen(argb, (int) (green * 255 + 0.5));
	}
	
	/**
	 * Clears bits 16..23 and ORs the shifted red into them. red must be in 0..255.
	 */
	public static int withRed(int argb, int red) {
		return (argb & 0xFF00_FFFF) | (red << 16);
	}

	public static int withRed(int argb, double red) {
		return withRed(argb, (int) (red * 255 + 0.5));
	}
	
	/**
	 * Keeps the RGB bytes and puts alpha into the top byte.
	 */
	public static int withAlpha(int argb, int alpha) {
		return (argb & 0x00FF_FFFF) | (alpha << 24);
	}
	
	public static int toOpaque(int argb) {
		return argb | 0xFF00_0000;
	}
	
	/**
	 * Replaces each color byte c with 255 - c and leaves alpha unchanged. Example: 0x80FF0000
	 * becomes 0x8000FFFF.
	 */
	public static int invert(int argb) {
		return ColorMath.argb(0xFF - red(argb), 0xFF - green(argb), 0xFF - blue(argb), alpha(argb));
	}
	
	/**
	 * Alpha is always 0xFF. Each component must be in 0..255, because the components are ORed in
	 * unmasked.
	 */
	public static int rgb(int r, int g, int b) {
		return 0xFF00_0000 | (r << 16) | (g << 8) | b;
	}
	
	/**
	 * The parameters are ordered r, g, b, a, but the packed layout is a, r, g, b.
	 */
	public static int argb(int r, int g, int b, int a) {
		return (a << 24) | (r << 16) | (g << 8) | b;
	}
	
	public static int blue(int argb) {
		return argb & 0xFF;
	}
	
	public static int green(int argb) {
		return (argb >>> 8) & 0xFF;
	}
	
	public static int red(int argb) {
		return (argb >>> 16) & 0xFF;
	}
	
	/**
	 * The unsigned shift keeps the result in 0..255 even when the int is negative. No mask is
	 * needed because nothing lies above the alpha byte.
	 */
	public static int alpha(int argb) {
		return argb >>> 24;
	}
	
	/**
	 * Drops alpha before formatting, so 0x80FF8800 gives FF8800.
	 */
	public static String toRgbHex(int argb) {
		return String.format(RGB_HEX_FORMAT, argb & 0xFF_FFFF);
	}
	
	/**
	 * %X prints an int as unsigned, so opaque colors, which are negative ints, still format as
	 * eight digits, such as FF000000.
	 */
	public static String toArgbHex(int argb) {
		return String.format(ARGB_HEX_FORMAT, argb);
	}
	
	/**
	 * Parses bare hex digits with no prefix. If the text cannot be parsed, color stays 0. That
	 * gives opaque black for six or fewer characters and 0 for longer text. Examples: FF0000 gives
	 * 0xFFFF0000, abc gives 0xFF000ABC, and 80FF0000 gives 0x80FF0000.
	 */
	public static int parseColor(String s) {
		int color = 0;
		
		try {
			color = Integer.parseUnsignedInt(s, 16);
		} catch (NumberFormatException e) {
		}
		
		// six digits or fewer carry no alpha, so the color is made opaque
		return (s.length() <= 6) ? (color | 0xFF00_0000) : color;
	}
}
