/*
 * Formats ints as uppercase hex and doubles with a fixed count of decimals.
 */
package app.util;

import java.util.Locale;

public class NumberFormatter {

    public static String toHexString(int value) {
        // 255 gives "FF"; a negative value gives all eight digits, so -1 gives "FFFFFFFF".
        return Integer.toHexString(value).toUpperCase();
    }

    /**
     * Always with a dot, whatever the locale: 1 digit gives "1.0".
     */
    public static String formatDecimal(double value, int digits) {
        return String.format(Locale.US, "%." + digits + "f", value);
    }
}
