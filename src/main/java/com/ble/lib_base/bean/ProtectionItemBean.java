/*
 * Holder for one protection row; the constructor sets the name, the short-name resource id and the
 * state together.
 */
package com.ble.lib_base.bean;

/**
 * One protection row: its name (or, when empty, the short-name resource) and its state (0 normal, 1 fault).
 */
public class ProtectionItemBean {

    public String name;
    public int nameShortId, state;

    public ProtectionItemBean(String name, int nameShortId, int state) {
        this.name = name;
        this.nameShortId = nameShortId;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getNameShortId() {
        return nameShortId;
    }

    public int getState() {
        return state;
    }
}
