/*
 * A row model for the parameter lists, holding a title, the BLE read frame, a unit and, for
 * editable rows, a register code. Two static builders return the fixed base and function lists
 * that SetAct hands to SetItemGroup. The data and value fields start null and are filled when a
 * device answer arrives.
 */
package com.aldevik.set;

import android.content.Context;

import lib.settings.module.res.StringRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置参数bean
 */
public class SetBean implements Serializable {

    /**
     * write holds the hex read frame. data holds the raw answer and value holds the text shown,
     * data plus unit, e.g. "100" + "AH" gives "100AH".
     */
    public String title, data, write, value, unit;
    /**
     * The register code that edits are written to. It stays '\0' for rows built without one.
     */
    public char cmd;
    public boolean canChange = false;

    /**
     * Editable row: carries cmd and sets canChange to true.
     */
    public SetBean(String title, String write, char cmd, String unit) {//该数据可编辑
        this.title = title;
        this.write = write;
        this.cmd = cmd;
        this.unit = unit;
        canChange = true;
    }

    /**
     * Read-only row: cmd stays '\0' and canChange stays false, so edit() ignores taps on it.
     */
    public SetBean(String title, String write, String unit) {//该数据不可编辑
        this.title = title;
        this.write = write;
        this.unit = unit;
    }

    public static SetBean get(String title, String write, char cmd, String unit) {
        return new SetBean(title, write, cmd, unit);
    }

    public static SetBean get(String title, String write, String unit) {
        return new SetBean(title, write, unit);
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    /**
     * Five rows, of which the first three are editable.
     */
    public static List<SetBean> baseList(Context context) {
        List<SetBean> baseList = new ArrayList<>();
        baseList.add(get(context.getString(StringRes.str_number_of_cells), "DDA52F00FFD177", (char) 47, ""));
        baseList.add(get(context.getString(StringRes.str_nominal_capacity), "DDA51000FFF077", (char) 16, "AH"));
        baseList.add(get(context.getString(StringRes.str_cycle_capacity), "DDA51100FFEF77", (char) 17, "AH"));
        // Built without cmd, so this row and the next are display-only.
        baseList.add(get(context.getString(StringRes.fet_ctrl_time), "DDA53000FFD077", "AH"));
        baseList.add(get(context.getString(StringRes.cycle_count), "DDA51700FFE977", ""));
        return baseList;
    }

    /**
     * Seven rows, all editable.
     */
    public static List<SetBean> softwareList(Context context) {
        List<SetBean> softwareList = new ArrayList<>();
        softwareList.add(get(context.getString(StringRes.str_sense_resistance), "DDA52C00FFD477", (char) 44, "mR"));
        softwareList.add(get(context.getString(StringRes.str_charge_ocp), "DDA52800FFD877", (char) 40, "A"));
        // This row and the next share the same frame and cmd, so one answer fills both and an edit
        // to either goes to the same pending key. The same holds for the two discharge release
        // rows.
        softwareList.add(get(context.getString(StringRes.str_charge_ocp_release), "DDA53E00FFC277", (char) 62, "S"));
        softwareList.add(get(context.getString(StringRes.str_charge_ocp_release_delay), "DDA53E00FFC277", (char) 62, "S"));
        softwareList.add(get(context.getString(StringRes.str_discharge_ocp), "DDA52900FFD777", (char) 41, "A"));
        softwareList.add(get(context.getString(StringRes.str_discharge_ocp_release), "DDA53F00FFC177", (char) 63, "S"));
        softwareList.add(get(context.getString(StringRes.str_discharge_ocp_release_delay), "DDA53F00FFC177", (char) 63, "S"));
        return softwareList;
    }
}
