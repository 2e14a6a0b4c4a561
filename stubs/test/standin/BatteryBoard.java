// Stands in for the battery (a device): a simulated battery management board that answers the app's request
// frames from its state. Plain Java; BatteryStandIn carries its frames over Bluetooth LE.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatteryBoard {

    public String name = "BMS-STANDIN";
    public String mac = "A4:C1:38:00:00:01";
    /** Cell voltages, mV. */
    public List<Integer> cells = new ArrayList<>(Arrays.asList(3301, 3302, 3299, 3300, 3301, 3298, 3302, 3300,
            3299, 3301, 3300, 3302, 3298, 3300, 3301, 3296));
    /** 10 mA units, + = charging. */
    public int current = -1000;
    /** Remaining and nominal capacity, 10 mAh units. */
    public int remaining = 8000, nominal = 10000;
    public int cycles = 12;
    /** Production date: (year - 2000) << 9 | month << 5 | day. */
    public int productionDate = 24 << 9 | 5 << 5 | 17;
    /** 0x10 = version 1.0. */
    public int softwareVersion = 0x10;
    /** NTC temperatures, 0.1 K. */
    public List<Integer> ntc = new ArrayList<>(Arrays.asList(2981, 2991));
    public boolean chargeOn = true, dischargeOn = true;
    /** Protection bits 0..12. */
    public int protection;
    /** Balancing bits, bit i = cell i + 1. */
    public long balance;
    /** Protection counts in frame order: short circuit, charge OC, discharge OC, cell OV, cell UV, charge OT,
     * charge UT, discharge OT, discharge UT, pack OV, pack UV. */
    public int[] counts = new int[11];
    /** 2-byte registers. */
    public Map<Integer, Integer> registers = new HashMap<>();
    /** Modbus holding registers. */
    public Map<Integer, Integer> modbus = new HashMap<>();
    /** Answer the protection-count read (0xAA) with error status 0x80. */
    public boolean refuseCounts;
    /** Drop Modbus requests whose CRC is wrong. */
    public boolean strictCrc;
    /** Every request frame received, upper-case hex. */
    public final List<String> requests = new ArrayList<>();

    public BatteryBoard() {
        int[][] samples = {{0x10, 10000}, {0x11, 9000}, {0x17, 12}, {0x28, 10000}, {0x29, 15000}, {0x2C, 1000},
                {0x2F, 16}, {0x30, 10}, {0x3E, 0x0A05}, {0x3F, 0x0A05}};
        for (int[] s : samples) {
            registers.put(s[0], s[1]);
        }
        for (int i = 0; i <= 0x4E; i++) {
            modbus.put(0x1C + i, 100 * (i + 1));
        }
    }

    /** The answer to one whole request frame, or null for none. */
    public byte[] answer(byte[] q) {
        requests.add(hex(q));
        if ((q[0] & 0xFF) == 0xDD && q.length >= 7) {
            int reg = q[2] & 0xFF;
            if ((q[1] & 0xFF) == 0xA5) return read(reg);
            if ((q[1] & 0xFF) != 0x5A) return null;
            write(reg, Arrays.copyOfRange(q, 4, 4 + (q[3] & 0xFF)));
            return frame(reg, 0, new byte[0]);
        }
        if (q[0] != 0x01 || q.length != 8 || strictCrc && crc(q, 6) != ((q[6] & 0xFF) | (q[7] & 0xFF) << 8)) return null;
        int addr = word(q, 2), value = word(q, 4);
        if (q[1] == 0x06) {
            modbus.put(addr, value);
            return q.clone();
        }
        if (q[1] != 0x03) return null;
        byte[] a = new byte[5 + 2 * value];
        a[0] = 0x01;
        a[1] = 0x03;
        a[2] = (byte) (2 * value);
        for (int i = 0; i < value; i++) {
            put(a, 3 + 2 * i, modbus.getOrDefault(addr + i, 0));
        }
        int c = crc(a, a.length - 2);
        a[a.length - 2] = (byte) c;
        a[a.length - 1] = (byte) (c >> 8);
        return a;
    }

    byte[] read(int reg) {
        byte[] d;
        if (reg == 0x03) {
            d = new byte[23 + 2 * ntc.size()];
            int mv = 0;
            for (int c : cells) mv += c;
            put(d, 0, mv / 10);
            put(d, 2, current);
            put(d, 4, remaining);
            put(d, 6, nominal);
            put(d, 8, cycles);
            put(d, 10, productionDate);
            put(d, 12, (int) balance);
            put(d, 14, (int) (balance >> 16));
            put(d, 16, protection);
            d[18] = (byte) softwareVersion;
            d[19] = (byte) (nominal == 0 ? 0 : remaining * 100 / nominal);
            d[20] = (byte) ((chargeOn ? 1 : 0) | (dischargeOn ? 2 : 0));
            d[21] = (byte) cells.size();
            d[22] = (byte) ntc.size();
            for (int i = 0; i < ntc.size(); i++) put(d, 23 + 2 * i, ntc.get(i));
        } else if (reg == 0x04) {
            d = new byte[2 * cells.size()];
            for (int i = 0; i < cells.size(); i++) put(d, 2 * i, cells.get(i));
        } else if (reg == 0x05) {
            d = name.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        } else if (reg == 0xAA) {
            if (refuseCounts) return frame(reg, 0x80, new byte[0]);
            d = new byte[22];
            for (int i = 0; i < 11; i++) put(d, 2 * i, counts[i]);
        } else {
            d = new byte[2];
            put(d, 0, reg >= 0xB0 && reg < 0xB0 + cells.size() ? cells.get(reg - 0xB0) : registers.getOrDefault(reg, 0));
        }
        return frame(reg, 0, d);
    }

    void write(int reg, byte[] data) {
        if (reg == 0xE1 && data.length == 2) {
            chargeOn = (data[1] & 1) == 0;
            dischargeOn = (data[1] & 2) == 0;
        } else if (reg >= 0xB0 && reg < 0xB0 + cells.size() && data.length == 2) {
            cells.set(reg - 0xB0, word(data, 0));
        } else if (data.length == 2) {
            registers.put(reg, word(data, 0));
        }
    }

    /** DD reg status len data CK CK 77, CK = 0x10000 - sum(status, len, data). */
    static byte[] frame(int reg, int status, byte[] data) {
        byte[] f = new byte[7 + data.length];
        f[0] = (byte) 0xDD;
        f[1] = (byte) reg;
        f[2] = (byte) status;
        f[3] = (byte) data.length;
        System.arraycopy(data, 0, f, 4, data.length);
        int sum = 0;
        for (int i = 2; i < 4 + data.length; i++) sum += f[i] & 0xFF;
        put(f, 4 + data.length, 0x10000 - sum);
        f[f.length - 1] = 0x77;
        return f;
    }

    /** Modbus CRC-16 of the first n bytes. */
    static int crc(byte[] b, int n) {
        int c = 0xFFFF;
        for (int i = 0; i < n; i++) {
            c ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? c >>> 1 ^ 0xA001 : c >>> 1;
        }
        return c;
    }

    static void put(byte[] b, int at, int value) {
        b[at] = (byte) (value >> 8);
        b[at + 1] = (byte) value;
    }

    static int word(byte[] b, int at) {
        return (b[at] & 0xFF) << 8 | b[at + 1] & 0xFF;
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x & 0xFF));
        return s.toString();
    }
}
