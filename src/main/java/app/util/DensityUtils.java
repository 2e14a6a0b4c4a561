/*
 * Sets up AutoSize to scale layouts against a 750 by 1334 design in portrait and 1334 by 750 in
 * landscape. Adaptation for dp and sp is turned off, and only the millimetre subunit is scaled.
 * dpToPx converts its argument with that same millimetre unit.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.utils.ScreenUtils;

public class DensityUtils {

    // the value is in MM, the subunit AutoSize is set up with
    public static float dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, dp, metrics);
    }

    public static void initAutoSize() {
        AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                // The screen size is read again before every adaptation, so a rotated or resized
                // window is measured anew.
                AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0]);
                AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1]);

                int orientation = activity.getResources().getConfiguration().orientation;

                // Swapping the design size with orientation keeps the long design edge on the long
                // screen edge.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(1334).setDesignHeightInDp(750);
                } else {
                    AutoSizeConfig.getInstance().setDesignWidthInDp(750).setDesignHeightInDp(1334);
                }
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {

            }
        })
                .getUnitsManager()
                .setSupportDP(false)
                .setSupportSP(false)
                .setSupportSubunits(Subunits.MM);
    }
}
