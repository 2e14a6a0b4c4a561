/*
 * Calibration page that starts with no rows and builds them from the cell count when an event with
 * code 0x108 arrives. Each row is tied to one register and shows the value from
 * PacketUtil.readFrame for that register.
 */
package com.aldevik.adv.set.setting;

import com.aldevik.set.SetBean;

import java.util.ArrayList;
import java.util.List;

import app.bean.MessageEvent;
import app.util.PacketUtil;
import app.util.ble.EventUtil;
import lib.settings.module.res.StringRes;

/**
 * 校准: one row per cell once the cells arrive; an entered mV is written to register 0xB0 + N - 1.
 */
public class FmCalibration extends FmSetPage {

    public static FmCalibration newInstance() {
        return withArgs(new FmCalibration(), true);
    }

    @Override
    public List<SetBean> entries() {
        return new ArrayList<>();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onMessage(MessageEvent event) {
        super.onMessage(event);
        if (event.getCode() != 0x108) {
            return;
        }
        int cells = EventUtil.getVoltageBean().getList().size();
        // Rows are rebuilt only when the count differs, so repeated events leave the existing rows
        // in place while the cell count stays the same.
        if (group.beans.size() == cells) {
            return;
        }
        List<SetBean> rows = new ArrayList<>();
        for (int n = 1; n <= cells; n++) {
            // Cell 1 maps to 0xB0 and cell 16 to 0xBF; the register also goes to SetBean as a
            // char.
            int register = 0xB0 + n - 1;
            rows.add(SetBean.get(getString(StringRes.str_cell) + " " + n, PacketUtil.readFrame(register), (char) register, "mV"));
        }
        group.setData(rows);
    }
}
