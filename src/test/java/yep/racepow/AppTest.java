package yep.racepow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ble.lib_base.view.widget.tab.bottom.TabBottomLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

import app.bean.MessageEvent;
import app.util.ble.BleUtil;
import yep.racepow.view.activity.HistoryAct;
import yep.racepow.view.activity.IndexAct;
import yep.racepow.view.activity.MainActivity;
import yep.racepow.view.activity.ParameterAct;

/**
 * The app starts with its splash, opens IndexAct, and every screen of the manifest opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * EventBus is one per process: subscribers of screens a test left open must not reach the next test.
     */
    public static void resetEventBus() throws Exception {
        java.lang.reflect.Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : ((Map<?, ?>) field.get(EventBus.getDefault())).keySet().toArray()) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Under Robolectric each frame moves the clock on, so a running animation keeps idleFor from
     * ending: value animations jump to their end.
     */
    @Before
    public void endAnimations() {
        ValueAnimator.setDurationScale(0f);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @After
    public void tearDown() throws Exception {
        BleUtil.release();
        resetEventBus();
    }

    @Test
    public void splashOpensIndexWithLockedTabsThatEventsUnlock() {
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
        idle(3400);
        assertFalse(splash.get().isFinishing());
        idle(200);
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(IndexAct.class.getName(), next.getComponent().getClassName());

        IndexAct index = Robolectric.buildActivity(IndexAct.class, next).setup().get();
        TabBottomLayout tabs = index.mTabBottom;
        assertEquals(4, index.mPager.getAdapter().getCount());
        tabs.tabs.get(2).performClick();
        assertEquals(0, index.mPager.getCurrentItem());

        EventBus.getDefault().post(new MessageEvent(515, null));
        assertEquals(1, index.mPager.getCurrentItem());
        tabs.tabs.get(2).performClick();
        assertEquals(2, index.mPager.getCurrentItem());

        EventBus.getDefault().post(new MessageEvent(516, null));
        assertEquals(0, index.mPager.getCurrentItem());
        tabs.tabs.get(3).performClick();
        assertEquals(0, index.mPager.getCurrentItem());

        EventBus.getDefault().post(new MessageEvent(515, null));
        EventBus.getDefault().post(new MessageEvent(517, null));
        assertEquals(0, index.mPager.getCurrentItem());
        assertFalse(tabs.tabEnabled);
    }

    @Test
    public void everyScreenOpens() {
        Class<?>[] screens = {HistoryAct.class, ParameterAct.class, com.aldevik.sp.ParameterAct.class,
                com.aldevik.set.SetAct.class, com.aldevik.adv.set.setting.SettingAct.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            idle(100);
            assertFalse(screen.getName(), activity.isFinishing());
        }
    }
}
