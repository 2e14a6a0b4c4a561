/*
 * Settings page with no header whose group is filled from SetBean.softwareList; editing is allowed
 * only when newInstance gets canChange true.
 */
package com.aldevik.adv.set.setting;

import com.aldevik.set.SetBean;

import java.util.List;

/**
 * 功能设置: the software entries, with the same single and batch modes as the base page.
 */
public class FmSettingRight extends FmSetPage {

    public static FmSettingRight newInstance(boolean canChange) {
        return withArgs(new FmSettingRight(), canChange);
    }

    @Override
    public List<SetBean> entries() {
        return SetBean.softwareList(context);
    }
}
