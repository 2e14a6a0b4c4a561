/*
 * Configures the blankj LogUtils logger. Everything is written to files prefixed "log" and kept
 * for three days, while the console shows only errors. Output carries one global tag with no
 * header or border, and ArrayList arguments are wrapped by a custom formatter. The closing debug
 * line with the settings therefore reaches the file but not the console.
 */
package app.util;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;

public class LogConfig {

    public static void configureLogger(Context context) {
        LogUtils.Config config = LogUtils.getConfig();

        config.setLogSwitch(true);
        config.setConsoleSwitch(true);
        config.setGlobalTag("zhupi");
        config.setLogHeadSwitch(false);
        config.setLog2FileSwitch(true);
        config.setFilePrefix("log");
        config.setBorderSwitch(false);

        config.setSingleTagSwitch(true);
        config.setConsoleFilter(LogUtils.E);
        config.setFileFilter(LogUtils.V);
        config.setStackDeep(1);
        config.setStackOffset(0);
        config.setSaveDays(3);
        config.addFormatter(new LogUtils.IFormatter<ArrayList>() {
            @Override
            public String format(ArrayList list) {
                return "ALog Formatter ArrayList { " + list.toString() + " }";
            }
        });
        LogUtils.d(config.toString());
    }
}
