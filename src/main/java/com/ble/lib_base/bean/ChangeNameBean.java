/*
 * ObjectBox entity that pairs a MAC with a user-chosen name; the id is assigned on put.
 */
package com.ble.lib_base.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A name the user gave to a battery (by MAC).
 */
@Entity
public class ChangeNameBean {

    @Id
    public long id;
    public String mac, name;
}
