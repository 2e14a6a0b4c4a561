/*
 * Lays tabs out in a horizontal row of equal widths. setTabInfos rebuilds every tab view from the
 * given list and then selects the first tab. selectTab repaints each tab's icon and title colour
 * from infos, matching them by index. A tap is checked against tabEnabled, goes through selectTab,
 * and only then reaches the listener. infos and tabs must stay the same length, because selectTab
 * pairs them by index.
 */
package com.ble.lib_base.view.widget.tab.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one per TabBottomInfo (icon over title). A tap, while enabled, selects the tab
 * and calls the listener; selectTab selects without calling it.
 */
public class TabBottomLayout extends LinearLayout {

    /**
     * Holds the list passed to setTabInfos itself, not a copy of it.
     */
    public List<TabBottomInfo> infos = new ArrayList<>();
    /**
     * In each tab, child 0 is the ImageView and child 1 is the TextView. selectTab casts the
     * children by these positions.
     */
    public List<LinearLayout> tabs = new ArrayList<>();
    public boolean tabEnabled = true;
    public OnChangeListener listener;

    public TabBottomLayout(Context context) {
        this(context, null);
    }

    public TabBottomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabInfos(List<TabBottomInfo> tabInfos) {
        infos = tabInfos;
        removeAllViews();
        tabs.clear();
        // 6 dp in px, truncated: density 2.75 gives 16 px.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabInfos.size(); i++) {
            // A final copy of i, captured by this tab's click listener.
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(tabInfos.get(i).title);
            title.setTextSize(12);
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While tabs are disabled, a tap neither changes the selection nor calls the
                    // listener.
                    if (tabEnabled) {
                        selectTab(position);
                        if (listener != null) {
                            listener.onChange(position);
                        }
                    }
                }
            });
            tabs.add(tab);
            // A width of 0 with weight 1 splits the row equally: three tabs on a 1080 px row get
            // 360 px each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Gives a freshly built row a defined look. With an empty list, the loop in selectTab runs
        // zero times.
        selectTab(0);
    }

    /** Shows tab position in its on state and the others off; the listener is not called. */
    public void selectTab(int position) {
        // A position outside 0 to size - 1, negative ones included, leaves every tab in its off
        // state.
        for (int i = 0; i < tabs.size(); i++) {
            TabBottomInfo info = infos.get(i);
            boolean on = i == position;
            ((ImageView) tabs.get(i).getChildAt(0)).setImageResource(on ? info.onIcon : info.offIcon);
            ((TextView) tabs.get(i).getChildAt(1)).setTextColor(
                    ContextCompat.getColor(getContext(), on ? info.onColorRes : info.offColorRes));
        }
    }

    /** false makes taps do nothing. */
    public void setTabEnabled(boolean enabled) {
        tabEnabled = enabled;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public interface OnChangeListener {
        void onChange(int position);
    }
}
