package app.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.DeviceModel;

import java.text.ParseException;

public class NumberParser {

    //fix parse "1,1" && "1.1" to 1.1
    public static double parseDouble(String src) {
        // Text without a comma is a dot decimal, as in parseFloat: a comma locale's format would
        // take the dot for grouping ("650.00" gives 65000). A null src throws.
        if (!src.contains(",")) {
            return Double.parseDouble(src);
        }
        // From N on, the device NumberFormat is tried first, and a parse failure falls back to
        // comma replacement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && DeviceModel.getNumberFormat() != null) {
            try {
                return DeviceModel.getNumberFormat().parse(src).doubleValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Every comma is replaced, so "1,234.5" becomes "1.234.5" and throws.
        return Double.parseDouble(src.replaceAll(",", "."));
    }

    //fix parse "1,1" && "1.1" to 1.1
    public static float parseFloat(String src) {
        // Null or empty input gives 0, unlike parseDouble.
        if (TextUtils.isEmpty(src)) {
            return 0;
        }

        // Strings without a comma skip the locale format entirely.
        if (!src.contains(",")) {
            return Float.parseFloat(src);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && DeviceModel.getNumberFormat() != null) {
            try {
                return DeviceModel.getNumberFormat().parse(src).floatValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return Float.parseFloat(src.replaceAll(",", "."));
    }

    public static int parseInt(String src) {
        // Commas become dots, so "1,5" throws instead of parsing.
        return Integer.parseInt(src.replaceAll(",", "."));
    }


    public static String getVersionName(Context context) {
        try {
            return (context.getPackageManager().getPackageInfo(context.getPackageName(), 0)).versionName;
        } catch (Exception e) {
            // Any lookup failure is reported as "1.0".
            return "1.0";
        }
    }
}
