/*
 * Applies a chosen language code to Android resources after LocaleMapper maps the code to a
 * Locale. On Android N and later, wrapContext returns a new context that carries the locale. On
 * older versions it hands back the given context unchanged. applyLocale instead updates the
 * configuration of the context's existing resources in place.
 */
package app.language;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.util.Logger;

import java.util.Locale;

public class LocaleContext {

    public static Context wrapContext(Context context, String language) {
        Logger.log("attachBaseContext: " + Build.VERSION.SDK_INT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, language);
        } else {
            return context;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void applyLocale(Context context, String language) {
        // An empty or null code leaves the resources untouched; getLocale would throw on null.
        if (TextUtils.isEmpty(language)) {
            return;
        }

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(getLocale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static Locale getLocale(String language) {
        Locale appsLocale = LocaleMapper.toLocale(language);
        Logger.log("getLocaleByLanguage: " + appsLocale.getDisplayName());

        return appsLocale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Context createLocaleContext(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        Locale appsLocale = getLocale(language);
        configuration.setLocale(appsLocale);

        // The single-entry LocaleList keeps the locale list, which N and later consult, in line
        // with the primary locale set just above.
        LocaleList localeList = new LocaleList(appsLocale);
        configuration.setLocales(localeList);

        return context.createConfigurationContext(configuration);
    }
}
