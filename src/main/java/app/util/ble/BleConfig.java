package app.util.ble;

/**
 * BLE settings; MainActivity sets them at start, BleUtil reads each where its name says.
 */
public class BleConfig {
    /** Connect attempts before 0x205. */
    public static int retryCount = 4;
    /** Cap of the scan list. */
    public static int maxDevices = 20;
    /** Least time (ms) between two scan-list events. */
    public static long scanInterval = 200L;
    /** connectGatt's autoConnect argument. */
    public static boolean autoConnect;
    /** Turn on notifications on ff01. */
    public static boolean enableNotify = true;
    /** Seconds before a scan stops. */
    public static int timeout = 300;
    /** release() keeps the link. */
    public static boolean keepAlive;
    /** Reconnect after a link drop not asked for. */
    public static boolean reconnect;
    /** Log every frame sent and received. */
    public static boolean logEnabled;
}
