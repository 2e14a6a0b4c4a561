/*
 * Binds the WebView with id id_web to FmBleInfo.mWeb and clears that field again on unbind. A
 * second unbind call throws IllegalStateException, because target is already null.
 */
package yep.racepow.view.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yep.racepow.R;

public class FmBleInfo_ViewBinding implements Unbinder {
    public FmBleInfo target;

    @UiThread
    public FmBleInfo_ViewBinding(FmBleInfo target, View source) {
        this.target = target;

        target.mWeb = Utils.findRequiredViewAsType(source, R.id.id_web, "field 'mWeb'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FmBleInfo target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWeb = null;
    }
}
