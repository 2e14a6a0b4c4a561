/*
 * Activity base that stores itself and an ImmersionBar in fields on create and ties EventBus
 * registration to onCreate and onDestroy. Subclasses opt in by overriding useEventBus and receive
 * events in onMessage on the main thread.
 */
package com.ble.lib_base.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.bean.MessageEvent;

/**
 * Activity base: the status bar helper, and EventBus registration from onCreate to onDestroy when
 * useEventBus() is true.
 */
public class LibBaseAct extends FragmentActivity {

    public Activity activity;
    public ImmersionBar statusBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        statusBar = ImmersionBar.with(this);
        // useEventBus must return the same value at create and at destroy so that unregister
        // matches register.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean useEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
    }

    /**
     * Both flags are false here; a subclass overrides them to turn them on.
     */
    public boolean isCustomBrand() {
        return false;
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }
}
