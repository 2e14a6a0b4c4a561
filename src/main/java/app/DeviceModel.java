/*
 * Keeps a model string and a NumberFormat for the locale of the context's resource configuration
 * in static fields; init sets both, and the getters return them as they stand, so they are null
 * before init.
 */
package app;

import android.content.Context;

import java.text.NumberFormat;

/**
 * The app's model name and the number format of the device's locale.
 */
public class DeviceModel {

    public static String model;
    /**
     * Null until init has run.
     */
    public static NumberFormat numberFormat;

    public static void init(Context context, String model, String appId, boolean debug) {
        DeviceModel.model = model;
        numberFormat = NumberFormat.getInstance(context.getResources().getConfiguration().locale);
    }

    public static String getModel() {
        return model;
    }

    public static NumberFormat getNumberFormat() {
        return numberFormat;
    }
}
