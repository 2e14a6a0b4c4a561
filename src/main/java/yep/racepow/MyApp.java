/*
 * Application class that turns on logging and debug flags and initializes DeviceModel with the app
 * name and id. It then publishes itself through the static instance and applies the saved language
 * on pre-N Android.
 */
package yep.racepow;

import android.os.Build;
import android.text.TextUtils;

import com.ble.lib_base.BaseApp;

import app.DeviceModel;
import lib.common.core.config.Settings;
import app.language.LanguageList;
import app.language.LocaleContext;
import app.language.LocaleMapper;
import app.util.LocalStore;

public class MyApp extends BaseApp {

    public static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Settings.logEnabled = true;
        Settings.debugEnabled = true;
        DeviceModel.init(this, "SampleApp", "YOUR_APP_ID", false);
        // Set only after DeviceModel.init, so getInstance returns null until onCreate reaches this
        // line.
        instance = this;
        initLanguage();
    }

    // Applies the saved language to the application context on Android 5.0 up to 6.x
    public final void initLanguage() {
        // Falls back to the Chinese language tag when nothing is stored.
        String language = LocalStore.getString(LocaleMapper.tag, LanguageList.chinese().getLanguage());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (!TextUtils.isEmpty(language) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                LocaleContext.applyLocale(this,language);
            }
        }
    }

}
