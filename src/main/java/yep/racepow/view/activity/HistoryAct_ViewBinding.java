/*
 * Binder that finds HistoryAct's title and two chart views by id in a source view, assigns them to
 * its fields, and clears them again on unbind.
 */
package yep.racepow.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ble.lib_base.view.widget.TitleView;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;

import yep.racepow.R;

public class HistoryAct_ViewBinding implements Unbinder {
  public HistoryAct target;

  @UiThread
  public HistoryAct_ViewBinding(HistoryAct target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryAct_ViewBinding(HistoryAct target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_history_title, "field 'mTitle'", TitleView.class);
    target.mChart1 = Utils.findRequiredViewAsType(source, R.id.id_history_chart_1, "field 'mChart1'", AAChartView.class);
    target.mChart2 = Utils.findRequiredViewAsType(source, R.id.id_history_chart_2, "field 'mChart2'", AAChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAct target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mChart1 = null;
    target.mChart2 = null;
  }
}
