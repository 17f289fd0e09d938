/** 
 * performs simple operations beyond those of java.lang.Math.
 */

public class MathUtils {

      /** Returns double between -1 and 1 */
    public static final double random() {
	// Result lies in [-1, 1).
	return Math.random() * 2 - 1;
    }

    /** Return double between 0 and max */
    public static final double random(double max) {
	   double r = Math.random() * max;
	// Rounding can make the product equal max; mapping it to 0 keeps the result below max.
	return (r == max) ? 0d : r;
	}

    /** Return int between 0 and maxMinus1 */
    public static final int random(int maxMinus1) {
	// The bound itself never comes back: random(6) yields 0 to 5.
	int r = (int)(Math.random() * maxMinus1);
	return (r == maxMinus1) ? 0 : r;
    }

    /** 
     * Wraps degrees (or radians) to zero from +/- 360 (360)
     * @param in The value to be wrapped
     * @param wrapTo The range that the value is wrapped into
     * @return The wrapped value
     */
    public static final double wrap(double in, double wrapTo) {
	// Each turn removes one wrapTo, so wrapTo must be positive or the loop never ends; wrap(-30,
	// 360) gives 330.
	while( in >= wrapTo)
	    in -= wrapTo;
	while (in < 0)
	    in += wrapTo;
	return in;
    }

    /** Convert degrees to radians. */
    static final double toRadians(double d) {
	return d / 180 * Math.PI;
    }

    /** Convert radians to degrees. */
    static final double toDegrees(double r) {
	return r / Math.PI * 180;
    }

}
