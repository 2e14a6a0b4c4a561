/*
 * Holds one protection-count row; the name getters resolve their resources through the given
 * context on every call and return an empty string when the id is 0.
 */
package com.ble.lib_base.bean;

import android.content.Context;

/**
 * One protection-count row: name and short-name resources (0 = none) and the count as text.
 */
public class BaoHuBean {

    public int nameId, nameShortId;
    public String times;

    public BaoHuBean(int nameId, int nameShortId, String times) {
        this.nameId = nameId;
        this.nameShortId = nameShortId;
        this.times = times;
    }

    public String getName(Context context) {
        return nameId == 0 ? "" : context.getString(nameId);
    }

    public String getNameShort(Context context) {
        return nameShortId == 0 ? "" : context.getString(nameShortId);
    }

    public String getTimes() {
        return times;
    }
}
