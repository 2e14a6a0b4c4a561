/*
 * Binds the parameter RecyclerView with id id_parameter_recycler to FmParameter.mRecycler. unbind
 * nulls that field and clears target, so a second unbind call throws IllegalStateException rather
 * than silently passing.
 */
package yep.racepow.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yep.racepow.R;

public class FmParameter_ViewBinding implements Unbinder {
    public FmParameter target;

    @UiThread
    public FmParameter_ViewBinding(FmParameter target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_parameter_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FmParameter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
    }
}
