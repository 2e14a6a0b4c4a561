/*
 * Base for the settings pages. onCreateView stacks the optional header and a SetItemGroup in a
 * vertical column inside a ScrollView, fills the group from the subclass's entries() and takes the
 * edit flag from the arguments set by withArgs. group exists only after onCreateView, so setSingle
 * and sendPending must come after the view is built.
 */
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
import com.ble.lib_base.view.LibBaseFm;

import java.util.List;

/**
 * A settings page: a SetItemGroup of entries read from and written to the battery, under an
 * optional header. The "canChange" argument allows edits.
 */
public abstract class FmSetPage extends LibBaseFm {

    public SetItemGroup group;

    /**
     * Generic so each subclass factory gets its own type back; the fragment's arguments are
     * replaced, and onCreateView reads the flag from them, so pages must be built through
     * withArgs.
     */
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

    /**
     * Empty by default, so pages that do not override it show only the group.
     */
    public void addHeader(LinearLayout column) {
    }

    public abstract List<SetBean> entries();

    /**
     * True: single mode, an edit is written at once; false: batch mode, edits wait for sendPending().
     */
    public void setSingle(boolean single) {
        group.single = single;
    }

    /**
     * Sends the edits kept in batch mode.
     */
    public void sendPending() {
        group.sendPending();
    }
}
