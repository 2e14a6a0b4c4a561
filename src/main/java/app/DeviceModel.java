package app;

import android.content.Context;

import java.text.NumberFormat;

/**
 * The app's model name and id, and the number format of the device's locale.
 */
public class DeviceModel {

    public static String model;
    public static String appId;
    public static boolean debug;
    /**
     * Null until init has run.
     */
    public static NumberFormat numberFormat;

    public static void init(Context context, String model, String appId, boolean debug) {
        DeviceModel.model = model;
        DeviceModel.appId = appId;
        DeviceModel.debug = debug;
        numberFormat = NumberFormat.getInstance(context.getResources().getConfiguration().locale);
    }

    public static String getModel() {
        return model;
    }

    public static NumberFormat getNumberFormat() {
        return numberFormat;
    }
}
