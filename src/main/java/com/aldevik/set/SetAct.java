package com.aldevik.set;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ble.lib_base.view.LibBaseAct;

import lib.settings.module.res.IdRes;
import lib.settings.module.res.LayoutRes;
import lib.settings.module.res.StringRes;

import java.util.ArrayList;
import java.util.List;

public class SetAct extends LibBaseAct {

    public List<SetBean> baseList;
    public List<SetBean> softwareList;
    public SetItemGroup baseGroup, softwareGroup;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.act_set);
        initViews();
        // Views must be found first, because loadData writes into both groups.
        loadData();
    }

    public final void loadData() {
        baseGroup.setTitle(getString(StringRes.str_base_info));
        // Each list is rebuilt on every load, and setData copies it into the group's own list.
        fillBaseList();
        baseGroup.setData(baseList);
        softwareGroup.setTitle(getString(StringRes.str_base_info));
        fillSoftwareList();
        softwareGroup.setData(softwareList);
    }

    public final void fillBaseList() {
        baseList = new ArrayList<>();
        // Editable entries carry a one-character code in cmd next to their write command. The last
        // two base entries use the read-only constructor and have no code.
        baseList.add(SetBean.get(getString(StringRes.str_number_of_cells), "DDA52F00FFD177", (char) 47, ""));
        baseList.add(SetBean.get(getString(StringRes.str_nominal_capacity), "DDA51000FFF077", (char) 16, "AH"));
        baseList.add(SetBean.get(getString(StringRes.str_cycle_capacity), "DDA51100FFEF77", (char) 17, "AH"));
        baseList.add(SetBean.get(getString(StringRes.fet_ctrl_time), "DDA53000FFD077", "AH"));
        baseList.add(SetBean.get(getString(StringRes.cycle_count), "DDA51700FFE977", ""));
    }

    public final void fillSoftwareList() {
        softwareList = new ArrayList<>();
        // All software entries use the editable constructor, so each one has both a write command
        // and a cmd code.
        softwareList.add(SetBean.get(getString(StringRes.str_sense_resistance), "DDA52C00FFD477", (char) 44, "mR"));
        softwareList.add(SetBean.get(getString(StringRes.str_charge_ocp), "DDA52800FFD877", (char) 40, "A"));
        softwareList.add(SetBean.get(getString(StringRes.str_charge_ocp_release), "DDA53E00FFC277", (char) 62, "S"));
        softwareList.add(SetBean.get(getString(StringRes.str_charge_ocp_release_delay), "DDA53E00FFC277", (char) 62, "S"));
        softwareList.add(SetBean.get(getString(StringRes.str_discharge_ocp), "DDA52900FFD777", (char) 41, "A"));
        softwareList.add(SetBean.get(getString(StringRes.str_discharge_ocp_release), "DDA53F00FFC177", (char) 63, "S"));
        softwareList.add(SetBean.get(getString(StringRes.str_discharge_ocp_release_delay), "DDA53F00FFC177", (char) 63, "S"));
    }

    public final void initViews() {
        baseGroup = findViewById(IdRes.id_set_base);
        softwareGroup = findViewById(IdRes.id_set_software);
    }
}
