/*
 * Two process-wide static flags, both false until other code sets them.
 */
package lib.common.core.config;

public class Settings {
    public static boolean logEnabled;
    public static boolean debugEnabled;
}
