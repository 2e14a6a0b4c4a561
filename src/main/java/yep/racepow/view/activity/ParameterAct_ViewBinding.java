/*
 * Sets ParameterAct's three view fields from the views of its layout and clears them again, in the
 * ButterKnife binding pattern. The one-argument constructor searches the activity's decor view,
 * and unbind may be called at most once.
 */
package yep.racepow.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ble.lib_base.view.widget.CustomViewPager;
import com.ble.lib_base.view.widget.MagicIndicatorView;
import com.ble.lib_base.view.widget.TitleView;

import yep.racepow.R;

public class ParameterAct_ViewBinding implements Unbinder {
  public ParameterAct target;

  @UiThread
  public ParameterAct_ViewBinding(ParameterAct target) {
    // Searching from the decor view covers the content of the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParameterAct_ViewBinding(ParameterAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here and not as a later null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_parameter_title, "field 'mTitle'", TitleView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.id_parameter_indicator, "field 'mIndicator'", MagicIndicatorView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.id_parameter_pager, "field 'mPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParameterAct target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIndicator = null;
    target.mPager = null;
  }
}
