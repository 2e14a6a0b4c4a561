/*
 * Always returns 0, to which EventUtil adds 28 for the parameter bean.
 */
package app.bean.device;

/**
 * The battery's Modbus register base.
 */
public class DeviceInfo {

    public static int getAddress() {
        return 0;
    }
}
