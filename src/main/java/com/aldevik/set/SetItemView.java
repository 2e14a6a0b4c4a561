/*
 * A single settings row showing a title and either a text value or a switch, with an optional
 * divider below. setValue and setCheck switch between the value and switch modes by flipping the
 * visibility of those two views.
 */
package com.aldevik.set;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ble.lib_base.view.widget.SwitchView;

import lib.settings.module.res.IdRes;
import lib.settings.module.res.LayoutRes;

/**
 * 设置项
 */
public class SetItemView extends RelativeLayout {

    public Context context;
    public TextView titleView, valueView;
    public SwitchView switchView;
    public View lineView;

    public SetItemView(Context context) {
        this(context, null);
    }

    public SetItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;

        LayoutInflater.from(this.context).inflate(LayoutRes.view_set_item, this);
        titleView = findViewById(IdRes.id_parameter_title);
        valueView = findViewById(IdRes.id_parameter_value);
        switchView = findViewById(IdRes.id_parameter_switch);
        lineView = findViewById(IdRes.id_parameter_line);
    }

    public void setShowLine(boolean showLine) {
        lineView.setVisibility(showLine ? View.VISIBLE : View.GONE);
    }

    public void setTitle(int id) {
        titleView.setText(id);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
    }

    /**
     * Switches to value mode only if the value view is hidden. An empty or null value leaves the
     * previous text in place, so a row keeps its last shown value until a new one arrives.
     */
    public void setValue(String value) {
        if (valueView.getVisibility() == View.GONE) {
            valueView.setVisibility(View.VISIBLE);
            switchView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(value))
            valueView.setText(value);
    }

    /**
     * 显示开关，隐藏数值
     */
    public void setCheck(boolean select) {
        // Mirror of setValue: it hides the value view and shows the switch, and always applies the
        // checked state.
        if (valueView.getVisibility() == View.VISIBLE) {
            valueView.setVisibility(View.GONE);
            switchView.setVisibility(View.VISIBLE);
        }
        switchView.setChecked(select);
    }
}
