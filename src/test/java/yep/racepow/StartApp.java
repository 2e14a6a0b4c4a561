/*
 * Runs the app from the start the way a phone would, inside one test, and prints the visible text
 * of each screen. It starts a CloudStandIn server and a BatteryStandIn, grants permissions, then
 * walks splash, index tabs, parameters and history. Each next screen is found by following the
 * intent the previous one started. texts turns a view tree into one line, and next builds and sets
 * up the activity behind the next pending intent. The final loop spends real time waiting for an
 * upload to reach the server.
 */
package yep.racepow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.http.HttpClient;

import standin.BatteryBoard;
import standin.BatteryStandIn;
import standin.CloudStandIn;
import yep.racepow.view.BaseFm;
import yep.racepow.view.activity.HistoryAct;
import yep.racepow.view.activity.IndexAct;
import yep.racepow.view.activity.MainActivity;
import yep.racepow.view.fragment.FmBleList;

/**
 * The README's start command: runs the app as a phone would and prints what each tab and screen shows.
 * The host's part: the permissions granted, the battery switched on, the taps of a user.
 */
public class StartApp extends RoboBase {

    /**
     * Depth-first: a shown, non-empty TextView (buttons included) adds " | " plus its text, and a
     * shown group adds its children in order; a group holding TextViews "A" and "" gives " | A".
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // WebView is itself a ViewGroup, so it is tested first; its last loaded URL is printed
        // instead of walking its children, and it is printed even when hidden.
        if (view instanceof WebView) {
            out.append(" [web ").append(shadowOf((WebView) view).getLastLoadedUrl()).append(']');
        } else if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    public static void show(String screen, Activity activity) {
        // The decor view is the root of the whole window, so everything visible on the screen is
        // printed.
        System.out.println("== " + screen + ":" + texts(activity.getWindow().getDecorView()));
    }

    public static Activity next(Activity from) {
        // Takes the next intent that from started and removes it from the shadow's queue, so each
        // call moves one screen on.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Activity.class, intent).get() == null ? null
                : (Activity) Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Needs an explicit intent: for an implicit one, getComponent() is null and this line
            // throws NullPointerException.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        // Pointing host at the server here overrides the closed loopback port that the base class
        // sets before every test.
        CloudStandIn cloud = new CloudStandIn().start();
        HttpClient.host = cloud.url();
        // Granted before any activity starts, so the scan runs without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        // The battery peer is started before the app, so the first scan can find it.
        new BatteryStandIn(new BatteryBoard()).start();
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        show("splash", splash);
        // The splash only starts the next screen within this 3.5 s of simulated time; next(splash)
        // relies on that.
        idle(3500);
        IndexAct index = (IndexAct) next(splash);
        idle(1000);
        List<Fragment> tabs = new ArrayList<>();
        // Keeps BaseFm fragments in fragment-manager order; the code below assumes the first of
        // them is the FmBleList scan tab.
        for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFm) tabs.add(fragment);
        }
        idle(100);
        System.out.println("== bluetooth tab (scan):" + texts(tabs.get(0).getView()));
        ((FmBleList) tabs.get(0)).mRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // After the tap on the first scanned device, this 2.5 s of simulated time is what the tabs
        // get to connect and fill in before they are printed.
        idle(2500);
        for (Fragment tab : tabs) {
            System.out.println("== " + tab.getClass().getSimpleName() + ":" + texts(tab.getView()));
        }
        System.out.println("== tab bar:" + texts(index.mTabBottom));
        index.findViewById(R.id.id_detail_set).performClick();
        Activity parameters = next(index);
        idle(1000);
        show("parameters", parameters);
        // Closing the parameters screen returns to the index before the history steps that follow.
        parameters.finish();
        index.mTabBottom.tabs.get(1).performClick();
        ((com.ble.lib_base.view.widget.TitleView) index.findViewById(R.id.id_detail_title)).rightImg.performClick();
        // The tap on the second tab's title image has queued the history screen's intent, which
        // next now builds.
        HistoryAct history = (HistoryAct) next(index);
        show("history", history);
        System.out.println("== history charts: " + String.join(" ", history.dates) + " V " + Arrays.toString(history.voltages)
                + " SOC " + Arrays.toString(history.socs));
        // Uploads go at most once per 10 s (real time): stay connected until the first one.
        for (int i = 0; i < 60 && cloud.bodies.isEmpty(); i++) {
            // Each pass waits 250 ms of real time, because the upload interval is real, and also
            // runs 250 ms of looper time. At most 60 passes is 15 s, above the 10 s interval.
            Thread.sleep(250);
            idle(250);
        }
        System.out.println("== cloud: " + cloud.bodies.size() + " upload(s)" + (cloud.bodies.isEmpty() ? "" : ", first: " + cloud.bodies.get(0)));
        // Stopping the server lets the next test bind its own.
        cloud.stop();
        // The only assertion: the tab bar is still enabled after the whole walk.
        assertTrue(index.mTabBottom.tabEnabled);
    }
}
