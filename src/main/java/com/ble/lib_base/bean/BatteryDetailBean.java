/*
 * ObjectBox entity for one basic-info reading. It keeps the values as strings, together with the
 * charge and discharge switches, the protection bit mask and the cell count; the @Transient NTC
 * list and balance flags are not stored. PROTECTIONS is shared: BatteryBaoHuBean reads it through
 * its ORDER table, and getActiveProtectionShortNames walks it by bit number. getPower parses the
 * stored voltage and current text back into numbers.
 */
package com.ble.lib_base.bean;

import android.content.Context;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.util.List;
import java.util.Locale;

import yep.racepow.R;

/**
 * One basic-info reading (register 0x03) of the connected battery; numbers are kept as text
 * (volts, amps and AH with 2 decimals). Stored once a minute for HistoryAct.
 */
@Entity
public class BatteryDetailBean {

    /** {name, short name} of each protection bit, bit 0..12. No short name contains another. */
    public static final int[][] PROTECTIONS = {
            {R.string.str_protect_cell_ov, R.string.str_protect_cell_ov_short},
            {R.string.str_protect_cell_uv, R.string.str_protect_cell_uv_short},
            {R.string.str_protect_pack_ov, R.string.str_protect_pack_ov_short},
            {R.string.str_protect_pack_uv, R.string.str_protect_pack_uv_short},
            {R.string.str_protect_chg_ot, R.string.str_protect_chg_ot_short},
            {R.string.str_protect_chg_ut, R.string.str_protect_chg_ut_short},
            {R.string.str_protect_dsg_ot, R.string.str_protect_dsg_ot_short},
            {R.string.str_protect_dsg_ut, R.string.str_protect_dsg_ut_short},
            {R.string.str_protect_chg_oc, R.string.str_protect_chg_oc_short},
            {R.string.str_protect_dsg_oc, R.string.str_protect_dsg_oc_short},
            {R.string.str_protect_short_circuit, R.string.str_protect_short_circuit_short},
            {R.string.str_protect_ic_error, R.string.str_protect_ic_error_short},
            {R.string.str_protect_fet_lock, R.string.str_protect_fet_lock_short}};

    /**
     * ObjectBox treats an id of 0 as a new object and assigns the id on put.
     */
    @Id
    public long id;
    public String totalVoltage, current, residualCapacity, standarCapacity, cycles, residualCapacityPercentage;
    /**
     * maxVoltage and minVoltage start as empty strings rather than null, unlike the other strings.
     */
    public String softwareVersion, hardwareVersion, temperature, maxVoltage = "", minVoltage = "";
    public String name, mac, instDate, equilibrium;
    public boolean charge, disCharge;
    /** The 13 protection bits. */
    public int protection;
    public int cellCount;
    /** NTC temperatures, °C. */
    @Transient
    public List<Float> listNTC;
    /** Balancing on, one per cell. */
    @Transient
    public boolean[] balanceStates;

    public String getTotalVoltage() {
        return totalVoltage;
    }

    public String getCurrent() {
        return current;
    }

    /** V × A, 2 decimals. */
    public String getPower() {
        // Both strings go through Double.parseDouble, so they must hold plain numbers with '.' as
        // the decimal point; "52.10" V and "-3.20" A give "-166.72". Locale.ROOT keeps '.' in the
        // output.
        return String.format(Locale.ROOT, "%.2f", Double.parseDouble(totalVoltage) * Double.parseDouble(current));
    }

    public String getResidualCapacity() {
        return residualCapacity;
    }

    public String getStandarCapacity() {
        return standarCapacity;
    }

    public String getCycles() {
        return cycles;
    }

    public String getResidualCapacityPercentage() {
        return residualCapacityPercentage;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getMaxVoltage() {
        return maxVoltage;
    }

    public String getMinVoltage() {
        return minVoltage;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public String getInstDate() {
        return instDate;
    }

    public String getEquilibrium() {
        return equilibrium;
    }

    public boolean isCharge() {
        return charge;
    }

    public boolean isDisCharge() {
        return disCharge;
    }

    public List<Float> getListNTC() {
        return listNTC;
    }

    public boolean[] getBalanceStates() {
        return balanceStates;
    }

    /** The short names of the active protection bits, joined by ",". */
    public String getActiveProtectionShortNames(Context context) {
        StringBuilder names = new StringBuilder();
        // Only bits 0 to 12 are checked, so any higher bit of protection never shows.
        for (int i = 0; i < PROTECTIONS.length; i++) {
            // Bit i of protection selects row i; protection 0x0401 (bits 0 and 10) gives
            // str_protect_cell_ov_short and then str_protect_short_circuit_short, in bit order.
            if ((protection >> i & 1) != 0) {
                // The comma goes before every name but the first, so no separator trails; with no
                // bit set the result is empty.
                names.append(names.length() == 0 ? "" : ",").append(context.getString(PROTECTIONS[i][1]));
            }
        }
        return names.toString();
    }
}
