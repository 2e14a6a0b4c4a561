/*
 * Main tabbed screen in which a four-tab bottom bar and a ViewPager filled by AdapterIndex are
 * kept in step through a tab listener and event handling. Tabs start disabled on page 0. Event
 * code 515 enables them and moves both views to page 1, while 516 or 517 return to page 0, disable
 * the tabs and reset EventUtil. Destroying the activity releases BleUtil.
 */
package yep.racepow.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ble.lib_base.view.widget.CustomViewPager;
import com.ble.lib_base.view.widget.tab.bottom.TabBottomInfo;
import com.ble.lib_base.view.widget.tab.bottom.TabBottomLayout;

import app.bean.MessageEvent;
import app.util.ble.EventUtil;
import app.util.ble.BleUtil;

import java.util.ArrayList;
import java.util.List;

import yep.racepow.R;
import yep.racepow.view.BaseAct;
import yep.racepow.view.adapter.AdapterIndex;

public class IndexAct extends BaseAct {

    @BindView(R.id.id_index_pager)
    public CustomViewPager mPager;
    @BindView(R.id.id_index_bottom)
    public TabBottomLayout mTabBottom;
    public AdapterIndex adapter;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        initTabs();
        initPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_index;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, IndexAct.class));
    }

    public final void initTabs() {
        // Tabs are added in pager order, so tab position n selects page n: bluetooth, data, info,
        // me.
        List<TabBottomInfo> mBottomInfos = new ArrayList<>();
        mBottomInfos.add(new TabBottomInfo(
                R.mipmap.img_navigation_1_off,
                R.mipmap.img_navigation_1_on,
                getString(R.string.str_bluetooth),
                R.color.color_navigation_off,
                R.color.color_navigation_on));
        mBottomInfos.add(new TabBottomInfo(
                R.mipmap.img_navigation_2_off,
                R.mipmap.img_navigation_2_on,
                getString(R.string.str_data),
                R.color.color_navigation_off,
                R.color.color_navigation_on));
        mBottomInfos.add(new TabBottomInfo(
                R.mipmap.img_navigation_3_off,
                R.mipmap.img_navigation_3_on,
                getString(R.string.str_info),
                R.color.color_navigation_off,
                R.color.color_navigation_on));
        mBottomInfos.add(new TabBottomInfo(
                R.mipmap.img_navigation_4_off,
                R.mipmap.img_navigation_4_on,
                getString(R.string.str_me),
                R.color.color_navigation_off,
                R.color.color_navigation_on));

        mTabBottom.setTabInfos(mBottomInfos);
        mTabBottom.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_navigation_bg));
        // Selecting a tab moves the pager to the same index.
        mTabBottom.setOnChangeListener(new TabBottomLayout.OnChangeListener() {
            @Override
            public void onChange(int position) {
                mPager.setCurrentItem(position);
            }
        });
        // Tabs stay disabled until event 515 enables them.
        mTabBottom.setTabEnabled(false);
    }

    public final void initPager() {
        // Pages are fragments managed by this activity's support FragmentManager.
        adapter = new AdapterIndex(getSupportFragmentManager());
        mPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current page alive instead of the default
        // one.
        mPager.setOffscreenPageLimit(3);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // BleUtil is released when this screen is destroyed, after the base cleanup.
        BleUtil.release();
    }

    @Override
    public void onMessage(MessageEvent event) {
        super.onMessage(event);
        // Codes other than 515, 516 and 517 get only the base handling above.
        int eventCode = event.getCode();
        // Page 1 is the data tab; the pager and the tab bar are both set so they show the same
        // index.
        if (eventCode == 515) {
            mTabBottom.setTabEnabled(true);
            mPager.setCurrentItem(1);
            mTabBottom.selectTab(1);
        } else if (eventCode == 516 || eventCode == 517) {
            // Returns to the bluetooth page before locking the tabs again and resetting EventUtil.
            mPager.setCurrentItem(0);
            mTabBottom.selectTab(0);
            mTabBottom.setTabEnabled(false);
            EventUtil.reset();
        }
    }
}
