/*
 * Reports whether the running Android version is API 19 or higher, judged from
 * Build.VERSION.SDK_INT alone.
 */
package statusbar;

import android.app.Activity;
import android.os.Build;

public class StatusBarHelper {

    /**
     * A translucent status bar exists from Android 4.4 (API 19) on.
     */
    public static boolean isSupportImmersion(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
