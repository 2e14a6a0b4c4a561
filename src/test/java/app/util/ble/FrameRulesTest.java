/*
 * Robolectric tests that pin down frame building, answer checking, basic-info parsing and connect
 * retries. ask sends a hex frame to a BatteryBoard and returns its reply bytes, and
 * EventUtil.handle feeds those bytes in. Each MessageEvent posted on the default EventBus lands in
 * events through an Events subscriber. The checks then read either events or the bean that
 * EventUtil keeps.
 */
package app.util.ble;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.ble.lib_base.bean.BatteryDetailBean;
import com.ble.lib_base.bean.BleBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bean.MessageEvent;
import app.util.HexUtils;
import app.util.PacketUtil;
import standin.BatteryBoard;
import standin.BatteryStandIn;
import yep.racepow.RoboBase;

/**
 * The rules the BLE jobs rest on: frame checksums, the basic-info parse, balance bits, protection short names, retries.
 */
public class FrameRulesTest extends RoboBase {

    /**
     * Filled in posting order by every registered Events instance and read by index in the
     * asserts.
     */
    final List<MessageEvent> events = new ArrayList<>();

    public class Events {
        @Subscribe
        public void on(MessageEvent event) {
            events.add(event);
        }
    }

    void listen() {
        // A test must call this before acting if it checks events; without it, events stays empty.
        EventBus.getDefault().register(new Events());
    }

    static byte[] ask(BatteryBoard board, String frame) {
        return board.answer(HexUtils.hexToBytes(frame));
    }

    /** Requests carry 0x10000 - sum(reg, len, data); an answer whose checksum is wrong is dropped. */
    @Test
    public void checksums() {
        // Frame text reads DD, then A5 for a read or 5A for a write, then register, length, data,
        // a 2-byte checksum, and 77. For register 0x03: 0x10000 - (0x03 + 0x00) = 0xFFFD.
        assertEquals("DDA50300FFFD77", PacketUtil.readFrame(0x03));
        assertEquals("DDA5AA00FF5677", PacketUtil.readFrame(0xAA));
        // 0x10000 - (0xE1 + 0x02 + 0x00 + 0x01) = 0xFF1C. For register 0x2F with data 0xFFFF the
        // sum is 0x22F, giving 0xFDD1.
        assertEquals("DD5AE1020001FF1C77", PacketUtil.writeFrame(0xE1, 1));
        assertEquals("DD5A2F02FFFFFDD177", PacketUtil.writeFrame(0x2F, 0xFFFF));
        listen();
        BatteryBoard board = new BatteryBoard();
        byte[] answer = ask(board, PacketUtil.readFrame(0x2F));
        EventUtil.handle(answer);
        // A valid answer for register 0x2F posts one event whose data is {0x2F, 16}.
        assertArrayEquals(new int[]{0x2F, 16}, (int[]) events.get(0).getData());
        // The byte before the trailing 77 belongs to the checksum, so bumping it must suppress the
        // event.
        answer[answer.length - 2]++;
        EventUtil.handle(answer);
        answer = ask(board, PacketUtil.readFrame(0x03));
        // Byte 5 changes while the checksum stays the same, so this basic-info answer must be
        // dropped too and no bean kept.
        answer[5]++;
        EventUtil.handle(answer);
        assertEquals(1, events.size());
        assertNull(EventUtil.getDetailBean());
    }

    /** Basic info: signed current, 10 mV/mAh units, FET bits, date, version, NTC in 0.1 K; balance bits beyond cell 16. */
    @Test
    public void basicInfo() {
        BatteryBoard board = new BatteryBoard();
        // -1234 reads back as "-12.34", i.e. in units of 0.01.
        board.current = -1234;
        // NTC values are in 0.1 K: 2981 gives (2981 - 2731) / 10 = 25.0, 2631 gives -10, and 12731
        // gives 1000.
        board.ntc = Arrays.asList(2981, 2631, 12731);
        // With the charge FET off, charge reads false while disCharge stays true.
        board.chargeOn = false;
        board.cells.addAll(Arrays.asList(3300, 3300, 3300, 3300));
        // Bits 0, 16 and 19 are set with only four cells. The states array must still be 20 long,
        // with exactly those three entries true.
        board.balance = 1L | 1L << 16 | 1L << 19;
        board.protection = 1 << 12;
        EventUtil.handle(ask(board, PacketUtil.readFrame(0x03)));
        BatteryDetailBean bean = EventUtil.getDetailBean();
        // temperature is expected to equal the first probe's reading, 25.0.
        assertEquals("-12.34 66.00 80.00 100.00 80 2024-05-17 1.0 25.0", String.join(" ", bean.current, bean.totalVoltage,
                bean.residualCapacity, bean.standarCapacity, bean.residualCapacityPercentage, bean.hardwareVersion,
                bean.softwareVersion, bean.temperature));
        assertEquals(Arrays.asList(25f, -10f, 1000f), bean.listNTC);
        assertFalse(bean.charge);
        assertTrue(bean.disCharge);
        assertEquals(1 << 12, bean.protection);
        boolean[] expected = new boolean[20];
        expected[0] = expected[16] = expected[19] = true;
        assertArrayEquals(expected, bean.getBalanceStates());
    }

    /** A short name is found in the joined active names exactly when its bit is set, whatever else is set. */
    @Test
    public void protectionShortNames() {
        BatteryDetailBean bean = new BatteryDetailBean();
        // Covers bits 0 to 12, one row of PROTECTIONS each.
        for (int bit = 0; bit < 13; bit++) {
            String shortName = RuntimeEnvironment.getApplication().getString(BatteryDetailBean.PROTECTIONS[bit][1]);
            bean.protection = 1 << bit;
            assertTrue(bean.getActiveProtectionShortNames(RuntimeEnvironment.getApplication()).contains(shortName));
            // Sets all of the other 12 bits; for bit 3 that is 0x1FFF & ~0x8 = 0x1FF7. This
            // catches a short name that appears inside another name's text.
            bean.protection = 0x1FFF & ~(1 << bit);
            assertFalse(shortName, bean.getActiveProtectionShortNames(RuntimeEnvironment.getApplication()).contains(shortName));
        }
    }

    /** A refused connect is tried retryCount times, then 0x205; an unanswered one times out after 10 s each try. */
    @Test
    public void retries() {
        BleUtil.init(RuntimeEnvironment.getApplication());
        // retryCount is static, so the test's last line sets it to 4 for the tests that follow.
        BleConfig.retryCount = 3;
        listen();
        BatteryStandIn absent = new BatteryStandIn(new BatteryBoard());
        // This board refuses the connection: three tries show up as three BluetoothGatt objects,
        // followed by one 0x205 event.
        BleUtil.connect(new BleBean("BMS", absent.board.mac, -70));
        idle(100);
        assertEquals(3, shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(absent.board.mac)).getBluetoothGatts().size());
        assertEquals(1, events.size());
        assertEquals(0x205, events.get(0).getCode());
        // Nothing answers this address, so three tries of 10 s each put the 0x205 event after 30
        // s: it has not arrived at 29.9 s but has by 30.1 s.
        BleUtil.connect(new BleBean("BMS", "A4:C1:38:00:00:09", -70));
        idle(29900);
        assertEquals(1, events.size());
        idle(200);
        assertEquals(0x205, events.get(1).getCode());
        assertEquals(3, shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("A4:C1:38:00:00:09")).getBluetoothGatts().size());
        BleConfig.retryCount = 4;
    }
}
