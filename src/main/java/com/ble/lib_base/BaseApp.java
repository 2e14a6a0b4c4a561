/*
 * Application subclass that stores itself in a static field on create, sets up screen-size
 * adaptation and logging, and opens the ObjectBox store lazily in getBox.
 */
package com.ble.lib_base;

import android.app.Application;

import com.ble.lib_base.bean.MyObjectBox;

import app.util.DensityUtils;
import app.util.LogConfig;
import io.objectbox.Box;
import io.objectbox.BoxStore;
import me.jessyan.autosize.AutoSizeConfig;

/**
 * Application base: screen adaptation, logging and the ObjectBox store (opened on first use).
 */
public class BaseApp extends Application {

    public static BaseApp app;

    public BoxStore boxStore;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        AutoSizeConfig.getInstance().init(this);
        DensityUtils.initAutoSize();
        LogConfig.configureLogger(this);
    }

    public <T> Box<T> getBox(Class<T> type) {
        // Built on the first getBox call and held in the field, so later calls reuse the same
        // store.
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(this).build();
        }
        return boxStore.boxFor(type);
    }
}
