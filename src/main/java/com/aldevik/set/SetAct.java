/*
 * A screen with two SetItemGroup sections, one for base info and one for function settings.
 * initViews binds the groups before loadData fills them. Each fill makes the group send its read
 * frames over BLE.
 */
package com.aldevik.set;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ble.lib_base.view.LibBaseAct;

import lib.settings.module.res.IdRes;
import lib.settings.module.res.LayoutRes;
import lib.settings.module.res.StringRes;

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
        loadData();
    }

    /**
     * Each setData call also queues a BLE read of every row, so the values arrive later through
     * the group's event handler.
     */
    public final void loadData() {
        baseGroup.setTitle(getString(StringRes.str_base_info));
        fillBaseList();
        baseGroup.setData(baseList);
        softwareGroup.setTitle(getString(StringRes.str_function_settings));
        fillSoftwareList();
        softwareGroup.setData(softwareList);
    }

    public final void fillBaseList() {
        baseList = SetBean.baseList(this);
    }

    public final void fillSoftwareList() {
        softwareList = SetBean.softwareList(this);
    }

    public final void initViews() {
        baseGroup = findViewById(IdRes.id_set_base);
        softwareGroup = findViewById(IdRes.id_set_software);
    }
}
