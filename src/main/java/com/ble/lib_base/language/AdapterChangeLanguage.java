/*
 * BaseQuickAdapter that inflates adapter_change_language for each LanguageBean and writes the
 * bean's name into id_adapter_language_name when a row is bound.
 */
package com.ble.lib_base.language;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import yep.racepow.R;

/**
 * One row per language, showing its name.
 */
public class AdapterChangeLanguage extends BaseQuickAdapter<LanguageBean, BaseViewHolder> {

    public AdapterChangeLanguage(Context context, List<LanguageBean> data) {
        super(R.layout.adapter_change_language, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LanguageBean item) {
        helper.setText(R.id.id_adapter_language_name, item.getName());
    }
}
