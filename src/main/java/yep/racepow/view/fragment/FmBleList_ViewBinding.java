/*
 * Wires FmBleList's title and recycler fields to the views found by id in source, and unbind
 * clears them again. The constructor fills both fields. unbind may run only once: it nulls target
 * first, so a second call throws.
 */
package yep.racepow.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ble.lib_base.view.widget.TitleView;

import yep.racepow.R;

/**
 * Binds the scan list's title and recycler. Lookup fails at once on a missing or mistyped view.
 */
public class FmBleList_ViewBinding implements Unbinder {
    public FmBleList target;

    @UiThread
    public FmBleList_ViewBinding(FmBleList target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_ble_list_title, "field 'mTitle'", TitleView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_ble_list_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FmBleList target = this.target;
        // A second unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment keeps no views after its own view is gone.
        target.mTitle = null;
        target.mRecycler = null;
    }
}
