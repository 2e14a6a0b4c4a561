/*
 * Gathers small string helpers: zero padding, an hour-and-minute form of a computed time,
 * byte-order swaps on hex text, a health percentage based on cycles, and substring and keyboard
 * helpers. calcTime feeds toHourMinute, which pads its parts through padLeft.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ble.lib_base.bean.BatteryDetailBean;

/**
 * 与String相关的工具类
 *
 */
public class StringUtils {

    /**
     * A string that already reaches the length comes back unchanged, so "7" with 2 gives "07" and
     * "123" stays "123".
     */
    public static String padLeft(String source, int length) {
        String result = source;
        while (result.length() < length) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * Turns decimal hours into "HH:MM", so 1.5 gives "01:30". A rounded 60 minutes is carried into
     * the hour, so 2.995 gives "03:00". If the split fails, the values reached so far are kept.
     */
    public static String toHourMinute(double time) {
        String hour = 0 + "";
        String minute = 0 + "";

        try {
            String[] split = String.valueOf(time).split("\\.");
            hour = split[0];
            minute = "0." + split[1];
            int minutes = Math.round(NumberParser.parseFloat(minute) * 60f);
            if (minutes == 60) {
                hour = (Integer.parseInt(hour) + 1) + "";
                minutes = 0;
            }
            minute = minutes + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return padLeft(hour, 2) + ":" + padLeft(minute, 2);
    }

    /**
     * 计算时间
     *
     * @param current  当前电量
     * @param capacity 总容量
     * @param istoHM   是否转为小时分钟显示
     */
    public static String calcTime(String power, String current, String capacity, boolean istoHM) {
        float p = NumberParser.parseFloat(power);
        float i = NumberParser.parseFloat(current);
        float c = NumberParser.parseFloat(capacity);

        float v = Math.abs(p);
        // A positive power gives the time to fill the gap up to capacity; otherwise it gives the
        // time to drain the current value. Power 100, current 20 and capacity 100 give 0.8 hours,
        // "00:48". Power -50 and current 20 give 0.4 hours, "00:24".
        double time = p > 0 ? (c - i) / v : i / v;

        time = NumberUtils.round(time);

        return istoHM ? toHourMinute(time) : String.valueOf(time);
    }

    //获取交换后的Hex,高低字节换位
    public static String swapBytes2Hex(String hex) {
        byte[] data = HexUtils.hexToBytes(hex);

        // Input that does not decode to exactly two bytes is returned as given; otherwise the pair
        // is swapped, so 12 AB becomes AB 12.
        if (data.length != 2) {
            return hex;
        }

        //高字节右移+低字节左移
        byte[] swapData = new byte[]{data[1], data[0]};

        hex = HexUtils.bytesToHex(swapData);

        return hex;
    }

    //健康度
    public static String healthText(BatteryDetailBean bean) {
        return healthPercentText(bean, 0);
    }

    //健康度
    public static String healthPercentText(BatteryDetailBean bean, int digits) {
        // Health falls linearly from 100% at 0 cycles to 0% at 5000, so 1000 cycles give 80. More
        // than 5000 cycles give a negative value.
        float percent = 5000 - NumberParser.parseInt(bean.getCycles());
        percent /= 5000f;
        percent *= 100f;

        return NumberUtils.formatPercent(percent, digits);
    }

    public static String substringFrom(String src, int position, int length) {
        // position is a start index and length a count, so "ABCDEF" with 1 and 3 gives "BCD";
        // running past the end throws.
        return src.substring(position, position + length);
    }

    public static String substringFromEnd(String src, int position, int length) {
        // position counts back from the last character, so "ABCDEF" with position 2 and length 2
        // starts at index 3 and gives "DE".
        int from = src.length() - 1 - position;
        return src.substring(from, from + length);
    }


    /**
     * 隐藏键盘
     *
     * @param context 上下文
     * @param view    键盘绑定的输入框控件
     */
    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String reverse(String source) {
        return new StringBuilder(source).reverse().toString();
    }

    //获取交换后的Hex,高低字节换位
    public static String swapBytes4Hex(String hex) {
        byte[] data = HexUtils.hexToBytes(hex);

        // Reverses all four bytes, so 11 22 33 44 becomes 44 33 22 11; input of any other length
        // is returned unchanged.
        if (data.length != 4) {
            return hex;
        }

        //高字节右移+低字节左移
        byte[] swapData = new byte[]{data[3], data[2], data[1], data[0]};

        hex = HexUtils.bytesToHex(swapData);

        return hex;
    }
}
