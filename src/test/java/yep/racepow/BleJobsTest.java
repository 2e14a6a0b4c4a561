/*
 * Drives IndexAct through its bluetooth, data and cells tabs and HistoryAct against BatteryStandIn
 * boards, checking the views, the frames the board received and the EventBus codes. open() walks
 * the splash into IndexAct, finds the three tab fragments and registers a recorder that appends
 * every MessageEvent code to codes; connected() adds a tap on the first scan row. A board is
 * started before open() so the startup scan finds it. Board fields changed later show up on a
 * following reading, which the tests wait for with idle.
 */
package yep.racepow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ble.lib_base.bean.BatteryDetailBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bean.MessageEvent;
import app.util.AutoConnectList;
import app.util.ble.BleConfig;
import app.util.ble.BleUtil;
import app.util.ble.EventUtil;
import io.objectbox.Box;
import standin.BatteryBoard;
import standin.BatteryStandIn;
import yep.racepow.view.activity.HistoryAct;
import yep.racepow.view.activity.IndexAct;
import yep.racepow.view.activity.MainActivity;
import yep.racepow.view.activity.ParameterAct;
import yep.racepow.view.fragment.FmBleDetail;
import yep.racepow.view.fragment.FmBleList;
import yep.racepow.view.fragment.FmBleVoltage;

/**
 * The jobs of the bluetooth, data and cells tabs and of HistoryAct, run from IndexAct against the battery stand-in.
 */
public class BleJobsTest extends RoboBase {

    /**
     * MAC of the board that connected() and most tests use; bluetoothTab adds a second one ending
     * in 02.
     */
    static final String MAC = "A4:C1:38:00:00:01";
    ActivityController<IndexAct> controller;
    IndexAct index;
    FmBleList list;
    FmBleDetail detail;
    FmBleVoltage cells;
    /**
     * Codes in posting order; tests clear it right before the step they check.
     */
    final List<Integer> codes = new ArrayList<>();
    final Codes recorder = new Codes();

    /**
     * An inner class, so its subscriber writes into this test's codes list.
     */
    public class Codes {
        @Subscribe
        public void on(MessageEvent event) {
            codes.add(event.getCode());
        }
    }

    /**
     * The board keeps its default fields, which the expected texts rely on: the BMS-STANDIN name,
     * 80% charge and 16 cells.
     */
    static BatteryStandIn battery(String mac) {
        BatteryBoard board = new BatteryBoard();
        board.mac = mac;
        return new BatteryStandIn(board).start();
    }

    /**
     * maxDevices caps how many scan results are kept and must be set before IndexAct starts;
     * bluetoothTab passes 1 to see the cap.
     */
    void open(int maxDevices) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 3500 ms is past the splash delay pinned in AppTest, so the next started activity is
        // IndexAct.
        idle(3500);
        BleConfig.maxDevices = maxDevices;
        controller = Robolectric.buildActivity(IndexAct.class, shadowOf(splash).getNextStartedActivity()).setup();
        index = controller.get();
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof FmBleList) list = (FmBleList) f;
            if (f instanceof FmBleDetail) detail = (FmBleDetail) f;
            if (f instanceof FmBleVoltage) cells = (FmBleVoltage) f;
        }
        // EventBus throws when one subscriber is registered twice, and bluetoothTab calls open()
        // twice.
        if (!EventBus.getDefault().isRegistered(recorder)) EventBus.getDefault().register(recorder);
        idle(1000);
    }

    /**
     * Only rows laid out by the RecyclerView have a view holder; for any other position this
     * throws a NullPointerException.
     */
    static View row(RecyclerView recycler, int position) {
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Gives the resource id the drawable was created from, so images compare as R.mipmap ids.
     */
    static int image(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    BatteryStandIn connected() {
        BatteryStandIn battery = battery(MAC);
        open(20);
        row(list.mRecycler, 0).performClick();
        // 1500 ms lets the connect and the first readings finish.
        idle(1500);
        return battery;
    }

    /** Scan rows (name, MAC, signal, distance, cap), a tap connects, the auto-connect label and a connect by itself after a restart. */
    @Test
    public void bluetoothTab() {
        battery(MAC);
        battery("A4:C1:38:00:00:02");
        // With a cap of 1 only one of the two boards is listed; raising the cap and scanning again
        // lists both.
        open(1);
        assertEquals(1, list.items.size());
        BleConfig.maxDevices = 20;
        BleUtil.scan();
        idle(1000);
        assertEquals(2, list.mRecycler.getAdapter().getItemCount());
        View first = row(list.mRecycler, 0);
        assertEquals("BMS-STANDIN", text(first, R.id.id_adapter_ble_name));
        assertEquals("MAC:" + MAC, text(first, R.id.id_adapter_ble_mac));
        assertTrue(text(first, R.id.id_adapter_ble_jl).endsWith(":1.0m"));
        assertEquals(R.mipmap.img_rssi_2, image(first, R.id.id_adapter_ble_rssi));
        assertEquals("MAC:A4:C1:38:00:00:02", text(row(list.mRecycler, 1), R.id.id_adapter_ble_mac));

        // Tapping a row connects: 0x203 is posted, the tabs unlock and the pager moves to page 1.
        row(list.mRecycler, 1).performClick();
        idle(1500);
        assertTrue(codes.contains(0x203));
        assertTrue(BleUtil.isConnected("A4:C1:38:00:00:02"));
        assertTrue(index.mTabBottom.tabEnabled);
        assertEquals(1, index.mPager.getCurrentItem());

        // Row 0's auto-connect label alternates with each tap, starting at str_close_auto, so
        // after three taps MAC is on the auto-connect list.
        for (String expected : new String[]{index.getString(R.string.str_close_auto), index.getString(R.string.str_auto_connect),
                index.getString(R.string.str_close_auto)}) {
            row(list.mRecycler, 0).findViewById(R.id.id_ble_item_auto_connect).performClick();
            idle(100);
            assertEquals(expected, text(row(list.mRecycler, 0), R.id.id_ble_item_auto_connect));
        }
        controller.pause().stop().destroy();
        // Clearing the cached list makes containsDevice load it again, which shows the entry
        // outlived the activity.
        AutoConnectList.devices = null;
        assertTrue(AutoConnectList.containsDevice(MAC));
        codes.clear();
        // The reopened app must connect to the listed MAC with no tap and land on page 1.
        open(20);
        assertTrue(codes.contains(0x203));
        assertTrue(BleUtil.isConnected(MAC));
        assertEquals(1, index.mPager.getCurrentItem());
    }

    /** The data tab shows the board's readings, follows its changes, switches its charge FET and opens ParameterAct and HistoryAct. */
    @Test
    public void dataTab() {
        BatteryBoard board = connected().board;
        assertEquals("80%", detail.mTeSoc.getText().toString());
        // 80% gives a 216° sweep, 80 × 270 / 100.
        assertEquals(216f, detail.mSocBg.sweepAngle, 0.01f);
        assertEquals(index.getString(R.string.str_discharging), detail.mTeCharge.getText().toString());
        // The values are voltage, current, capacity, standby, SOH and cycles; standby fits
        // capacity over current, 80.00 / 10.00 = 08:00.
        assertEquals("52.80 -10.00 80.00 08:00 100% 12", values());
        assertTrue(detail.mChargeSwitch.isChecked() && detail.mDischargeSwitch.isChecked());
        assertEquals(13, detail.protections.size());
        // Positive current switches the state to charging. After the next reading, 50.00 / 5.00
        // gives 10:00 and the 1000 cycles go with an SOH of 80%.
        board.current = 500;
        board.remaining = 5000;
        board.cycles = 1000;
        // With bit 10 set, row 10 of the protection list shows the error image while row 9 stays
        // normal.
        board.protection = 1 << 10;
        idle(1000);
        assertEquals("50%", detail.mTeSoc.getText().toString());
        assertEquals(index.getString(R.string.str_charging), detail.mTeCharge.getText().toString());
        assertEquals("52.80 5.00 50.00 10:00 80% 1000", values());
        View shortCircuit = row(detail.mRecyclerProtection, 10);
        assertEquals(index.getString(R.string.str_protect_short_circuit), text(shortCircuit, R.id.id_adapter_protection_name));
        assertEquals(R.mipmap.img_detail_state_err, image(shortCircuit, R.id.id_adapter_protection_img));
        assertEquals(R.mipmap.img_detail_state_nomal, image(row(detail.mRecyclerProtection, 9), R.id.id_adapter_protection_img));

        // The click turns only the charge FET off. The switch follows the board's state on a later
        // reading, hence the second idle.
        detail.mChargeSwitch.performClick();
        idle(100);
        assertTrue(board.requests.contains("DD5AE1020001FF1C77"));
        assertFalse(board.chargeOn);
        assertTrue(board.dischargeOn);
        idle(1000);
        assertFalse(detail.mChargeSwitch.isChecked());
        index.findViewById(R.id.id_detail_set).performClick();
        assertEquals(ParameterAct.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        detail.mTitle.rightImg.performClick();
        assertEquals(HistoryAct.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Joins the six readings with spaces so one compare checks them all.
     */
    String values() {
        return String.join(" ", detail.mItemVoltage.value.getText(), detail.mItemCurrent.value.getText(), detail.mItemCapacity.value.getText(),
                detail.mItemStandby.value.getText(), detail.mItemSoh.value.getText(), detail.mItemCycles.value.getText());
    }

    /** The cells tab: a row per cell, a balancing cell blinks, protection counts in order with the active one highlighted, else NTC rows. */
    @Test
    public void cellsTab() {
        BatteryStandIn battery = battery(MAC);
        BatteryBoard board = battery.board;
        // Four cells added to the board's 16 give 20 rows; row 17 is the second added cell, 3320
        // shown as 3.320V.
        board.cells.addAll(Arrays.asList(3310, 3320, 3330, 3340));
        // Balance bit 17 makes only row 17 blink.
        board.balance = 1L << 17;
        // Each count equals its index, so the texts show the row order: counts 9, 10, 1, 2, 6, 5,
        // 8, 7. With protection bit 2 set, only row 0 shows the warn image.
        board.counts = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        board.protection = 1 << 2;
        open(20);
        row(list.mRecycler, 0).performClick();
        idle(1500);
        assertEquals(20, cells.mRecycler.getAdapter().getItemCount());
        assertEquals("3.320V", text(row(cells.mRecycler, 17), R.id.id_voltage_item_num));
        assertNotNull(row(cells.mRecycler, 17).findViewById(R.id.id_voltage_item_group).getAnimation());
        assertNull(row(cells.mRecycler, 16).findViewById(R.id.id_voltage_item_group).getAnimation());
        StringBuilder times = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            View bh = row(cells.mRecyclerBh, i);
            times.append(text(bh, R.id.id_adapter_bh_times));
            assertEquals(i == 0 ? R.mipmap.img_voltage_bh_warn : R.mipmap.img_voltage_bh_normal, image(bh, R.id.id_adapter_bh_img));
        }
        assertEquals("910126587", times.toString());
        // Once the board refuses the counts, the rows switch to two NTC rows, and 12731 shows as
        // N/A.
        board.refuseCounts = true;
        board.ntc = Arrays.asList(2981, 12731);
        idle(2000);
        assertEquals(2, cells.mRecyclerBh.getAdapter().getItemCount());
        assertEquals("25.0℃", text(row(cells.mRecyclerBh, 0), R.id.id_adapter_bh_times));
        assertEquals("N/A", text(row(cells.mRecyclerBh, 1), R.id.id_adapter_bh_times));
        assertEquals(R.mipmap.img_voltage_bh_normal, image(row(cells.mRecyclerBh, 0), R.id.id_adapter_bh_img));
        // A cells tab made anew while connected (as after a language pick) can get the cells before any basic info.
        FmBleVoltage fresh = TabsTest.tab(Robolectric.buildActivity(IndexAct.class).setup().get(), FmBleVoltage.class);
        // The cells event alone fills 20 voltage rows while the protection rows stay empty.
        EventBus.getDefault().post(new MessageEvent(0x108, EventUtil.getVoltageBean()));
        assertEquals(20, fresh.voltageItems.size());
        assertTrue(fresh.bhItems.isEmpty());
    }

    /** A link loss posts 0x204, locks the tabs on the bluetooth tab and clears the lists; the app reconnects when the battery is back. */
    @Test
    public void linkLoss() {
        BatteryStandIn battery = connected();
        // Starting on tab 2 shows that the loss moves the pager back to 0.
        index.mTabBottom.tabs.get(2).performClick();
        codes.clear();
        battery.stop();
        idle(100);
        // Within 100 ms, 0x204 is the first code posted, the tabs are locked and both cell lists
        // are cleared.
        assertEquals(0x204, (int) codes.get(0));
        assertEquals(0, index.mPager.getCurrentItem());
        assertFalse(index.mTabBottom.tabEnabled);
        assertTrue(cells.voltageItems.isEmpty() && cells.bhItems.isEmpty());
        idle(3000);
        // After three more seconds only 0x205 has followed.
        assertEquals(Arrays.asList(0x204, 0x205), codes);
        battery.start();
        idle(2000);
        // Once the battery is back, the app reconnects by itself and refills the 16 cell rows.
        assertTrue(BleUtil.isConnected(MAC));
        assertTrue(index.mTabBottom.tabEnabled);
        assertEquals(16, cells.voltageItems.size());
    }

    /** One record a minute while connected; HistoryAct charts the connected MAC's records and deletes them all after a confirm. */
    @Test
    public void history() {
        connected();
        Box<BatteryDetailBean> box = MyApp.getInstance().getBox(BatteryDetailBean.class);
        // A record of another MAC, which HistoryAct must leave off its charts.
        BatteryDetailBean other = new BatteryDetailBean();
        other.mac = "00:00:00:00:00:00";
        box.put(other);
        idle(60000);
        List<BatteryDetailBean> stored = box.getAll();
        // After a minute there are three records: indexes 0 and 2 belong to MAC, and index 1 is
        // the other one.
        assertEquals(3, stored.size());
        assertEquals(MAC, stored.get(2).mac);
        detail.mTitle.rightImg.performClick();
        HistoryAct history = Robolectric.buildActivity(HistoryAct.class, shadowOf(index).getNextStartedActivity()).setup().get();
        // Characters 8 to 16 of instDate hold the day and time, which are used as chart labels.
        String date = stored.get(0).instDate.substring(8, 16);
        assertTrue(date.matches("\\d\\d \\d\\d:\\d\\d"));
        assertArrayEquals(new String[]{date, stored.get(2).instDate.substring(8, 16)}, history.mChart1.chartModel.categories);
        assertArrayEquals(history.mChart1.chartModel.categories, history.mChart2.chartModel.categories);
        // Both records chart the same default readings: 52.8 in chart 1, and 25 and 80 in chart
        // 2's two series.
        assertArrayEquals(new Object[]{52.8f, 52.8f}, history.mChart1.chartModel.series[0].data);
        assertArrayEquals(new Object[]{80f, 80f}, history.mChart2.chartModel.series[1].data);
        assertArrayEquals(new Object[]{25f, 25f}, history.mChart2.chartModel.series[0].data);
        // Confirming the dialog deletes every record in the box, the other MAC's included, and
        // empties both charts.
        history.mTitle.rightImg.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(0, box.count());
        assertEquals(0, history.mChart1.chartModel.categories.length);
        assertEquals(0, history.mChart2.chartModel.series[0].data.length);
    }
}
