/*
 * Lists the parameter items of one kind: the base list when type is 0 and the extension list
 * otherwise. The items come from a SuperPowerParameterBean that arrives with event code 0x220. A
 * loading indicator shows from initView until that first event. Tapping an item's switch or value
 * view either opens a number dialog or a single-choice dialog, or toggles the value, depending on
 * the item's type. In each case item.getWrite builds a command string, which is passed to
 * onValueWritten.
 */
package yep.racepow.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ble.lib_base.bean.super_power.SuperPowerParameterBean;
import com.ble.lib_base.bean.super_power.SuperPowerParameterItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.bean.MessageEvent;
import app.util.NumberParser;
import app.util.Logger;
import app.util.DialogUtils;
import app.util.LayoutManagerUtil;
import app.util.ToastUtils;
import base.view.dialog.InputDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yep.racepow.R;
import yep.racepow.view.BaseFm;
import yep.racepow.view.adapter.AdapterParameter;

public class FmParameter extends BaseFm {
    @BindView(R.id.id_parameter_recycler)
    public RecyclerView mRecycler;

    /**
     * Read from the arguments in setArguments. 0 selects the base list; any other value selects
     * the extension list.
     */
    public int type;// 0_基础参数  1_扩展参数

    public AdapterParameter adapter;
    public List<SuperPowerParameterItem> parameterItems;
    public SuperPowerParameterBean bean;


    public static Fragment newInstance(int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        Fragment f = new FmParameter();
        f.setArguments(b);
        return f;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_parameter;
    }

    @Override
    public void initView() {
        parameterItems = new ArrayList<>();
        adapter = new AdapterParameter(parameterItems);
        mRecycler.setLayoutManager(LayoutManagerUtil.linear(context));
        mRecycler.setAdapter(adapter);

        showLoading();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes parameterItems directly, because the adapter was built on that
                // same list.
                SuperPowerParameterItem item = parameterItems.get(position);

                Logger.log("SuperPowerParameterItem-->" + item.toString());
                switch (view.getId()) {
                    case R.id.id_adapter_parameter_switch:
                    case R.id.id_adapter_parameter_value:
                        if (item.getType() == 0) {// 数字
                            showNumberDialog(item);
                        } else if (item.getType() == 1) {// 数组
                            showOptionDialog(item);
                        } else if (item.getType() == 2) {// 开关
                            // "1" becomes "0"; any other value, including null, becomes "1".
                            String value = "1".equals(item.getValue()) ? "0" : "1";
                            String data = item.getWrite(value);
                            onValueWritten(data);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Logs the built command and redraws every row. The item's displayed value is not changed by
     * this method.
     */
    public final void onValueWritten(String data) {
        Logger.log("SuperPowerParameterItem-->" + data);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessage(MessageEvent event) {
        super.onMessage(event);
        switch (event.getCode()) {
            case 0x220:// 刷新界面
                // The event data must be a SuperPowerParameterBean, or the cast throws
                // ClassCastException.
                bean = (SuperPowerParameterBean) event.getData();
                refreshItems();
                // The indicator is dismissed after the rows are filled, so it stays visible until
                // the first data is on screen.
                dismissLoading();
                break;
        }
    }

    /**
     * The option that matches the current value is preselected. The index of the chosen option,
     * not its text, is written: choosing the third option writes "2".
     */
    public final void showOptionDialog(SuperPowerParameterItem item) {
        List<String> list = Arrays.asList(item.getValues());
        int initOption = indexOfValue(list, item.getValue());
        DialogUtils.showSingleChoice(context, item.getName(), list, initOption, new DialogUtils.OnItemSelectListener() {
            @Override
            public void onSelected(int options1, int options2, int options3) {
                String data = item.getWrite(String.valueOf(options1));
                onValueWritten(data);
            }
        });
    }

    /**
     * Range checks apply only to items whose index is -1. Negative input is rejected. Commands
     * "0068" and "0069" allow at most 65.535, and all other commands allow at most 655.35: an
     * input of 70 is rejected for "0068" but accepted for any other command. Items with any other
     * index skip the checks and write the input as typed. The dialog is shown before its title and
     * content are set.
     */
    public final void showNumberDialog(SuperPowerParameterItem item) {
        InputDialog inputDialog = InputDialog.create(context, new InputDialog.OnInputListener() {
            @Override
            public void onInput(String value) {
                if (item.getIndex() == -1) {
                    if (NumberParser.parseDouble(value) < 0) {
                        ToastUtils.show(context, "必须大于0");
                        return;
                    }

                    if (item.getCmd().equals("0068") || item.getCmd().equals("0069")) {
                        if (NumberParser.parseDouble(value) > 65.535) {
                            ToastUtils.show(context, "不能大于65.535");
                            return;
                        }
                    } else {
                        if (NumberParser.parseDouble(value) > 655.35) {
                            ToastUtils.show(context, "不能大于655.35");
                            return;
                        }
                    }
                }

                String data = item.getWrite(value);
                onValueWritten(data);
            }
        });
        inputDialog.show();
        inputDialog.setTitle(item.getName());
        inputDialog.setContent(item.getValue(), item.getValue());
    }

    /**
     * Compares values as numbers, so "1.0" matches "1". If nothing matches, 0 is returned and the
     * first option is preselected.
     */
    public final int indexOfValue(List<String> list, String value) {
        for (int i = 0; i < list.size(); i++) {
            double curValue = NumberParser.parseDouble(list.get(i));
            double inputValue = NumberParser.parseDouble(value);
            if (curValue == inputValue) {
                return i;
            }
        }
        return 0;
    }


    /**
     * type is read as soon as arguments are attached. With newInstance this happens before the
     * fragment is added, so type is set before initView.
     */
    @Override
    public void setArguments(@Nullable Bundle b) {
        super.setArguments(b);
        type = b.getInt("type");
    }

    /**
     * Replaces all rows with one of the bean's lists. When no bean has arrived yet, the list is
     * left empty.
     */
    public final void refreshItems() {
        parameterItems.clear();
        if (bean != null)
            parameterItems.addAll(type == 0 ? bean.getBaseList() : bean.getExtensionList());
        adapter.notifyDataSetChanged();
    }
}
