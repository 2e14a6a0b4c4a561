package com.aldevik.set;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;
import app.util.LayoutManagerUtil;
import lib.settings.module.res.IdRes;
import lib.settings.module.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数设置列表
 */
public class SetItemGroup extends LinearLayout {

    public Context context;
    public TextView titleView;
    public RecyclerView recyclerView;

    public List<SetBean> beans;
    public AdapterSetGroup adapter;
    public float itemHeight;

    public SetItemGroup(Context context) {
        this(context, null);
    }

    public SetItemGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // Each row is a fixed 88dp, and the list is sized to fit every row. For example, 5 rows
        // give 440dp.
        this.itemHeight = DensityUtils.dpToPx(context, 88);

        LayoutInflater.from(this.context).inflate(LayoutRes.view_set_item_group, this);
        titleView = findViewById(IdRes.id_parameter_left_title);
        recyclerView = findViewById(IdRes.id_parameter_left_recycler);
        beans = new ArrayList<>();
        adapter = new AdapterSetGroup(beans);
        recyclerView.setLayoutManager(LayoutManagerUtil.getLinearLayoutManager(this.context));
        recyclerView.setAdapter(adapter);
    }

    public final void updateHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Layout params are reassigned only when the height actually changes, which avoids a
        // needless relayout.
        if (params.height != (int) (beans.size() * itemHeight)) {
            params.height = (int) (beans.size() * itemHeight);
            recyclerView.setLayoutParams(params);
        }
    }

    public void setData(List<SetBean> data) {
        // Refills the same list the adapter was built with instead of replacing it, so the adapter
        // keeps reading the current data.
        beans.clear();
        beans.addAll(data);
        adapter.notifyDataSetChanged();
        updateHeight();
    }

    public void setTitle(String title) {
        // An empty or null title leaves the current text in place.
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
    }
}
