package com.aldevik.set;

import java.io.Serializable;

/**
 * 设置参数bean
 */
public class SetBean implements Serializable {

    public String title, data, write, value, util;
    public char cmd;
    public boolean canChange = false;

    /**
     * Editable form: stores the cmd code and sets canChange to true.
     */
    public SetBean(String title, String write, char cmd, String util) {//该数据可编辑
        this.title = title;
        this.write = write;
        this.cmd = cmd;
        this.util = util;
        canChange = true;
    }

    public SetBean(String title, String write, String util) {//该数据不可编辑
        this.title = title;
        this.write = write;
        this.util = util;
    }

    public static SetBean get(String title, String write, char cmd, String util) {
        return new SetBean(title, write, cmd, util);
    }

    public static SetBean get(String title, String write, String util) {
        return new SetBean(title, write, util);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Neither constructor sets value, so this is null until it is assigned.
     */
    public String getValue() {
        return value;
    }
}
