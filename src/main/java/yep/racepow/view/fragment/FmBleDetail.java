/*
 * Shows the latest battery reading. Each 0x107 event makes showDetail take the bean from EventUtil
 * and refill the SOC view, the six value items, both switches and the protection list. A tap on
 * either switch flips it at once and writes an 0xE1 frame built from both switches' states; the
 * next reading then sets both switches again from the bean. The protection list is owned here and
 * shared with the adapter, so it is refilled in place rather than replaced.
 */
package yep.racepow.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ble.lib_base.bean.BatteryDetailBean;
import com.ble.lib_base.bean.ProtectionItemBean;
import com.ble.lib_base.bean.WriteBean;
import com.ble.lib_base.view.widget.SwitchView;
import com.ble.lib_base.view.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import app.bean.MessageEvent;
import app.util.LayoutManagerUtil;
import app.util.NumberParser;
import app.util.PacketUtil;
import app.util.StringUtils;
import app.util.ble.BleUtil;
import app.util.ble.EventUtil;
import yep.racepow.R;
import yep.racepow.view.BaseFm;
import yep.racepow.view.activity.HistoryAct;
import yep.racepow.view.activity.ParameterAct;
import yep.racepow.view.adapter.AdapterProtection;
import yep.racepow.view.widget.DetailCenterItemView;
import yep.racepow.view.widget.SocView;

/**
 * The data page: SOC, the main readings, both FET switches and the protection states of the latest
 * basic info.
 */
public class FmBleDetail extends BaseFm {
    public TitleView mTitle;
    public SocView mSocBg;
    public TextView mTeSoc, mTeCharge;
    public LinearLayout mRecyclerGroup;
    public RecyclerView mRecyclerProtection;
    public DetailCenterItemView mItemVoltage, mItemCurrent, mItemCapacity, mItemStandby, mItemSoh, mItemCycles;
    public SwitchView mChargeSwitch, mDischargeSwitch;
    public RelativeLayout mChargeGroup, mDischargeGroup;

    /**
     * Built once in initView around protections.
     */
    public AdapterProtection adapter;
    /**
     * The adapter holds this same list, so showDetail clears and refills it instead of assigning a
     * new one.
     */
    public List<ProtectionItemBean> protections;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_ble_detail;
    }

    @Override
    public void initView() {
        protections = new ArrayList<>();
        adapter = new AdapterProtection(protections);
        mRecyclerProtection.setLayoutManager(LayoutManagerUtil.linear(context));
        mRecyclerProtection.setAdapter(adapter);
        // The title's right image opens HistoryAct.
        mTitle.setTitleRightImg(R.mipmap.img_history, v -> startActivity(new Intent(context, HistoryAct.class)));
    }

    @Override
    public void onMessage(MessageEvent event) {
        super.onMessage(event);
        if (event.getCode() == 0x107) {
            // The 0x107 event carries no bean itself, so the latest bean is read from EventUtil.
            showDetail(EventUtil.getDetailBean());
        }
    }

    public final void showDetail(BatteryDetailBean bean) {
        mSocBg.setProgress(NumberParser.parseFloat(bean.getResidualCapacityPercentage()));
        mTeSoc.setText(bean.getResidualCapacityPercentage() + "%");
        float current = NumberParser.parseFloat(bean.getCurrent());
        // The sign of the parsed current picks the status. "-12.34" parses to -12.34, so
        // "discharging" shows; exactly 0 shows "static".
        mTeCharge.setText(current > 0 ? R.string.str_charging : current < 0 ? R.string.str_discharging : R.string.str_static);
        mItemVoltage.setValue(bean.getTotalVoltage());
        mItemCurrent.setValue(bean.getCurrent());
        mItemCapacity.setValue(bean.getResidualCapacity());
        mItemStandby.setValue(StringUtils.calcTime(bean.getCurrent(), bean.getResidualCapacity(), bean.getStandarCapacity(), true));
        mItemSoh.setValue(StringUtils.healthText(bean));
        mItemCycles.setValue(bean.getCycles());
        // These calls overwrite any state a tap set, so each switch shows what the battery last
        // reported.
        mChargeSwitch.setChecked(bean.isCharge());
        mDischargeSwitch.setChecked(bean.isDisCharge());
        protections.clear();
        // Adds one row per PROTECTIONS entry, in bit order. Column 0 holds the name string id and
        // column 1 the short-name id. Each row's state is bit number bit of protection, computed
        // as (protection >> bit) & 1 because the shift binds tighter than &. For example,
        // protection = 1 << 12 gives 1 on row 12 only.
        for (int bit = 0; bit < BatteryDetailBean.PROTECTIONS.length; bit++) {
            protections.add(new ProtectionItemBean(getString(BatteryDetailBean.PROTECTIONS[bit][0]),
                    BatteryDetailBean.PROTECTIONS[bit][1], bean.protection >> bit & 1));
        }
        // Refreshes the whole list, since any row may have changed.
        adapter.notifyDataSetChanged();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.id_detail_charge_switch || id == R.id.id_detail_discharge_switch) {
            SwitchView clicked = (SwitchView) view;
            // The tapped switch flips before the mask is built, so the mask carries the wanted
            // state rather than the old one.
            clicked.setChecked(!clicked.isChecked());
            // FET control: bit0 turns charging off, bit1 turns discharging off.
            int off = (mChargeSwitch.isChecked() ? 0 : 1) | (mDischargeSwitch.isChecked() ? 0 : 2);
            // Both switches on sends 0, charge off with discharge on sends 1, and both off sends
            // 3. writeFrame(0xE1, 1) is "DD5AE1020001FF1C77".
            BleUtil.write(new WriteBean(PacketUtil.writeFrame(0xE1, off), 0));
        } else if (id == R.id.id_detail_set) {
            startActivity(new Intent(context, ParameterAct.class));
        }
    }
}
