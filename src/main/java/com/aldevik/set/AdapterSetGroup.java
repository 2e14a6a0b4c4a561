/*
 * A list adapter that binds each SetBean's title and value into a SetItemView row. It draws a
 * divider under every row except the last.
 */
package com.aldevik.set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lib.settings.module.res.IdRes;
import lib.settings.module.res.LayoutRes;

import java.util.List;

/**
 * 参数设置列表adapter
 */
public class AdapterSetGroup extends BaseQuickAdapter<SetBean, BaseViewHolder> {

    public AdapterSetGroup(@Nullable List<SetBean> data) {
        super(LayoutRes.adapter_set_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SetBean item) {
        SetItemView itemView = helper.getView(IdRes.id_adapter_parameter_item);
        itemView.setTitle(item.getTitle());
        itemView.setValue(item.getValue());
        // The divider shows on every row except the last. With 5 rows, position 4 gives 4 + 1 ==
        // 5, so the line is hidden.
        itemView.setShowLine(helper.getLayoutPosition() + 1 != mData.size());
    }
}
