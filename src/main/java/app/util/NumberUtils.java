/*
 * Rounds doubles to two decimals and formats percentages.
 */
package app.util;

public class NumberUtils {

    /**
     * Two decimal places; infinity and NaN stay as they are.
     */
    public static double round(double value) {
        // 3.14159 becomes 314.159, rounds to 314, and comes back as 3.14.
        return Double.isInfinite(value) || Double.isNaN(value) ? value : Math.round(value * 100d) / 100d;
    }

    /**
     * 80 with 0 digits gives "80%".
     */
    public static String formatPercent(float value, int digits) {
        return NumberFormatter.formatDecimal(value, digits) + "%";
    }
}
