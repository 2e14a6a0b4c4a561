/*
 * Holds one tab's settings for TabBottomLayout. offIcon and onIcon are drawable ids. The two
 * colour fields are colour resource ids, which selectTab resolves with ContextCompat.getColor.
 * title is shown as given.
 */
package com.ble.lib_base.view.widget.tab.bottom;

/**
 * One bottom tab: icons and colour resources for its off and on states, and its title.
 */
public class TabBottomInfo {

    public int offIcon;
    public int onIcon;
    public String title;
    public int offColorRes;
    public int onColorRes;

    public TabBottomInfo(int offIcon, int onIcon, String title, int offColorRes, int onColorRes) {
        this.offIcon = offIcon;
        this.onIcon = onIcon;
        this.title = title;
        this.offColorRes = offColorRes;
        this.onColorRes = onColorRes;
    }
}
