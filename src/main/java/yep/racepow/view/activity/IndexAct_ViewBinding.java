/*
 * Binder that finds IndexAct's pager and bottom tab bar by id, assigns them to its fields, and
 * nulls them on unbind.
 */
package yep.racepow.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ble.lib_base.view.widget.CustomViewPager;
import com.ble.lib_base.view.widget.tab.bottom.TabBottomLayout;

import yep.racepow.R;

public class IndexAct_ViewBinding implements Unbinder {
  public IndexAct target;

  @UiThread
  public IndexAct_ViewBinding(IndexAct target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexAct_ViewBinding(IndexAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.id_index_pager, "field 'mPager'", CustomViewPager.class);
    target.mTabBottom = Utils.findRequiredViewAsType(source, R.id.id_index_bottom, "field 'mTabBottom'", TabBottomLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    this.target = null;

    target.mPager = null;
    target.mTabBottom = null;
  }
}
