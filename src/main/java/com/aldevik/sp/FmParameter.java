/*
 * Shows one page of parameters in a RecyclerView: the base list when type is 0 and the extension
 * list otherwise. A loading indicator stays up until an event with code 544 delivers a
 * SuperPowerParameterBean, and then the list is rebuilt from it. Tapping a row's value or switch
 * opens an input dialog or a single-choice dialog, or flips the switch, depending on the item
 * type. Each path turns the new value into a string through getWrite and passes it to
 * refreshAfterWrite.
 */
package com.aldevik.sp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ble.lib_base.bean.super_power.SuperPowerParameterBean;
import com.ble.lib_base.bean.super_power.SuperPowerParameterItem;
import com.ble.lib_base.view.LibBaseFm;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.bean.MessageEvent;
import app.util.LayoutManagerUtil;
import app.util.Logger;
import app.util.DialogUtils;
import app.util.NumberParser;
import app.util.ToastUtils;
import base.view.dialog.InputDialog;
import sp.resource.IdRes;
import sp.resource.LayoutRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FmParameter extends LibBaseFm {

    public AdapterParameter adapter;
    /**
     * Set from the "type" argument; 0 picks the base list and any other value picks the extension
     * list.
     */
    public int type;
    /**
     * The same list object the adapter holds, so it is cleared and refilled in place rather than
     * replaced.
     */
    public List<SuperPowerParameterItem> items;
    public RecyclerView recycler;
    public SuperPowerParameterBean bean;

    public int getLayoutId() {
        return LayoutRes.fm_parameter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The recycler, items and adapter exist only once this has run, and loadItems depends on
        // all of them.
        rootView = inflater.inflate(getLayoutId(), null);
        recycler = rootView.findViewById(IdRes.id_parameter_recycler);
        setupRecycler();
        return rootView;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // Reading type here means newInstance has it set as soon as the fragment is built, before
        // any view exists.
        type = args.getInt("type");
    }

    public static Fragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        FmParameter fm = new FmParameter();
        fm.setArguments(bundle);
        return fm;
    }

    @Override
    public void onMessage(MessageEvent event) {
        super.onMessage(event);
        // parameter data arrived
        if (event.getCode() == 544) {
            bean = (SuperPowerParameterBean) event.getData();
            // The loading indicator shown in setupRecycler is dismissed only here, after the list
            // has been rebuilt.
            loadItems();
            dismissLoading();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public final void loadItems() {
        // Clearing first means a null bean leaves an empty page instead of stale rows.
        items.clear();
        if (bean != null) {
            if (type == 0) {
                items.addAll(bean.getBaseList());
            } else {
                items.addAll(bean.getExtensionList());
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setupRecycler() {
        items = new ArrayList<>();
        adapter = new AdapterParameter(items);
        recycler.setLayoutManager(LayoutManagerUtil.linear(context));
        recycler.setAdapter(adapter);

        showLoading();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SuperPowerParameterItem item = items.get(position);
                Logger.log("SuperPowerParameterItem-->" + item.toString());
                if (view.getId() == IdRes.id_adapter_parameter_value ||
                        view.getId() == IdRes.id_adapter_parameter_switch) {
                    if (item.getType() == 0) {
                        onEditItem(item);
                    } else if (item.getType() == 1) {
                        onOptionItem(item);
                    } else if (item.getType() == 2) {
                        // The switch writes the opposite of its current value: "1" becomes "0",
                        // and anything else, including "0", becomes "1".
                        String value = "1".equals(item.getValue()) ? "0" : "1";
                        String data = item.getWrite(value);
                        refreshAfterWrite(data);
                    }
                }
            }
        });
    }

    public final void refreshAfterWrite(String data) {
        // Only logs the string from getWrite and redraws the list; nothing is sent from here.
        Logger.log("SuperPowerParameterItem-->" + data);
        adapter.notifyDataSetChanged();
    }

    public final void onOptionItem(final SuperPowerParameterItem item) {
        // The choices come from the item's values array, and the current value decides which entry
        // starts selected.
        List<String> lsValue = Arrays.asList(item.getValues());
        int selectIndex = findValueIndex(lsValue, item.getValue());
        DialogUtils.showSingleChoice(context, item.getName(), lsValue, selectIndex, new DialogUtils.OnItemSelectListener() {
            @Override
            public void onSelected(int options1, int options2, int options3) {
                // The first option index from the dialog is written as decimal text, so index 2
                // writes "2".
                String data = item.getWrite(String.valueOf(options1));
                refreshAfterWrite(data);
            }
        });
    }

    /**
     * Compares parsed numbers rather than text, so "1.0" in the list matches a value of "1". When
     * nothing matches it returns 0, and the first entry starts selected.
     */
    public final int findValueIndex(List<String> lsValue, String value) {
        for (int i = 0; i < lsValue.size(); i++) {
            if (NumberParser.parseDouble(lsValue.get(i)) ==
                    NumberParser.parseDouble(value)) {
                return i;
            }
        }
        return 0;
    }


    public final void onEditItem(final SuperPowerParameterItem item) {
        final InputDialog dialog = InputDialog.create(context, new InputDialog.OnInputListener() {
            @Override
            public void onInput(String value) {
                // Range checks run only for items whose index is -1; any other item writes the
                // typed text without them.
                if (item.getIndex() == -1) {
                    // Only values below 0 are rejected here, so 0 itself passes.
                    if (NumberParser.parseDouble(value) < 0) {
                        ToastUtils.show(context, "必须大于0");
                        return;
                    }
                    // Commands 0068 and 0069 get a lower cap than the 655.35 below: 70 is rejected
                    // for them but accepted for any other command.
                    if ((item.getCmd().equals("0068") ||
                            item.getCmd().equals("0069")) &&
                            NumberParser.parseDouble(value) > 65.535) {
                        ToastUtils.show(context, "不能大于65.535");
                        return;
                    }
                    if (NumberParser.parseDouble(value) > 655.35) {
                        ToastUtils.show(context, "不能大于655.35");
                        return;
                    }
                }
                String data = item.getWrite(value);
                refreshAfterWrite(data);
            }
        });
        dialog.show();
        dialog.setTitle(item.getName());
        dialog.setContent(item.getValue(), item.getValue());
    }
}
