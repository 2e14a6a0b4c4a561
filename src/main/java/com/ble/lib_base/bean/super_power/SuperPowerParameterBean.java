/*
 * Splits the registers of one read answer into a base list and an extension list of
 * SuperPowerParameterItem. Each item is named by its 4-digit hex address and built as type 0, with
 * no unit and no options.
 */
package com.ble.lib_base.bean.super_power;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The parameter registers of one Modbus read answer: the first 40 are the base list, the rest the extension.
 */
public class SuperPowerParameterBean {

    public List<SuperPowerParameterItem> baseList = new ArrayList<>(), extensionList = new ArrayList<>();

    /** {@code registers[i]} is the value of register {@code address + i}. */
    public SuperPowerParameterBean(int address, int[] registers) {
        for (int i = 0; i < registers.length; i++) {
            // Address 0x0060 gives cmd "0060" for i 0 and "0087" for i 39, which is the last base
            // item.
            String cmd = String.format(Locale.ROOT, "%04X", address + i);
            (i < 40 ? baseList : extensionList).add(new SuperPowerParameterItem(cmd, cmd, 0, -1, "", registers[i], null));
        }
    }

    public List<SuperPowerParameterItem> getBaseList() {
        return baseList;
    }

    public List<SuperPowerParameterItem> getExtensionList() {
        return extensionList;
    }
}
