package app.util;

import e.d.a;

import lib.common.core.config.Settings;

public class Logger {

    public static void log(String msg) {
        if (Settings.logEnabled) {
            a.l(msg);
        }
    }
}
