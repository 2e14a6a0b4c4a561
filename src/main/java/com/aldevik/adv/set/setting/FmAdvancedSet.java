package com.aldevik.adv.set.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.aldevik.set.SetBean;
import com.aldevik.set.SetItemGroup;
import com.aldevik.set.SetTopView;
import com.ble.lib_base.view.LibBaseFm;

import java.util.List;

/**
 * 基本设置: the preset labels over the base entries, read from and written to the battery.
 */
public class FmAdvancedSet extends LibBaseFm {

    public SetItemGroup group;

    public static FmAdvancedSet u(boolean canChange) {
        return withArgs(new FmAdvancedSet(), canChange);
    }

    public static <T extends Fragment> T withArgs(T fm, boolean canChange) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("canChange", canChange);
        fm.setArguments(bundle);
        return fm;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addHeader(column);
        group = new SetItemGroup(context);
        group.canEdit = getArguments().getBoolean("canChange");
        column.addView(group);
        group.setData(entries());
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        return rootView = scroll;
    }

    public void addHeader(LinearLayout column) {
        column.addView(new SetTopView(context));
    }

    public List<SetBean> entries() {
        return SetBean.baseList(context);
    }

    /**
     * True: single mode, an edit is written at once; false: batch mode, edits wait for C().
     */
    public void D(boolean single) {
        group.single = single;
    }

    /**
     * Sends the edits kept in batch mode.
     */
    public void C() {
        group.sendPending();
    }
}
