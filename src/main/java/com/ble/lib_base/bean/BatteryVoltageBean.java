/*
 * Wraps a list of cell millivolts and formats values from it as volts with three decimals through
 * volts; max, min, average and difference each scan the whole list on every call.
 */
package com.ble.lib_base.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The cell voltages (register 0x04), in mV.
 */
public class BatteryVoltageBean {

    public List<Integer> cells;

    public BatteryVoltageBean(List<Integer> cells) {
        this.cells = cells;
    }

    /** Cell volts as "3.301". */
    public List<String> getList() {
        List<String> list = new ArrayList<>();
        for (int mv : cells) {
            list.add(volts(mv, false));
        }
        return list;
    }

    public String getMaxVoltage() {
        // An empty list gives "" here, while the average and the difference give "0.000".
        return cells.isEmpty() ? "" : volts(Collections.max(cells), false);
    }

    public String getMinVoltage() {
        return cells.isEmpty() ? "" : volts(Collections.min(cells), false);
    }

    public String getAverageVoltage(boolean unit) {
        double sum = 0;
        for (int mv : cells) {
            sum += mv;
        }
        return volts(cells.isEmpty() ? 0 : sum / cells.size(), unit);
    }

    public String getVoltageDifference(boolean unit) {
        // Cells of 3301 and 3289 mV give "0.012", or "0.012V" when unit is true.
        return volts(cells.isEmpty() ? 0 : Collections.max(cells) - Collections.min(cells), unit);
    }

    static String volts(double mv, boolean unit) {
        // 3301 mV prints as "3.301"; Locale.ROOT keeps '.' as the decimal point whatever the
        // device locale is.
        return String.format(Locale.ROOT, "%.3f", mv / 1000) + (unit ? "V" : "");
    }
}
