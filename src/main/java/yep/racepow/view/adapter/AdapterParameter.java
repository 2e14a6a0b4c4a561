/*
 * Binds SuperPowerParameterItem rows as a name with either a value text or a switch, on
 * alternating backgrounds. Taps on either control go to the adapter's child-click listener, so the
 * hosting screen decides what editing follows.
 */
package yep.racepow.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ble.lib_base.bean.super_power.SuperPowerParameterItem;
import com.ble.lib_base.view.widget.SwitchView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yep.racepow.R;

public class AdapterParameter extends BaseQuickAdapter<SuperPowerParameterItem, BaseViewHolder> {

    public AdapterParameter(@Nullable List<SuperPowerParameterItem> data) {
        super(R.layout.adapter_parameter, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, SuperPowerParameterItem parameterItem) {

        viewHolder.setText(R.id.id_adapter_parameter_key, parameterItem.getName());

        // In this library setGone's flag means visible, so types 0 and 1 show the value with its
        // unit and hide the switch, and type 2 does the reverse. Any other type changes neither
        // view, and both keep what the recycled row last showed.
        if (parameterItem.getType() == 0 || parameterItem.getType() == 1) {
            viewHolder.setGone(R.id.id_adapter_parameter_value, true);
            viewHolder.setGone(R.id.id_adapter_parameter_switch, false);
            viewHolder.setText(R.id.id_adapter_parameter_value, parameterItem.getValue() + parameterItem.getUnit());
        } else if (parameterItem.getType() == 2) {
            // The switch is on only when the value is exactly "1"; any other text, such as "1.0",
            // shows it off.
            viewHolder.setGone(R.id.id_adapter_parameter_value, false);
            viewHolder.setGone(R.id.id_adapter_parameter_switch, true);
            ((SwitchView) viewHolder.getView(R.id.id_adapter_parameter_switch)).setChecked("1".equals(parameterItem.getValue()));
        }

        // Even positions get color_parameter_0 and odd ones color_bg. The color is set on every
        // bind so that a recycled row does not keep the wrong stripe.
        if (viewHolder.getLayoutPosition() % 2 == 0) {
            viewHolder.setBackgroundColor(R.id.id_adapter_parameter_group, ContextCompat.getColor(mContext, R.color.color_parameter_0));
        } else {
            viewHolder.setBackgroundColor(R.id.id_adapter_parameter_group, ContextCompat.getColor(mContext, R.color.color_bg));
        }
        viewHolder.addOnClickListener(R.id.id_adapter_parameter_value);
        viewHolder.addOnClickListener(R.id.id_adapter_parameter_switch);
    }
}
