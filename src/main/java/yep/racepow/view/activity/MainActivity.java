/*
 * Splash screen that registers the ChangeNameBean box and sets the BLE configuration around
 * BleUtil.init. After 3.5 seconds it opens IndexAct and finishes itself.
 */
package yep.racepow.view.activity;

import android.os.Handler;

import com.ble.lib_base.bean.ChangeNameBean;

import app.util.ble.BleConfig;
import app.util.ble.BleUtil;
import app.util.BeanRegistry;

import yep.racepow.MyApp;
import yep.racepow.R;
import yep.racepow.view.BaseAct;

public class MainActivity extends BaseAct {

    @Override
    public void initView() {

        BeanRegistry.register(MyApp.getInstance().getBox(ChangeNameBean.class));

        BleConfig.retryCount = 4;
        BleConfig.maxDevices = 20;
        BleConfig.scanInterval = 200L;
        BleConfig.autoConnect = false;
        BleConfig.enableNotify = true;
        BleConfig.timeout = 300;
        // Six settings are assigned before init and three after; moving one across this call
        // changes which value init can see.
        BleUtil.init(MyApp.getInstance());
        BleConfig.keepAlive = false;
        BleConfig.reconnect = true;
        BleConfig.logEnabled = true;

        // Open the main screen after the splash delay
        new Handler().postDelayed(() -> {
            // finish removes the splash from the back stack, so Back from IndexAct does not return
            // here.
            IndexAct.start(activity);
            finish();
        }, 3500L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

}
