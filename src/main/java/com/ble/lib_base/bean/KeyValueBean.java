/*
 * Pairs a label with a value; the constructor and get set only key and value, so keyId stays 0
 * until it is assigned directly.
 */
package com.ble.lib_base.bean;

/**
 * A label and its value; the label is text (key) or, when built from a resource, keyId.
 */
public class KeyValueBean {

    public String key, value;
    public int keyId;

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static KeyValueBean get(String key, String value) {
        return new KeyValueBean(key, value);
    }

    public String getKey() {
        return key;
    }

    public int getKeyId() {
        return keyId;
    }
}
