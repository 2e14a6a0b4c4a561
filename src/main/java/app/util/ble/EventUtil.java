/*
 * Decodes the battery's answer frames, keeps the latest detail, voltage and protection beans for
 * the getters, and posts each one as an event. A DD frame counts only when its check word matches
 * and its status byte is 0; a refused 0xAA read switches BleUtil to NtcProtocol instead. Basic
 * info and cell voltages fill each other's max/min voltage, and both go to BatteryReporter. At
 * most one detail bean a minute is saved to the box, counted per link through stored.
 */
package app.util.ble;

import android.os.SystemClock;

import com.ble.lib_base.BaseApp;
import com.ble.lib_base.bean.BatteryBaoHuBean;
import com.ble.lib_base.bean.BatteryDetailBean;
import com.ble.lib_base.bean.BatteryVoltageBean;
import com.ble.lib_base.bean.super_power.SuperPowerParameterBean;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.bean.device.DeviceInfo;
import app.util.BatteryReporter;

/**
 * Turns the battery's answer frames into beans, keeps the latest ones and posts them: 0x107 basic info,
 * 0x108 cells, 0x113 protection counts, 0x110 {register, value} of any other register, 0x220 Modbus parameters.
 */
public class EventUtil {

    static BatteryDetailBean detailBean;
    static BatteryVoltageBean voltageBean;
    static BatteryBaoHuBean baoHuBean;
    /** The device name (register 0x05, before it the scanned name). */
    static String name = "";
    /** When a detail bean was last stored (SystemClock.elapsedRealtime), 0 for none yet on this link. */
    static long stored;

    public static BatteryDetailBean getDetailBean() {
        return detailBean;
    }

    public static BatteryVoltageBean getVoltageBean() {
        return voltageBean;
    }

    public static BatteryBaoHuBean getBaoHuBean() {
        return baoHuBean;
    }

    /** Forgets the beans and goes back to SocProtocol. */
    public static void reset() {
        detailBean = null;
        voltageBean = null;
        baoHuBean = null;
        BleUtil.protocol = new SocProtocol();
    }

    /** Handles one whole answer frame: {@code DD reg status len data CK CK 77} (dropped when CK is wrong) or a Modbus answer. */
    public static void handle(byte[] frame) {
        // Only a 01 03 answer is posted, its data bytes read as big-endian 16-bit registers; other
        // answers starting with 01 end here.
        if (frame[0] == 0x01) {
            if (frame[1] == 0x03) {
                int[] registers = words(Arrays.copyOfRange(frame, 3, 3 + (frame[2] & 0xFF)));
                BleUtil.post(0x220, new SuperPowerParameterBean(DeviceInfo.getAddress() + 28, registers));
            }
            return;
        }
        // CK = 0x10000 - sum(status, len, data); a frame whose CK does not match is dropped.
        int sum = 0;
        // Sums bytes 2 up to the check word, that is status, length and data; the frame DD 03 00
        // 00 00 00 77 sums to 0 and needs check 0000.
        for (int i = 2; i < frame.length - 3; i++) {
            sum += frame[i] & 0xFF;
        }
        if ((0x10000 - sum & 0xFFFF) != word(frame, frame.length - 3)) return;
        int register = frame[1] & 0xFF;
        // A non-zero status means the battery refused the register; for 0xAA this changes what
        // poll reads from then on.
        if (frame[2] != 0) {
            if (register == 0xAA) BleUtil.protocol = new NtcProtocol();
            return;
        }
        byte[] data = Arrays.copyOfRange(frame, 4, 4 + (frame[3] & 0xFF));
        if (register == 0x03) {
            basicInfo(data);
        } else if (register == 0x04) {
            List<Integer> cells = new ArrayList<>();
            for (int mv : words(data)) {
                cells.add(mv);
            }
            voltageBean = new BatteryVoltageBean(cells);
            // Cell extremes are copied into the last detail bean, which the next basic info
            // replaces.
            if (detailBean != null) {
                detailBean.maxVoltage = voltageBean.getMaxVoltage();
                detailBean.minVoltage = voltageBean.getMinVoltage();
            }
            BleUtil.post(0x108, voltageBean);
            BatteryReporter.uploadThrottled(detailBean, voltageBean);
        } else if (register == 0x05) {
            name = new String(data, StandardCharsets.US_ASCII);
        } else if (register == 0xAA) {
            baoHuBean = new BatteryBaoHuBean(words(data));
            BleUtil.post(0x113, baoHuBean);
        } else if (data.length >= 2) {
            BleUtil.post(0x110, new int[]{register, word(data, 0)});
        }
    }

    static void basicInfo(byte[] d) {
        BatteryDetailBean bean = new BatteryDetailBean();
        // Values are in hundredths, so 5230 becomes "52.30".
        bean.totalVoltage = hundredths(word(d, 0));
        // Cast to short to keep the sign: 0xFF9C is -100, shown as "-1.00".
        bean.current = hundredths((short) word(d, 2));
        bean.residualCapacity = hundredths(word(d, 4));
        bean.standarCapacity = hundredths(word(d, 6));
        bean.cycles = String.valueOf(word(d, 8));
        int date = word(d, 10);
        // Seven bits give the year after 2000, then four bits give the month and five the day.
        bean.hardwareVersion = String.format(Locale.ROOT, "%04d-%02d-%02d", 2000 + (date >> 9), date >> 5 & 0x0F, date & 0x1F);
        // Word 12 is the low half and word 14 the high half; bit i stands for cell i.
        long balance = word(d, 12) | (long) word(d, 14) << 16;
        bean.equilibrium = String.format("%08X", balance);
        bean.protection = word(d, 16) & 0x1FFF;
        // One byte holds two digits, high nibble first: 0x21 gives "2.1".
        bean.softwareVersion = (d[18] >> 4 & 0x0F) + "." + (d[18] & 0x0F);
        bean.residualCapacityPercentage = String.valueOf(d[19] & 0xFF);
        // Bit 0 of byte 20 sets charge, and bit 1 sets disCharge.
        bean.charge = (d[20] & 1) != 0;
        bean.disCharge = (d[20] & 2) != 0;
        bean.cellCount = d[21] & 0xFF;
        bean.balanceStates = new boolean[bean.cellCount];
        for (int i = 0; i < bean.cellCount; i++) {
            bean.balanceStates[i] = (balance >> i & 1) != 0;
        }
        bean.listNTC = new ArrayList<>();
        for (int i = 0; i < (d[22] & 0xFF); i++) {
            // The sensor count is byte 22 and each reading is a word from byte 23 on, turned into
            // (word - 2731) / 10: 2981 gives 25.0.
            bean.listNTC.add((word(d, 23 + 2 * i) - 2731) / 10f);
        }
        bean.temperature = bean.listNTC.isEmpty() ? "" : String.format(Locale.ROOT, "%.1f", bean.listNTC.get(0));
        if (voltageBean != null) {
            bean.maxVoltage = voltageBean.getMaxVoltage();
            bean.minVoltage = voltageBean.getMinVoltage();
        }
        bean.mac = BleUtil.getMac();
        bean.name = name;
        bean.instDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        detailBean = bean;
        long now = SystemClock.elapsedRealtime();
        // BleUtil.ready resets stored, so the first basic info on each link is always saved; after
        // that, at most one is saved per 60 s.
        if (stored == 0 || now - stored >= 60000L) {
            stored = now;
            BaseApp.app.getBox(BatteryDetailBean.class).put(bean);
        }
        BleUtil.post(0x107, bean);
        BatteryReporter.uploadThrottled(detailBean, voltageBean);
    }

    static String hundredths(int value) {
        return String.format(Locale.ROOT, "%.2f", value / 100.0);
    }

    static int word(byte[] data, int offset) {
        // Big-endian and unsigned: bytes 14 6E give 5230.
        return (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
    }

    static int[] words(byte[] data) {
        // An odd last byte is left out.
        int[] words = new int[data.length / 2];
        for (int i = 0; i < words.length; i++) {
            words[i] = word(data, 2 * i);
        }
        return words;
    }
}
