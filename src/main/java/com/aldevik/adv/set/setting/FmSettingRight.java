package com.aldevik.adv.set.setting;

import android.widget.LinearLayout;

import com.aldevik.set.SetBean;

import java.util.List;

/**
 * 功能设置: the software entries, with the same single and batch modes as the base page.
 */
public class FmSettingRight extends FmAdvancedSet {

    public static FmSettingRight m(boolean canChange) {
        return withArgs(new FmSettingRight(), canChange);
    }

    @Override
    public void addHeader(LinearLayout column) {
    }

    @Override
    public List<SetBean> entries() {
        return SetBean.softwareList(context);
    }

    public void u(boolean single) {
        D(single);
    }

    public void r() {
        C();
    }
}
