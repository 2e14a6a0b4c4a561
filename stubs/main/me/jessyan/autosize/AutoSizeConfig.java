// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served by Maven Central): only the members this app calls.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.UnitsManager;

/**
 * Keeps the adapt listener, the screen and design sizes and the unit flags. Before each activity's
 * content is set, it makes one MM subunit equal screenWidth / designWidthInDp px in that activity.
 */
public class AutoSizeConfig {

    public static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    public onAdaptListener onAdaptListener;
    public int screenWidth;
    public int screenHeight;
    public int designWidthInDp;
    public int designHeightInDp;
    public UnitsManager unitsManager = new UnitsManager();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.onAdaptListener = onAdaptListener;
        return this;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    /** Adapts every activity in onActivityPreCreated (API 29+), before its onCreate runs. */
    public AutoSizeConfig init(Application application) {
        // Unlike AndroidAutoSize, init reads no design or screen size itself; the setters must
        // supply them.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                onAdaptListener.onAdaptBefore(activity, activity);
                // Only xdpi changes here; density, densityDpi and scaledDensity keep their system
                // values, and the unit flags go unread, unlike AndroidAutoSize, which rescales
                // density when DP is supported.
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                // TypedValue turns MM into px as value * xdpi / 25.4.
                metrics.xdpi = (float) screenWidth / designWidthInDp * 25.4f;
                onAdaptListener.onAdaptAfter(activity, activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return this;
    }
}
