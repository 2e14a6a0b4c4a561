package com.aldevik.adv.set.setting;

import com.aldevik.set.SetBean;

import java.util.List;

/**
 * 功能设置: the software entries, with the same single and batch modes as the base page.
 */
public class FmSettingRight extends FmSetPage {

    public static FmSettingRight m(boolean canChange) {
        return withArgs(new FmSettingRight(), canChange);
    }

    @Override
    public List<SetBean> entries() {
        return SetBean.softwareList(context);
    }

    /**
     * True: single mode, an edit is written at once; false: batch mode, edits wait for r().
     */
    public void u(boolean single) {
        group.single = single;
    }

    public void r() {
        group.sendPending();
    }
}
