/*
 * Checks the index screen's tabs through three paths: the language picker opened from the BLE list
 * tab's title, LocaleMapper and LocaleContext on their own, and the info tab's WebView with its
 * link handling. The helpers find a tab fragment by type, read the list title plus the first
 * tab-bar label, open the language dialog and pick one of its rows. The picked language is stored
 * in LocalStore under LocaleMapper.tag, which is why it survives rebuilding IndexAct.
 */
package yep.racepow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.webkit.WebResourceRequest;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.Locale;

import app.language.LanguageDialog;
import app.language.LocaleContext;
import app.language.LocaleMapper;
import app.util.LocalStore;
import com.ble.lib_base.language.LanguageBean;
import yep.racepow.view.activity.IndexAct;
import yep.racepow.view.fragment.FmBleInfo;
import yep.racepow.view.fragment.FmBleList;

public class TabsTest extends RoboBase {

    /**
     * Returns the first fragment of that type in the manager, or null if there is none.
     */
    static <T> T tab(IndexAct index, Class<T> type) {
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static String titles(ActivityController<IndexAct> index) {
        // texts of the tab bar starts with " | ", so splitting at " |" leaves an empty first
        // element, and [1] is the first label with its leading space. For example, title "蓝牙" plus
        // " 蓝牙" gives "蓝牙 蓝牙".
        return tab(index.get(), FmBleList.class).mTitle.titleText.getText() + StartApp.texts(index.get().mTabBottom).split(" \\|")[1];
    }

    static LanguageDialog open(ActivityController<IndexAct> index) {
        tab(index.get(), FmBleList.class).mTitle.rightImg.performClick();
        // The dialog is taken only after idling, so the latest shown dialog is the one this click
        // opened.
        idle(100);
        return (LanguageDialog) ShadowDialog.getLatestDialog();
    }

    static void pick(ActivityController<IndexAct> index, int row) {
        // Rows follow dialog.languages: 0 is zh and 1 is en.
        open(index).recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle(100);
    }

    /** The title image picks one of seven languages; the screens come back in it, also after a restart. */
    @Test
    public void languagePickerSwitchesLanguage() {
        ActivityController<IndexAct> index = Robolectric.buildActivity(IndexAct.class).setup();
        // With nothing stored, the screens start in Chinese.
        assertEquals("蓝牙 蓝牙", titles(index));
        IndexAct first = index.get();
        LanguageDialog dialog = open(index);
        StringBuilder codes = new StringBuilder();
        for (LanguageBean b : dialog.languages) codes.append(b.getLanguage() + ":" + LocaleMapper.toLocale(b.getLanguage()) + " ");
        // Each stored code and the locale it maps to, in dialog order; region codes of the form
        // ru-rRU map to ru_RU.
        assertEquals("zh:zh_CN en:en ru-rRU:ru_RU fr-rFR:fr_FR de-rDE:de_DE it:it_IT es-rES:es_ES ", codes.toString());
        assertEquals(" | English", StartApp.texts(dialog.recyclerView.findViewHolderForAdapterPosition(1).itemView));
        // Cancel closes the dialog without storing a language.
        dialog.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        dialog = open(index);
        // A touch outside the dialog closes it the same way.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        idle(100);
        assertFalse(dialog.isShowing());
        // Neither way of closing recreated the activity.
        assertSame(first, index.get());
        // With "zh" as the default, this passes whether nothing is stored or zh is; the check
        // after picking uses "" so that only a stored en passes.
        assertEquals("zh", LocalStore.getString(LocaleMapper.tag, "zh"));

        pick(index, 1);
        // Picking row 1 stores en and redraws the titles in English.
        assertEquals("en", LocalStore.getString(LocaleMapper.tag, ""));
        assertEquals("Bluetooth Bluetooth", titles(index));
        // A fresh IndexAct built after destroy still shows English, read back from LocalStore.
        index.pause().stop().destroy();
        index = Robolectric.buildActivity(IndexAct.class).setup();
        assertEquals("Bluetooth Bluetooth", titles(index));
        pick(index, 0);
        assertEquals("蓝牙 蓝牙", titles(index));
    }

    /** Unknown language codes fall back to Chinese; a wrapped context has that one locale and its strings. */
    @Test
    public void localeFallbackAndWrappedContext() {
        // Any unknown code falls back to Locale.CHINA, which is zh_CN.
        assertEquals(Locale.CHINA, LocaleMapper.toLocale("xx"));
        Context en = LocaleContext.wrapContext(RuntimeEnvironment.getApplication(), "en");
        // The wrapped context holds exactly the locale [en], and wrapping that context again with
        // zh gives the Chinese string back.
        assertEquals("[en] Cancel 取消", en.getResources().getConfiguration().getLocales() + " " + en.getString(R.string.str_cancel)
                + " " + LocaleContext.wrapContext(en, "zh").getString(R.string.str_cancel));
    }

    static String follow(FmBleInfo info, String url, boolean request) {
        // The proxy answers every method with the Uri, so it only works while the client calls
        // nothing but getUrl; a boolean method would throw ClassCastException.
        boolean own = request ? info.webViewClient.shouldOverrideUrlLoading(info.mWeb, (WebResourceRequest) Proxy.newProxyInstance(
                TabsTest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> Uri.parse(url)))
                : info.webViewClient.shouldOverrideUrlLoading(info.mWeb, url);
        // null means the link stayed in the app, and the result is then just the client's return
        // value.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return own + "";
        // Every handoff must be ACTION_VIEW with FLAG_ACTIVITY_NEW_TASK set.
        assertTrue(Intent.ACTION_VIEW.equals(intent.getAction()) && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return own + " " + intent.getData() + " " + intent.getType();
    }

    /** The info tab's WebView is set up and loads its page; other schemes and PDF links leave the app. */
    @Test
    public void infoTabLoadsPageAndHandsLinksOn() {
        FmBleInfo info = tab(Robolectric.buildActivity(IndexAct.class).setup().get(), FmBleInfo.class);
        // Intents started while the tab was being set up are dropped, so follow sees only those
        // that the link starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertEquals("https://battery-info.example/", shadowOf(info.mWeb).getLastLoadedUrl());
        assertTrue(info.mWeb.getSettings().getJavaScriptEnabled() && info.mWeb.getSettings().getUserAgentString().endsWith(";SampleApp"));
        // A tel: link is taken over and handed on with no type.
        assertEquals("true tel:10086 null", follow(info, "tel:10086", true));
        // The .pdf suffix is matched whatever its case, in both overloads, and gets the type
        // application/pdf.
        assertEquals("false https://x.example/a.PDF application/pdf", follow(info, "https://x.example/a.PDF", true));
        assertEquals("false https://x.example/m.pdf application/pdf", follow(info, "https://x.example/m.pdf", false));
        // An ordinary https page loads in the WebView, and nothing is started.
        assertEquals("false", follow(info, "https://x.example/page", true));
        // A scheme that no installed app handles stays in the WebView, in either overload.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals("false false", follow(info, "weixin://pay", true) + " " + follow(info, "weixin://pay", false));
    }
}
