/*
 * Connects an FmBleDetail fragment's layout to the fragment's view fields, and sends clicks from
 * the charge switch, the discharge switch and the settings view to the fragment's onViewClicked.
 * The constructor looks up each required id in the source view and casts it to the field's
 * declared type; ButterKnife fails the binding with an exception if an id is missing. The three
 * clickable views are also stored in this class, so that unbind can remove their listeners. unbind
 * is valid once after construction: it clears the fragment's fields and the listeners, and any
 * later call throws.
 */
package yep.racepow.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ble.lib_base.view.widget.SwitchView;
import com.ble.lib_base.view.widget.TitleView;

import yep.racepow.R;
import yep.racepow.view.widget.DetailCenterItemView;
import yep.racepow.view.widget.SocView;

public class FmBleDetail_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public FmBleDetail target;

    /**
     * Stored only so unbind can remove this view's click listener; the same applies to the next
     * two fields.
     */
    public View viewDischargeSwitch;

    public View viewChargeSwitch;

    public View viewSet;

    @UiThread
    public FmBleDetail_ViewBinding(final FmBleDetail target, View source) {
        this.target = target;

        // This local is reused for each of the three clickable views before its value is copied
        // into the matching field.
        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_detail_title, "field 'mTitle'", TitleView.class);
        target.mSocBg = Utils.findRequiredViewAsType(source, R.id.id_detail_soc_bg, "field 'mSocBg'", SocView.class);
        target.mTeSoc = Utils.findRequiredViewAsType(source, R.id.id_detail_soc, "field 'mTeSoc'", TextView.class);
        target.mTeCharge = Utils.findRequiredViewAsType(source, R.id.id_detail_charge, "field 'mTeCharge'", TextView.class);
        target.mRecyclerGroup = Utils.findRequiredViewAsType(source, R.id.id_detail_protection_group, "field 'mRecyclerGroup'", LinearLayout.class);
        target.mRecyclerProtection = Utils.findRequiredViewAsType(source, R.id.id_detail_protection, "field 'mRecyclerProtection'", RecyclerView.class);
        target.mItemVoltage = Utils.findRequiredViewAsType(source, R.id.id_detail_voltage, "field 'mItemVoltage'", DetailCenterItemView.class);
        target.mItemCurrent = Utils.findRequiredViewAsType(source, R.id.id_detail_current, "field 'mItemCurrent'", DetailCenterItemView.class);
        target.mItemCapacity = Utils.findRequiredViewAsType(source, R.id.id_detail_capacity, "field 'mItemCapacity'", DetailCenterItemView.class);
        target.mItemStandby = Utils.findRequiredViewAsType(source, R.id.id_detail_standby, "field 'mItemStandby'", DetailCenterItemView.class);
        target.mItemSoh = Utils.findRequiredViewAsType(source, R.id.id_detail_soh, "field 'mItemSoh'", DetailCenterItemView.class);
        target.mItemCycles = Utils.findRequiredViewAsType(source, R.id.id_detail_cycles, "field 'mItemCycles'", DetailCenterItemView.class);
        // The description string is used only in the error message when the id is not found, so it
        // names both the field and the click method that depend on this view.
        view = Utils.findRequiredView(source, R.id.id_detail_charge_switch, "field 'mChargeSwitch' and method 'onViewClicked'");
        target.mChargeSwitch = Utils.castView(view, R.id.id_detail_charge_switch, "field 'mChargeSwitch'", SwitchView.class);
        viewChargeSwitch = view;
        // ButterKnife's debouncing listener drops a click that arrives while a previous click is
        // still pending. This stops a rapid double tap from calling onViewClicked twice for one
        // press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mChargeGroup = Utils.findRequiredViewAsType(source, R.id.id_detail_charge_group, "field 'mChargeGroup'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.id_detail_discharge_switch, "field 'mDischargeSwitch' and method 'onViewClicked'");
        target.mDischargeSwitch = Utils.castView(view, R.id.id_detail_discharge_switch, "field 'mDischargeSwitch'", SwitchView.class);
        viewDischargeSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mDischargeGroup = Utils.findRequiredViewAsType(source, R.id.id_detail_discharge_group, "field 'mDischargeGroup'", RelativeLayout.class);
        // The settings view has no field on the fragment; it is bound only for its click handler,
        // so unbind clears just its listener.
        view = Utils.findRequiredView(source, R.id.id_detail_set, "method 'onViewClicked'");
        viewSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FmBleDetail target = this.target;
        // A second call fails fast here rather than hitting null fields further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the fragment's fields are nulled, so the guard above already
        // rejects any later call.
        this.target = null;

        target.mTitle = null;
        target.mSocBg = null;
        target.mTeSoc = null;
        target.mTeCharge = null;
        target.mRecyclerGroup = null;
        target.mRecyclerProtection = null;
        target.mItemVoltage = null;
        target.mItemCurrent = null;
        target.mItemCapacity = null;
        target.mItemStandby = null;
        target.mItemSoh = null;
        target.mItemCycles = null;
        target.mChargeSwitch = null;
        target.mChargeGroup = null;
        target.mDischargeSwitch = null;
        target.mDischargeGroup = null;

        // Removing the listeners drops the anonymous classes' references to the fragment, so the
        // views no longer keep it reachable.
        viewChargeSwitch.setOnClickListener(null);
        viewChargeSwitch = null;
        viewDischargeSwitch.setOnClickListener(null);
        viewDischargeSwitch = null;
        viewSet.setOnClickListener(null);
        viewSet = null;
    }
}
