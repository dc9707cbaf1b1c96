package core;

/**
 * A collection of simple common utilities for performing mathematical
 * calculations.
 */
public final class MathUtil {
	/**
	 * The suggested epsilon to use when making floating-point equality
	 * comparisons. This value is defined as 0.00001f, or {@code 1E-5f}.
	 */
	public static final float FLOAT_EPSILON = 0.00001F;
	/**
	 * The suggested epsilon to use when making double precision floating-point
	 * equality comparisons. This value is defined as 0.00001, or {@code 1E-5}.
	 */
	public static final double DOUBLE_EPSILON = 0.00001;
	
	/**
	 * Expects min <= max. Otherwise the result depends on which bound is tested first: clamp(5,
	 * 10, 0) gives 10.
	 */
	public static int clamp(int value, int min, int max) {
		return (value >= min) ? ((value <= max) ? value : max) : min;
	}
	
	public static long clamp(long value, long min, long max) {
		return (value >= min) ? ((value <= max) ? value : max) : min;
	}
	
	/**
	 * NaN fails both comparisons and is returned unchanged.
	 */
	public static float clamp(float value, float min, float max) {
		return (value < min) ? min : ((value > max) ? max : value);
	}
	
	public static double clamp(double value, double min, double max) {
		return (value < min) ? min : ((value > max) ? max : value);
	}
	
	public static boolean approxEquals(float a, float b) {
		return approxEquals(a, b, FLOAT_EPSILON);
	}
	
	public static boolean approxEquals(float a, float b, float epsilon) {
		// The epsilon is absolute and the comparison strict. Near 1e6f, floats are 0.0625 apart,
		// so only exact equality passes. NaN never matches.
		if (Math.abs(b - a) < epsilon) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns true if {@code |b - a| < DOUBLE_EPSILON}
	 * 
	 * @param a The first double to compare
	 * @param b The second double to compare
	 * @return True if {@code |b - a| < DOUBLE_EPSILON}
	 * 
	 * @see #approxEquals(double, double, double)
	 */
	public static boolean approxEquals(double a, double b) {
		return approxEquals(a, b, DOUBLE_EPSILON);
	}
	
	/**
	 * Returns true if {@code |b - a| < epsilon}
	 * 
	 * @param a The first double to compare
	 * @param b The second double to compare
	 * @param epsilon The epsilon to be used
	 * @return True if {@code |b - a| < epsilon}
	 * 
	 * @see #approxEquals(double, double)
	 */
	public static boolean approxEquals(double a, double b, double epsilon) {
		if (Math.abs(b - a) < epsilon) {
			return true;
		} else {
			return false;
		}
	}
}
