/*
 * A settings screen that shows its pages in a ViewPager with a custom tab strip and switches the
 * pages between single and batch editing. onCreate reads the canChange flag first, then binds
 * views, then builds the pages, because both of those later steps branch on that flag. Clicks on
 * the mode buttons are forwarded to the first two fragments through the fields kept here. When the
 * screen is destroyed, it writes one fixed BLE frame and releases the BLE link. One model string
 * combined with read-only mode gives a single page with the tab strip and button group hidden.
 */
package com.aldevik.adv.set.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ble.lib_base.bean.WriteBean;
import com.ble.lib_base.view.LibBaseAct;
import com.ble.lib_base.view.widget.MagicIndicatorView;

import app.DeviceModel;
import app.util.DensityUtils;
import app.util.ble.BleUtil;
import lib.settings.module.res.ColorRes;
import lib.settings.module.res.DrawableRes;
import lib.settings.module.res.IdRes;
import lib.settings.module.res.LayoutRes;
import lib.settings.module.res.StringRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置
 * <p>
 * 1.基本设置 FmAdvancedSet
 * 2.功能设置 FmSettingRight
 * 3.校准 FmCalibration
 */
public class SettingAct extends LibBaseAct implements View.OnClickListener {

    /**
     * Tab strip that initPages binds to the pager, but only on the multi-page path.
     */
    public MagicIndicatorView indicator;
    public ViewPager pager;
    public TextView singleButton, batchButton, sendButton;// 单点 批量 发送
    public TextView indicatorText1, indicatorText2, indicatorText3;
    public View indicatorView;
    /**
     * Horizontal step in pixels that the indicator bar moves per page. initViews sets it to 246dp,
     * or 375dp for one model.
     */
    public float indicatorWidth;
    public ImageView backButton;

    /**
     * Page fragments kept so onClick can reach them. rightFragment and calibrationFragment stay
     * null on the single-page path.
     */
    public FmAdvancedSet advancedFragment;
    public FmSettingRight rightFragment;
    public FmCalibration calibrationFragment;

    /**
     * Read from the "canChange" intent extra. Because start() adds no extra, screens opened
     * through start() are editable.
     */
    public boolean canChange = true;//是否可以更改;

    /**
     * Opens the screen without the "canChange" extra, so it opens in editable mode.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingAct.class);
        context.startActivity(intent);
    }

    public int getLayoutId() {
        return LayoutRes.act_setting;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must be read before initViews and initPages, since both check it to pick the read-only
        // layout.
        canChange = getIntent().getBooleanExtra("canChange", true);
        initViews();
        initPages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On close, sends one fixed command over BLE, before the link is released.
        BleUtil.write(new WriteBean("DD5A01020000FFFD77", -1));
        BleUtil.release();
    }

    /**
     * True only when the device model matches one fixed string.
     */
    @Override
    public boolean isCustomBrand() {
        return "Lfpvahoo".equals(DeviceModel.getModel());
    }

    /**
     * Builds the fragment list. The read-only path for one model gets a single page with no tab
     * strip setup and no scroll listener. Every other case gets two or three pages with a moving
     * indicator.
     */
    public void initPages() {
        //只显示基本设置
        if ("ALLIED".equals(DeviceModel.getModel()) && !canChange) {
            List<Fragment> fragmentList = new ArrayList<>();
            fragmentList.add(advancedFragment = FmAdvancedSet.newInstance(canChange));
            PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragmentList);
            pager.setAdapter(adapter);
            return;
        }
        //配置ViewPager数据
        indicator.setTextBold(true);
        indicator.setLineMode(MagicIndicatorView.LINE_SHORT);
        indicator.setColorId(ColorRes.color_text_fff, ColorRes.color_green);
        // The tab strip is given only the two titles. The third page, when present, is reached
        // through indicatorText3 instead.
        indicator.setData(pager,
                Arrays.asList(getString(StringRes.str_base_settings),
                        getString(StringRes.str_function_settings)));
        //Fragment
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(advancedFragment = FmAdvancedSet.newInstance(canChange));
        fragmentList.add(rightFragment = FmSettingRight.newInstance(canChange));
        // One model string leaves out the calibration page, so the pager has two pages instead of
        // three.
        if(!"FOGSTAR".equals(DeviceModel.getModel())) {
            fragmentList.add(calibrationFragment = FmCalibration.newInstance());
        }
        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragmentList);
        pager.setAdapter(adapter);
        // A limit of 3 keeps every page alive, so the fragment fields keep pointing at live
        // instances with their pending edits.
        pager.setOffscreenPageLimit(3);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position + positionOffset is the fractional page offset. For example, halfway from page 0 to
                // page 1 with a 246dp step moves the bar 123dp.
                indicatorView.setTranslationX(indicatorWidth * (position + positionOffset));
            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the selected tab's text and greys the other two. Positions outside
                // 0–2 change nothing.
                switch (position) {
                    case 0:
                        indicatorText1.setTextColor(ContextCompat.getColor(activity, ColorRes.color_text_fff));
                        indicatorText2.setTextColor(Color.parseColor("#91949F"));
                        indicatorText3.setTextColor(Color.parseColor("#91949F"));
                        break;
                    case 1:
                        indicatorText1.setTextColor(Color.parseColor("#91949F"));
                        indicatorText2.setTextColor(ContextCompat.getColor(activity, ColorRes.color_text_fff));
                        indicatorText3.setTextColor(Color.parseColor("#91949F"));
                        break;
                    case 2:
                        indicatorText1.setTextColor(Color.parseColor("#91949F"));
                        indicatorText2.setTextColor(Color.parseColor("#91949F"));
                        indicatorText3.setTextColor(ContextCompat.getColor(activity, ColorRes.color_text_fff));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Finds the views and wires every clickable one to onClick. It must run before initPages,
     * which uses pager, indicator and indicatorView.
     */
    public final void initViews() {
        indicator = findViewById(IdRes.id_set_indicator);
        pager = findViewById(IdRes.id_set_pager);
        // Read-only mode for that model hides the single/batch/send group and the indicator group,
        // matching the single page that initPages builds.
        if ("ALLIED".equals(DeviceModel.getModel()) && !canChange) {
            findViewById(IdRes.id_set_group).setVisibility(View.GONE);
            findViewById(IdRes.id_set_indicator_group).setVisibility(View.GONE);
        }
        singleButton = findViewById(IdRes.id_set_single);
        batchButton = findViewById(IdRes.id_set_batch);
        sendButton = findViewById(IdRes.id_set_send);
        indicatorText1 = findViewById(IdRes.id_set_indicator_1);
        indicatorText2 = findViewById(IdRes.id_set_indicator_2);
        indicatorText3 = findViewById(IdRes.id_set_indicator_3);
        indicatorView = findViewById(IdRes.id_set_indicator_view);
        indicatorWidth = DensityUtils.dpToPx(activity, 246);
        if ("FOGSTAR".equals(DeviceModel.getModel())) {
            indicatorWidth = DensityUtils.dpToPx(activity, 375);
        }
        backButton = findViewById(IdRes.id_set_back);

        indicatorText1.setOnClickListener(this);
        indicatorText2.setOnClickListener(this);
        indicatorText3.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        batchButton.setOnClickListener(this);
        singleButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Handles all clicks. Single and batch restyle the two mode buttons and tell both fragments
     * the mode. Send pushes both fragments' pending edits, but only when editing is allowed. The
     * indicator labels select pages 0 to 2.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.id_set_back) {
            finish();
        } else if (id == IdRes.id_set_single) {
            // Single mode hides Send, because each edit is written at once.
            sendButton.setVisibility(View.GONE);
            singleButton.setTextColor(ContextCompat.getColor(activity, ColorRes.color_text_333));
            singleButton.setBackgroundResource(DrawableRes.draw_radio_12_solid_fff);
            batchButton.setTextColor(ContextCompat.getColor(activity, ColorRes.color_text_fff));
            batchButton.setBackgroundResource(0);

            advancedFragment.setSingle(true);//基本信息
            rightFragment.setSingle(true);//右侧
        } else if (id == IdRes.id_set_batch) {
            // Batch mode shows Send, because edits are held until it is pressed.
            sendButton.setVisibility(View.VISIBLE);
            singleButton.setTextColor(ContextCompat.getColor(activity, ColorRes.color_text_fff));
            singleButton.setBackgroundResource(0);
            batchButton.setTextColor(ContextCompat.getColor(activity, ColorRes.color_text_333));
            batchButton.setBackgroundResource(DrawableRes.draw_radio_12_solid_fff);

            advancedFragment.setSingle(false);//基本信息
            rightFragment.setSingle(false);//右侧
        } else if (id == IdRes.id_set_send) {
            //批量发送
            if (canChange) {
                advancedFragment.sendPending();
                rightFragment.sendPending();
            }
        } else if (id == IdRes.id_set_indicator_1) {
            pager.setCurrentItem(0);
        } else if (id == IdRes.id_set_indicator_2) {
            pager.setCurrentItem(1);
        } else if (id == IdRes.id_set_indicator_3) {
            pager.setCurrentItem(2);
        }
    }
}
