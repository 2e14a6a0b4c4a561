/*
 * Gives every Robolectric test in the package one shared base. A static block installs an EventBus
 * that rethrows subscriber errors, before any test runs. Each test then gets set up with
 * animations cut short and HTTP sent to a local port, and gets torn down by releasing BLE state
 * and unregistering leftover subscribers. Static helpers read a TextView's text, advance the main
 * looper in simulated time, and read back everything LogUtils has written to its file.
 */
package yep.racepow;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.blankj.utilcode.util.LogUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.http.HttpClient;
import app.util.AutoConnectList;
import app.util.ble.BleUtil;
import app.util.ble.EventUtil;

/**
 * The Robolectric tests' common setup: the app (MyApp from the manifest), value animations that
 * jump to their end, and no BLE link, subscriber or bean left over from the previous test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RoboBase {

    static {
        // A subscriber's exception fails the test instead of being logged by EventBus.
        EventBus.builder().throwSubscriberException(true).installDefaultEventBus();
    }

    /**
     * Under Robolectric each frame moves the clock on, so a running animation would keep idleFor
     * from ending. The scale is the smallest above 0, so every duration rounds to 0 ms: at 0,
     * LogUtils' Utils would turn animators back on as each activity is created.
     */
    @Before
    public void endAnimations() {
        ValueAnimator.setDurationScale(Float.MIN_VALUE);
        // No test calls the real cloud host: uploads go to a closed loopback port unless a test
        // points them at the cloud stand-in.
        HttpClient.host = "http://127.0.0.1:9";
    }

    /**
     * JUnit runs this after every test, failed ones included, so a failing test cannot leave a BLE
     * link, stored devices or live subscribers behind for the next one.
     */
    @After
    public void tearDown() throws Exception {
        BleUtil.release();
        EventUtil.reset();
        // Kept in a static list, which outlives the stored settings that Robolectric resets.
        AutoConnectList.devices = null;
        resetEventBus();
    }

    /**
     * EventBus is one per process: subscribers of screens a test left open must not reach the next test.
     */
    public static void resetEventBus() throws Exception {
        // EventBus offers no public way to list its subscribers, so its private map is read by
        // reflection; if the library renames the field, getDeclaredField throws and every tearDown
        // fails.
        java.lang.reflect.Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        // The keys are copied to an array first because unregister removes entries from this same
        // map, and removing while iterating the live key set would throw
        // ConcurrentModificationException.
        for (Object subscriber : ((Map<?, ?>) field.get(EventBus.getDefault())).keySet().toArray()) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * The text of the TextView with that id inside view.
     */
    public static String text(View view, int id) {
        // If the id is missing, findViewById gives null and this throws NullPointerException; if
        // the view is not a TextView, it throws ClassCastException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper for ms of simulated time.
     */
    public static void idle(long ms) {
        // idleFor runs every task due within that much simulated time, including postDelayed work,
        // so idle(300) runs a task posted with a 250 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The messages in LogUtils' file, all that were logged before this call: LogUtils writes them
     * in order on its own thread, so they are there once a mark logged now is.
     */
    public static List<String> logs() {
        // nanoTime makes each call's mark unique, so a mark from an earlier call already in the
        // file cannot end this wait early.
        String mark = "mark " + System.nanoTime();
        LogUtils.d(mark);
        Path file = Paths.get(LogUtils.getCurrentLogFilePath());
        try {
            // Polls every 20 ms of real time for up to 5 s, since the file is written on another
            // thread that the simulated clock does not drive.
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                // A file not yet created counts as empty, so the loop keeps waiting for it.
                String text = Files.exists(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : "";
                if (text.contains(mark)) {
                    // Splits at each entry's header: a newline, digits, colons and dots, a space,
                    // any one character, then "/zhupi: ". For example "a\n12:00:01.234 D/zhupi: b"
                    // gives ["a", "b"]. The last element holds the mark.
                    return Arrays.asList(text.split("\\n[0-9:.]+ ./zhupi: "));
                }
            }
        } catch (Exception e) {
            // Interrupted sleeps and read errors become test failures, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
        // Reached only when the mark is still missing after 5 s.
        throw new AssertionError("nothing written to " + file);
    }
}
