/*
 * Settings page that places a SetTopView above the group and fills the group from
 * SetBean.baseList; the canChange flag goes through withArgs into the group's edit switch.
 */
package com.aldevik.adv.set.setting;

import android.widget.LinearLayout;

import com.aldevik.set.SetBean;
import com.aldevik.set.SetTopView;

import java.util.List;

/**
 * 基本设置: the preset labels over the base entries.
 */
public class FmAdvancedSet extends FmSetPage {

    public static FmAdvancedSet newInstance(boolean canChange) {
        return withArgs(new FmAdvancedSet(), canChange);
    }

    @Override
    public void addHeader(LinearLayout column) {
        column.addView(new SetTopView(context));
    }

    @Override
    public List<SetBean> entries() {
        return SetBean.baseList(context);
    }
}
