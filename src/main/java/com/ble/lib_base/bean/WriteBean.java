/*
 * Holds one outgoing frame and its type; the String constructor first converts the hex text to
 * bytes through HexUtils.
 */
package com.ble.lib_base.bean;

import app.util.HexUtils;

/**
 * One frame to write to the battery.
 */
public class WriteBean {

    public byte[] data;
    public int type;

    public WriteBean(String hex, int type) {
        this(HexUtils.hexToBytes(hex), type);
    }

    public WriteBean(byte[] data, int type) {
        this.data = data;
        this.type = type;
    }

    public byte[] getData() {
        return data;
    }
}
