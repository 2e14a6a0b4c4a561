/*
 * Writes debug log lines through LogUtils, only while Settings.logEnabled is on.
 */
package app.util;

import com.blankj.utilcode.util.LogUtils;

import lib.common.core.config.Settings;

public class Logger {

    public static void log(String msg) {
        if (Settings.logEnabled) {
            LogUtils.d(msg);
        }
    }
}
