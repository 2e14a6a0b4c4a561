/*
 * A view that shows a fixed set of ten labelled entries in a two-column grid of five rows. init
 * inflates the layout, builds the label list and attaches the inner adapter. The adapter uses each
 * entry's text key, or its key resource id when the text is empty.
 */
package com.aldevik.set;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ble.lib_base.bean.KeyValueBean;
import com.ble.lib_base.view.widget.NoScrollRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.LayoutManagerUtil;
import lib.settings.module.res.IdRes;
import lib.settings.module.res.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 置顶显示的参数
 */
public class SetTopView extends LinearLayout {

    public Context context;
    public NoScrollRecyclerView recyclerView;

    public List<KeyValueBean> items;
    public AdapterSetTop adapter;

    public SetTopView(Context context) {
        this(context, null);
    }

    public SetTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(LayoutRes.view_set_top, this);
        recyclerView = findViewById(IdRes.id_set_top_recycler);

        items = new ArrayList<>();
        // All ten entries have non-empty text keys and empty values, so convert takes the text
        // branch for each.
        items.add(KeyValueBean.get("NCM 0.5C以内参数", ""));
        items.add(KeyValueBean.get("NCM 1C以内参数", ""));
        items.add(KeyValueBean.get("NCM 2C以内参数", ""));
        items.add(KeyValueBean.get("NCM 3C以内参数", ""));
        items.add(KeyValueBean.get("LFP 0.5C以内参数", ""));
        items.add(KeyValueBean.get("LFP 1C以内参数", ""));
        items.add(KeyValueBean.get("LFP 3C以内参数", ""));
        items.add(KeyValueBean.get("LFP 5C以内参数", ""));
        items.add(KeyValueBean.get("LOT 5C以内参数", ""));
        items.add(KeyValueBean.get("LOT 10C以内参数", ""));

        adapter = new AdapterSetTop(items);
        recyclerView.setLayoutManager(LayoutManagerUtil.grid(context, 2));
        recyclerView.setAdapter(adapter);
    }

    public class AdapterSetTop extends BaseQuickAdapter<KeyValueBean, BaseViewHolder> {

        public AdapterSetTop(@Nullable List<KeyValueBean> data) {
            super(LayoutRes.adapter_set_top, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, KeyValueBean item) {
            if (!TextUtils.isEmpty(item.getKey())) {
                helper.setText(IdRes.id_set_top_item, item.getKey());
            } else {
                helper.setText(IdRes.id_set_top_item, item.getKeyId());
            }
        }
    }
}
