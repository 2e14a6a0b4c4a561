/*
 * Holds one scan result and maps its RSSI to a signal-bar index.
 */
package com.ble.lib_base.bean;

/**
 * One scanned device: name, MAC and signal strength (dBm).
 */
public class BleBean {

    public String name, mac;
    public int rssi;

    public BleBean(String name, String mac, int rssi) {
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Signal bars 0..4: -90 dBm or less is 0, -60 or more is 4, one step per 10 dB between.
     */
    public int getRssiImgIndex() {
        // Integer division sets the steps: -89 to -80 dBm give 1, -79 to -70 give 2, and -69 to
        // -61 give 3.
        return rssi <= -90 ? 0 : rssi >= -60 ? 4 : 1 + (rssi + 89) / 10;
    }
}
