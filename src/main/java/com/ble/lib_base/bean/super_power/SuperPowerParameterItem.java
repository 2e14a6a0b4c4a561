/*
 * Holds one parameter register and converts between its raw value and display text. The
 * constructor derives value from raw by type. getWrite works the other way: it updates value and
 * raw, builds a Modbus write-single-register frame with PacketUtil and sends it through BleUtil.
 * scale picks the divisor from cmd, so cmd must be set before value is derived.
 */
package com.ble.lib_base.bean.super_power;

import java.util.Arrays;
import java.util.Locale;

import com.ble.lib_base.bean.WriteBean;

import app.util.HexUtils;
import app.util.PacketUtil;
import app.util.ble.BleUtil;

/**
 * One Modbus parameter register: type 0 a number (raw / 100, or / 1000 for 0068 and 0069), type 1 an
 * option index (options in values), type 2 the bit {@code index} of the register ("0"/"1").
 */
public class SuperPowerParameterItem {

    public String name, cmd, unit, value;
    public int type, index, raw;
    public String[] values;

    /** The item of register {@code cmd} (4 hex digits) holding {@code raw}. */
    public SuperPowerParameterItem(String name, String cmd, int type, int index, String unit, int raw, String[] values) {
        this.name = name;
        this.cmd = cmd;
        this.type = type;
        this.index = index;
        this.unit = unit;
        this.raw = raw;
        this.values = values;
        // Type 0 with raw 1234 gives "12.34", or "1.234" for cmd 0068; type 2 with raw 5 and index
        // 2 gives "1".
        value = type == 0 ? String.format(Locale.ROOT, scale() == 100 ? "%.2f" : "%.3f", raw / (double) scale())
                : String.valueOf(type == 2 ? raw >> index & 1 : raw);
    }

    public final int scale() {
        return cmd.equals("0068") || cmd.equals("0069") ? 1000 : 100;
    }

    public String getName() {
        return name;
    }

    public String getCmd() {
        return cmd;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public String[] getValues() {
        return values;
    }

    /**
     * Keeps the new value, sends the Modbus write frame (01 06 register value CRC) to the battery and
     * returns it as upper-case hex.
     */
    public String getWrite(String value) {
        this.value = value;
        if (type == 0) {
            // Commas are read as decimal points and the product is rounded, so "3,7" times 100
            // gives raw 370.
            raw = (int) Math.round(Double.parseDouble(value.replace(',', '.')) * scale());
        } else if (type == 1) {
            raw = Integer.parseInt(value);
        } else {
            // Only bit index changes and the other bits of the previous raw are kept: raw 5 with
            // index 1 and "1" gives 7.
            raw = "1".equals(value) ? raw | 1 << index : raw & ~(1 << index);
        }
        // raw & 0xFFFF keeps the field at four hex digits, so a negative raw is sent as its 16-bit
        // two's complement.
        byte[] frame = PacketUtil.buildPacket("0106" + cmd + String.format("%04X", raw & 0xFFFF));
        BleUtil.write(new WriteBean(frame, 0));
        return HexUtils.bytesToHex(frame);
    }

    @Override
    public String toString() {
        return "SuperPowerParameterItem{name=" + name + ", cmd=" + cmd + ", type=" + type + ", index=" + index
                + ", unit=" + unit + ", value=" + value + ", values=" + Arrays.toString(values) + "}";
    }
}
