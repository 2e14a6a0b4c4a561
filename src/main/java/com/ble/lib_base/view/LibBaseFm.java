/*
 * Fragment base that stores the context on attach and ties EventBus registration to the view's
 * lifetime, from onViewCreated to onDestroyView. A fragment whose view is recreated therefore
 * registers again each time, and onMessage receives events on the main thread. The loading dialog
 * is created once and reused on later calls.
 */
package com.ble.lib_base.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.bean.MessageEvent;

/**
 * Fragment base: keeps its context and view, registers with EventBus while its view exists when
 * useEventBus() is true, and shows one loading dialog.
 */
public class LibBaseFm extends Fragment {

    public View rootView;
    public Context context;
    public ProgressDialog loading;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // context is set in onAttach, so it exists before onCreateView and is never cleared here.
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    public boolean isSwipeEnabled() {
        return false;
    }

    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(context);
        }
        loading.show();
    }

    public void dismissLoading() {
        // Does nothing if showLoading was never called.
        if (loading != null) {
            loading.dismiss();
        }
    }
}
