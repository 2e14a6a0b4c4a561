/*
 * Runs both ParameterAct screens against a BatteryBoard over the app's BLE link. The tests check
 * the read request, the two pages of 40 and 39 register rows, the input dialog with its bound
 * toasts, and the write that follows. pages() builds a screen and collects one RecyclerView per
 * LibBaseFm page. withRows swaps in chosen items, so the option, switch and range rules are
 * checked the same way on both screens.
 */
package yep.racepow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.View;

import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;

import com.ble.lib_base.bean.BleBean;
import com.ble.lib_base.bean.super_power.*;
import com.ble.lib_base.view.LibBaseFm;
import com.ble.lib_base.view.widget.SwitchView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.function.*;

import app.bean.MessageEvent;
import app.util.*;
import app.util.ble.BleUtil;
import base.view.dialog.InputDialog;
import standin.BatteryBoard;
import standin.BatteryStandIn;

/** Both ParameterActs read, show and edit the battery's Modbus parameters. */
public class ParameterScreensTest extends RoboBase {

    /**
     * Indexed by event code minus 516, so each screen is closed by its own code.
     */
    static final Class<?>[] SCREENS = {yep.racepow.view.activity.ParameterAct.class, com.aldevik.sp.ParameterAct.class};
    static final int VALUE = R.id.id_adapter_parameter_value;

    /**
     * init comes before connect, and the board already runs when connect is called, so the link is
     * up within the 1500 ms.
     */
    static BatteryBoard connect() {
        BatteryBoard board = new BatteryBoard();
        BleUtil.init(RuntimeEnvironment.getApplication());
        new BatteryStandIn(board).start();
        BleUtil.connect(new BleBean(board.name, board.mac, -75));
        idle(1500);
        return board;
    }

    static View row(RecyclerView list, int position) {
        // Scroll first, because a position off screen has no view holder and the lookup would give
        // null.
        list.scrollToPosition(position);
        idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String line(View row) {
        return text(row, R.id.id_adapter_parameter_key) + " " + text(row, VALUE);
    }

    static InputDialog tap(View row) {
        row.findViewById(VALUE).performClick();
        // The latest dialog is the one this tap opened; the cast fails if the row opened another
        // kind.
        return (InputDialog) ShadowDialog.getLatestDialog();
    }

    static String enter(View row, String value) {
        InputDialog dialog = tap(row);
        dialog.editText.setText(value);
        dialog.okButton.performClick();
        // Gives null if no toast was ever shown, and an older toast's text if this entry showed
        // none; rangeChecks resets the toasts for this reason.
        return ShadowToast.getTextOfLatestToast();
    }

    static boolean logged(String frame) {
        // Sent frames are logged after an arrow, so matching on the end finds a frame that went
        // out.
        return logs().stream().anyMatch(message -> message.endsWith("-->" + frame));
    }

    static List<RecyclerView> pages(Object screen) {
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(((Class<?>) screen).asSubclass(FragmentActivity.class)).setup().get();
        idle(500);
        List<RecyclerView> pages = new ArrayList<>();
        for (var page : activity.getSupportFragmentManager().getFragments()) {
            // Only LibBaseFm fragments count as pages, in fragment-manager order, so index 0 is
            // the base page.
            if (page instanceof LibBaseFm) pages.add(page.getView().findViewById(R.id.id_parameter_recycler));
        }
        return pages;
    }

    /** Each screen asks with a good CRC, lists both pages with values, edits a number row, and 516/517 close it. */
    @Test
    public void screensReadShowAndEdit() {
        for (int code : new int[]{516, 517}) {
            BatteryBoard board = connect();
            board.strictCrc = true;
            List<RecyclerView> pages = pages(SCREENS[code - 516]);
            // With strictCrc set, the board checks the CRC of what it receives.
            assertTrue(board.requests.contains("0103001C004FC5F8"));
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            // 79 registers from 001C split into 40 and 39 rows, so row 36 of page two is 0x1C + 40
            // + 36 = 0x68.
            assertEquals("40 39", pages.get(0).getAdapter().getItemCount() + " " + pages.get(1).getAdapter().getItemCount());
            View first = row(pages.get(0), 0), x68 = row(pages.get(1), 36);
            assertEquals("001C 1.00", line(first));
            assertEquals("0068 7.700", line(x68));
            InputDialog dialog = tap(first);
            assertEquals("1.00", dialog.editText.getText().toString());
            // Empty input keeps the dialog open.
            dialog.editText.setText("");
            dialog.okButton.performClick();
            assertTrue(dialog.isShowing());
            dialog.dismiss();
            // Refused inputs show a toast and leave both the row text and register 0x1C at 100,
            // shown as 1.00.
            assertEquals("必须大于0", enter(first, "-1"));
            assertEquals("不能大于655.35", enter(first, "700"));
            assertEquals("不能大于65.535", enter(x68, "70"));
            assertEquals("1.00", text(row(pages.get(0), 0), VALUE));
            assertEquals(100, (int) board.modbus.get(0x1C));
            // 3.75 shows at once and reaches the board as 375 after the write; a freshly built
            // screen reads it back.
            enter(first, "3.75");
            assertEquals("3.75", text(row(pages.get(0), 0), VALUE));
            idle(200);
            assertEquals(375, (int) board.modbus.get(0x1C));
            assertEquals("001C 3.75", line(row(pages(SCREENS[code - 516]).get(0), 0)));
            Activity screen = (Activity) pages.get(0).getContext();
            EventBus.getDefault().post(new MessageEvent(code, null));
            assertTrue(screen.isFinishing());
            // Releases the link so the next pass connects anew.
            BleUtil.release();
        }
    }

    /** The Modbus CRC; the answer's registers from 001C on, scaled by 100. */
    @Test
    public void modbusRules() {
        // buildPacket appends the two CRC bytes, here 840A, to the hex frame.
        assertEquals("010300000001840A", HexUtils.bytesToHex(PacketUtil.buildPacket("010300000001")));
        int[] registers = new int[79];
        registers[0] = 12345;
        registers[40] = 1;
        // The registers start at 0x1C, so 12345 reads 123.45 as a plain number with index -1. The
        // extension list starts at register 40, 0x1C + 40 = 0x44, where 1 reads 0.01.
        SuperPowerParameterBean bean = new SuperPowerParameterBean(0x1C, registers);
        SuperPowerParameterItem first = bean.getBaseList().get(0), ext = bean.getExtensionList().get(0);
        assertEquals("001C 123.45 0 -1", first.getCmd() + " " + first.getValue() + " " + first.getType() + " " + first.getIndex());
        assertEquals("0044 0.01", ext.getCmd() + " " + ext.getValue());
    }

    static void withRows(Consumer<RecyclerView> check, Supplier<Object[]> items) {
        for (Object screen : SCREENS) {
            RecyclerView list = pages(screen).get(0);
            // Replaces the first page's items in place and redraws, so the check sees only the
            // given rows.
            List data = ((BaseQuickAdapter) list.getAdapter()).mData;
            data.clear();
            data.addAll(Arrays.asList(items.get()));
            list.getAdapter().notifyDataSetChanged();
            check.accept(list);
        }
    }

    /** An option row opens the single choice on its option and writes the chosen index; a switch row flips. */
    @Test
    public void optionAndSwitchRows() {
        withRows(list -> {
            row(list, 0).findViewById(VALUE).performClick();
            AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
            // The choice opens checked on the item's value 1; picking 2 shows "2" and logs the
            // write frame.
            assertEquals(1, choice.getListView().getCheckedItemPosition());
            shadowOf(choice).clickOnItem(2);
            assertEquals("2", text(row(list, 0), VALUE));
            assertTrue(logged("0106003000020804"));
            // The switch row starts at 0x0109; the first click unchecks it and the second checks
            // it, each logging its own frame.
            for (String frame : new String[]{"0106003101011855", "0106003101091993"}) {
                row(list, 1).findViewById(R.id.id_adapter_parameter_switch).performClick();
                assertEquals(frame.endsWith("1993"), ((SwitchView) row(list, 1).findViewById(R.id.id_adapter_parameter_switch)).isChecked());
                assertTrue(logged(frame));
            }
        }, () -> new Object[]{new SuperPowerParameterItem("o", "0030", 1, -1, "", 1, new String[]{"0", "1", "2"}),
                new SuperPowerParameterItem("s", "0031", 2, 3, "", 0x0109, null)});
    }

    /**
     * A number row with type 0; index -1 rows get the bounds check, and rows with any other index
     * do not.
     */
    static SuperPowerParameterItem number(String cmd, int index) {
        return new SuperPowerParameterItem(cmd, cmd, 0, index, "", 0, null);
    }

    /** Bounds: 0 and 655.35 pass, 65.535 passes on 0069 and 65.6 does not; items with an index are not checked. */
    @Test
    public void rangeChecks() {
        withRows(list -> {
            // Each case is row, input, expected toast. 655.35 is the 0030 limit and 65.535 the
            // 0069 limit, and row 2, with index 0, takes 700 and -1 with no toast.
            String[][] cases = {{"0", "0", null}, {"0", "655.35", null}, {"1", "65.535", null}, {"1", "65.6", "不能大于65.535"},
                    {"2", "700", null}, {"2", "-1", null}};
            for (String[] c : cases) {
                ShadowToast.reset();
                int position = Integer.parseInt(c[0]);
                String before = text(row(list, position), VALUE);
                enter(row(list, position), c[1]);
                assertEquals(c[2], ShadowToast.getTextOfLatestToast());
                // Accepted input shows as typed, and refused input leaves the old text.
                assertEquals(c[2] == null ? c[1] : before, text(row(list, position), VALUE));
            }
        }, () -> new Object[]{number("0030", -1), number("0069", -1), number("0031", 0)});
    }
}
