/*
 * Hosts two parameter pages behind a tab indicator and, once its views are set up, writes one read
 * request through BleUtil. The pages fill themselves when their data event arrives, and event 516
 * or 517 closes the screen.
 */
package com.aldevik.sp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ble.lib_base.bean.WriteBean;
import com.ble.lib_base.view.LibBaseAct;
import com.ble.lib_base.view.widget.CustomViewPager;
import com.ble.lib_base.view.widget.MagicIndicatorView;

import app.bean.MessageEvent;
import app.bean.device.DeviceInfo;
import app.util.PacketUtil;
import app.util.NumberFormatter;
import app.util.StringUtils;
import app.util.ble.BleUtil;
import statusbar.StatusBarHelper;
import sp.resource.ColorRes;
import sp.resource.IdRes;
import sp.resource.LayoutRes;

import java.util.Arrays;

public class ParameterAct extends LibBaseAct {

    public CustomViewPager pager;
    public AdapterPagerParameter pagerAdapter;
    public MagicIndicatorView indicator;

    public int getLayoutId() {
        return LayoutRes.act_parameter;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public void setupViews() {
        statusBar.statusBarDarkFont(true);
        statusBar.init();

        pager.setCanMove(true);
        indicator.setTextBold(true);
        indicator.setColorId(ColorRes.color_text_333, ColorRes.colorAccent);
        // The titles follow pager order: position 0 is the base-parameter page and position 1 the
        // extension page.
        indicator.setData(pager, Arrays.asList("基础参数", "扩展参数"));

        pagerAdapter = new AdapterPagerParameter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        sendReadCommand();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        if (StatusBarHelper.isSupportImmersion(this)) {
            statusBar.fitsSystemWindows(false);
            statusBar.init();
        }
        statusBar.init();

        indicator = findViewById(IdRes.id_parameter_indicator);
        pager = findViewById(IdRes.id_parameter_pager);
        // setupViews uses pager and indicator, so it has to come after both findViewById calls.
        setupViews();
    }

    @Override
    public void onMessage(MessageEvent event) {
        super.onMessage(event);
        // Either of these codes ends the activity; every other event goes only to the base
        // handler.
        if (event.getCode() == 516 ||
                event.getCode() == 517) {
            finish();
        }
    }

    // requests the parameter data shown in the pages
    public final void sendReadCommand() {
        // The register address is getAddress() plus 28 (hex 1c), written in hex and padded on the
        // left to four characters.
        String address = StringUtils.padLeft(NumberFormatter.
                toHexString(DeviceInfo.getAddress() + 28), 4);

        // 6 bytes of request, then the Modbus CRC that the board checks.
        String allParam = "0103" + address + "004f";

        // The 004f in the request is 79 in decimal; buildPacket makes the bytes to write from this
        // hex text.
        byte[] buffer = PacketUtil.buildPacket(allParam);
        BleUtil.write(new WriteBean(buffer, 0));
    }
}
