/*
 * Binds SuperPowerParameterItem rows for a RecyclerView. Each row shows the item name, then either
 * a value with its unit or an on/off switch, chosen by item type, over alternating background
 * colours. Taps on the value or the switch go to the adapter's child click listener, which
 * FmParameter uses to change the item.
 */
package com.aldevik.sp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ble.lib_base.bean.super_power.SuperPowerParameterItem;
import com.ble.lib_base.view.widget.SwitchView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import sp.resource.ColorRes;
import sp.resource.IdRes;
import sp.resource.LayoutRes;

import java.util.List;

public class AdapterParameter extends BaseQuickAdapter<SuperPowerParameterItem, BaseViewHolder> {

    public AdapterParameter(@Nullable List<SuperPowerParameterItem> data) {
        super(LayoutRes.adapter_parameter, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SuperPowerParameterItem item) {
        helper.setText(IdRes.id_adapter_parameter_key, item.getName());

        // Types 0 and 1 show the text value and hide the switch; a type outside 0 to 2 leaves both
        // views as the reused row last had them.
        if (item.getType() == 0 || item.getType() == 1) {
            helper.setGone(IdRes.id_adapter_parameter_value, true);
            helper.setGone(IdRes.id_adapter_parameter_switch, false);
            // The unit is appended straight after the value, so "12" with unit "s" reads "12s".
            helper.setText(IdRes.id_adapter_parameter_value, item.getValue() + item.getUnit());
        } else if (item.getType() == 2) {
            helper.setGone(IdRes.id_adapter_parameter_value, false);
            helper.setGone(IdRes.id_adapter_parameter_switch, true);
            // Only the exact string "1" checks the switch.
            helper.<SwitchView>getView(IdRes.id_adapter_parameter_switch).setChecked("1".equals(item.getValue()));
        }

        // Even layout positions get color_parameter_0 and odd ones color_bg; this runs on every
        // bind because rows are reused.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.setBackgroundColor(IdRes.id_adapter_parameter_group, ContextCompat.getColor(mContext, ColorRes.color_parameter_0));
        } else {
            helper.setBackgroundColor(IdRes.id_adapter_parameter_group, ContextCompat.getColor(mContext, ColorRes.color_bg));
        }

        helper.addOnClickListener(IdRes.id_adapter_parameter_value);
        helper.addOnClickListener(IdRes.id_adapter_parameter_switch);
    }
}
