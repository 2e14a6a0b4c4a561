/*
 * Unit checks of the app's helpers (checksums, MD5, number parsing, time and hex text), of the
 * screen unit, of the logger, and of two widgets on a plain Activity. Number parsing is checked
 * under a German locale and again after numberFormat is set to null, so the results do not depend
 * on the locale. The qualifier set with RuntimeEnvironment.setQualifiers applies to activities
 * built after it.
 */
package yep.racepow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.ble.lib_base.bean.BatteryDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.DeviceModel;
import app.language.LocaleContext;
import app.util.Checksum;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.Md5Util;
import app.util.NumberParser;
import app.util.StringUtils;
import lib.common.core.config.Settings;
import yep.racepow.view.widget.DetailCenterItemView;
import yep.racepow.view.widget.SocView;

public class LibraryTest extends RoboBase {

    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Checksums, MD5, numbers with dot and comma decimals, and the text helpers. */
    @Test
    public void checksumsNumbersAndTexts() {
        // The XOR runs over the bytes that the hex text encodes: 0x12 ^ 0x34 = 0x26, 0xFF ^ 0x01 =
        // 0xFE, and no bytes give 00.
        assertEquals("26 00 FE", Checksum.xorChecksumOfText("1234") + " " + Checksum.xorChecksum(new byte[0]) + " "
                + Checksum.xorChecksumOfText("FF01"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e a7bac2239fcdcb3a067903d8077c4a07", Md5Util.md5Hex("") + " " + Md5Util.md5Hex("中文"));

        // Empty text parses as 0, so the sum stays 3.75.
        assertEquals(3.75, NumberParser.parseDouble("3.75") + NumberParser.parseFloat(""), 1e-6);
        DeviceModel.init(LocaleContext.wrapContext(RuntimeEnvironment.getApplication(), "de-rDE"), "m", "id", false);
        // Both dot and comma act as decimal points here: 650 + 1.5 + 0.5 = 652.
        assertEquals(652.0, NumberParser.parseDouble("650.00") + NumberParser.parseDouble("1,5") + NumberParser.parseFloat("0,5"), 1e-6);
        DeviceModel.numberFormat = null;
        assertEquals(2.0, NumberParser.parseDouble("1,5") + NumberParser.parseFloat("0,5"), 1e-6);

        BatteryDetailBean bean = new BatteryDetailBean();
        bean.cycles = "1000";
        // Discharging at 10 with 50 left gives 5.0 h, and charging at 20 fills 100 − 50 in 2.5 h,
        // shown as 02:30. 2.995 h rounds to 180 min, carried into 03:00, and 1.0833 h gives 01:05.
        assertEquals("5.0 02:30 03:00 01:05 80%", StringUtils.calcTime("-10", "50", "100", false) + " "
                + StringUtils.calcTime("20", "50", "100", true) + " " + StringUtils.toHourMinute(2.995) + " "
                + StringUtils.toHourMinute(1.0833) + " " + StringUtils.healthText(bean));
        // padLeft never shortens its input, swapBytes2Hex leaves the three-byte text unchanged,
        // and reverse works on single characters.
        assertEquals("07 123 AB12 123456 44332211 BA21 BC EF", StringUtils.padLeft("7", 2) + " " + StringUtils.padLeft("123", 2)
                + " " + StringUtils.swapBytes2Hex("12AB") + " " + StringUtils.swapBytes2Hex("123456") + " "
                + StringUtils.swapBytes4Hex("11223344") + " " + StringUtils.reverse("12AB") + " "
                + StringUtils.substringFrom("ABCDEF", 1, 2) + " " + StringUtils.substringFromEnd("ABCDEF", 1, 2));
    }

    /** One MM is screen width / 750 px in portrait, / 1334 px in landscape; Logger logs to LogConfig's file under its tag. */
    @Test
    public void screenUnitsAndLogging() {
        // 750 units span the portrait width, here 320 px; in landscape 1334 units span 470 px.
        assertEquals(320f, DensityUtils.dpToPx(activity(), 750), 0.01f);
        RuntimeEnvironment.setQualifiers("land");
        assertEquals(470f, DensityUtils.dpToPx(activity(), 1334), 0.01f);

        Logger.log("shown");
        Settings.logEnabled = false;
        Logger.log("hidden");
        List<String> logs = logs();
        // The last message before logs()'s own mark is "shown"; the settings were logged at start.
        assertEquals("shown", logs.get(logs.size() - 2));
        // The settings logged at start carry the process name and the zhupi tag.
        assertTrue(logs.stream().anyMatch(message -> message.startsWith("process: yep.racepow") && message.contains("\ntag: zhupi\n")));
    }

    /** SocView turns 0..100 into a clamped 0..270 degree sweep; DetailCenterItemView shows its attributes. */
    @Test
    public void widgets() {
        Activity activity = activity();
        SocView soc = new SocView(activity);
        StringBuilder sweeps = new StringBuilder();
        // 50 → 135 and 80 → 216 follow p × 270 / 100, while 150 clamps to 270 and -5 to 0.
        for (float progress : new float[]{50, 80, 150, -5}) {
            soc.setProgress(progress);
            idle(10);
            sweeps.append(soc.sweepAngle).append(' ');
        }
        assertEquals("135.0 216.0 270.0 0.0 ", sweeps.toString());

        View detail = LayoutInflater.from(activity).inflate(R.layout.fm_ble_detail, null);
        DetailCenterItemView voltage = detail.findViewById(R.id.id_detail_voltage), bare = detail.findViewById(R.id.id_detail_soh);
        assertEquals(activity.getString(R.string.str_voltage) + " V", voltage.title.getText() + " " + voltage.unit.getText());
        assertEquals(R.mipmap.img_detail_item, shadowOf(voltage.img.getDrawable()).getCreatedFromResId());
        // The soh item sets no unit attribute, so its unit is empty text.
        assertEquals("", bare.unit.getText().toString());
    }
}
