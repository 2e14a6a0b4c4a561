/*
 * Shows a two-tab screen of device parameters and, once the views are set up, sends one read
 * request over BLE. initView builds the pager and its indicator, attaches AdapterPagerParameter,
 * then calls sendQuery; no reply is read in this class. Because useEventBus returns true,
 * onMessage receives events and closes the screen on codes 516 and 517.
 */
package yep.racepow.view.activity;

import butterknife.BindView;

import com.ble.lib_base.bean.WriteBean;
import com.ble.lib_base.view.widget.CustomViewPager;
import com.ble.lib_base.view.widget.MagicIndicatorView;
import com.ble.lib_base.view.widget.TitleView;

import app.bean.MessageEvent;
import app.bean.device.DeviceInfo;
import app.util.StringUtils;
import app.util.ble.BleUtil;
import app.util.PacketUtil;
import app.util.NumberFormatter;

import java.util.Arrays;

import yep.racepow.R;
import yep.racepow.view.BaseAct;
import yep.racepow.view.adapter.AdapterPagerParameter;

public class ParameterAct extends BaseAct {

    @BindView(R.id.id_parameter_title)
    public TitleView mTitle;

    @BindView(R.id.id_parameter_indicator)
    public MagicIndicatorView mIndicator;

    @BindView(R.id.id_parameter_pager)
    public CustomViewPager mPager;

    public AdapterPagerParameter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_parameter;
    }

    @Override
    public void initView() {
        statusBar.statusBarDarkFont(true);
        statusBar.init();
        mPager.setCanMove(true);
        mIndicator.setTextBold(true);
        mIndicator.setColorId(R.color.color_text_333, R.color.colorAccent);
        // The indicator is tied to mPager and given two titles, matching the two pages
        // AdapterPagerParameter.getCount returns; the titles follow page positions 0 and 1 in
        // order.
        mIndicator.setData(mPager, Arrays.asList("基础参数", "扩展参数"));
        pagerAdapter = new AdapterPagerParameter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        sendQuery();
    }

    public final void sendQuery() {
        // The address field is the device base address plus 28, converted to hex and padded on the
        // left to four characters; e.g. a base of 100 gives 128, hex 80, padded to four
        // characters.
        String address = StringUtils.padLeft(NumberFormatter.toHexString(DeviceInfo.getAddress() + 28), 4);
        // PacketUtil.buildPacket receives the whole hex string, "0103" followed by the padded
        // address and then "004f".
        WriteBean writeBean = new WriteBean(PacketUtil.buildPacket("0103" + address + "004f"), 0);
        BleUtil.write(writeBean);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onMessage(MessageEvent event) {
        // super runs first so BaseAct's handling of every event still happens; the switch only
        // adds closing the screen.
        super.onMessage(event);
        switch (event.getCode()) {
            case 516:
            case 517:
                finish();
                break;
        }
    }
}
