/*
 * Holder for one picker entry; name and language have getters, while number is reachable only as a
 * public field.
 */
package com.ble.lib_base.language;

/**
 * One language of the picker: its own name, its code (see LocaleMapper) and a number.
 */
public class LanguageBean {

    public String name, language, number;

    public LanguageBean(String name, String language, String number) {
        this.name = name;
        this.language = language;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }
}
