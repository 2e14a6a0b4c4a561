/*
 * Binds the two RecyclerViews of FmBleVoltage: the protection or temperature list
 * (id_voltage_recycler_bh) and the voltage grid (id_voltage_recycler). unbind nulls both fields
 * and throws IllegalStateException if it is called again, because target is cleared the first
 * time.
 */
package yep.racepow.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yep.racepow.R;

public class FmBleVoltage_ViewBinding implements Unbinder {
    public FmBleVoltage target;

    @UiThread
    public FmBleVoltage_ViewBinding(FmBleVoltage target, View source) {
        this.target = target;

        target.mRecyclerBh = Utils.findRequiredViewAsType(source, R.id.id_voltage_recycler_bh, "field 'mRecyclerBh'", RecyclerView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_voltage_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FmBleVoltage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerBh = null;
        target.mRecycler = null;
    }
}
