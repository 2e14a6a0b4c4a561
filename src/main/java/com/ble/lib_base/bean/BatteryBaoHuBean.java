/*
 * Turns a counts array into BaoHuBean rows and takes each row's names from
 * BatteryDetailBean.PROTECTIONS through ORDER.
 */
package com.ble.lib_base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The 11 protection counts (register 0xAA) in frame order.
 */
public class BatteryBaoHuBean {

    /** Protection bit (row of BatteryDetailBean.PROTECTIONS) of each count, in frame order. */
    public static final int[] ORDER = {10, 8, 9, 0, 1, 4, 5, 6, 7, 2, 3};

    public List<BaoHuBean> list = new ArrayList<>();

    public BatteryBaoHuBean(int[] counts) {
        // counts[i] pairs with ORDER[i], so counts[0] gets the names of protection bit 10 and
        // counts[3] those of bit 0; counts needs at least 11 entries.
        for (int i = 0; i < ORDER.length; i++) {
            int[] ids = BatteryDetailBean.PROTECTIONS[ORDER[i]];
            list.add(new BaoHuBean(ids[0], ids[1], String.valueOf(counts[i])));
        }
    }

    public List<BaoHuBean> getList() {
        return list;
    }
}
