/*
 * Checks app startup and screen opening under Robolectric. The first test times the splash in
 * MainActivity, follows it into IndexAct, and then posts MessageEvent codes through EventBus to
 * see how they lock, unlock and move the four pager tabs. The second test builds each listed
 * screen from its class with no extras and only checks that it stays open.
 */
package yep.racepow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ble.lib_base.view.widget.tab.bottom.TabBottomLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.bean.MessageEvent;
import yep.racepow.view.activity.HistoryAct;
import yep.racepow.view.activity.IndexAct;
import yep.racepow.view.activity.MainActivity;
import yep.racepow.view.activity.ParameterAct;

/**
 * The app starts with its splash, opens IndexAct, and every screen of the manifest opens.
 */
public class AppTest extends RoboBase {

    @Test
    public void splashOpensIndexWithLockedTabsThatEventsUnlock() {
        // setup() runs create, start and resume, so the splash timer starts here. The splash must
        // still be open after 3400 ms and finishing by 3600 ms, which pins its delay between the
        // two.
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
        idle(3400);
        assertFalse(splash.get().isFinishing());
        idle(200);
        assertTrue(splash.get().isFinishing());
        Intent next = org.robolectric.Shadows.shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(IndexAct.class.getName(), next.getComponent().getClassName());

        IndexAct index = Robolectric.buildActivity(IndexAct.class, next).setup().get();
        TabBottomLayout tabs = index.mTabBottom;
        assertEquals(4, index.mPager.getAdapter().getCount());
        // Before any event the tabs are locked, so a tap on tab 2 leaves the pager on page 0.
        tabs.tabs.get(2).performClick();
        assertEquals(0, index.mPager.getCurrentItem());

        // Code 515 unlocks the tabs and moves to page 1, after which tab taps switch pages.
        EventBus.getDefault().post(new MessageEvent(515, null));
        assertEquals(1, index.mPager.getCurrentItem());
        tabs.tabs.get(2).performClick();
        assertEquals(2, index.mPager.getCurrentItem());

        // Code 516 returns to page 0 and locks the tabs again, so the tap on tab 3 is ignored.
        EventBus.getDefault().post(new MessageEvent(516, null));
        assertEquals(0, index.mPager.getCurrentItem());
        tabs.tabs.get(3).performClick();
        assertEquals(0, index.mPager.getCurrentItem());

        // Code 517 after 515 still ends on page 0 with the tabs locked.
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
            // Each screen must not finish itself within 100 ms of setup.
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            idle(100);
            assertFalse(screen.getName(), activity.isFinishing());
        }
    }
}
