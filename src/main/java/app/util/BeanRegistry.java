/*
 * Holds one static ObjectBox box of ChangeNameBean; register sets it, the rest of the code reads
 * the field directly, and it is null until then.
 */
package app.util;

import com.ble.lib_base.bean.ChangeNameBean;

import io.objectbox.Box;

/**
 * Keeps the box of device names for the rest of the app.
 */
public class BeanRegistry {

    public static Box<ChangeNameBean> box;

    public static void register(Box<ChangeNameBean> box) {
        BeanRegistry.box = box;
    }
}
