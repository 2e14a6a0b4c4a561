/*
 * Drives SetAct and SettingAct against the BatteryBoard that connect() returns. It checks what the
 * screens show against the board's registers and the exact frames it received. The helpers read
 * row values, tap rows while counting the dialogs they open, fill in and confirm an InputDialog,
 * and open SettingAct for a chosen DeviceModel.model and canChange flag. Tests clear
 * board.requests right before the step whose frames they check, so earlier traffic does not count.
 */
package yep.racepow;

import static org.junit.Assert.*;
import static yep.racepow.ParameterScreensTest.*;

import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import com.aldevik.adv.set.setting.SettingAct;
import com.aldevik.set.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

import app.DeviceModel;
import base.view.dialog.InputDialog;
import standin.BatteryBoard;

/** SetAct and SettingAct read and write the battery's registers. */
public class SettingScreensTest extends RoboBase {

    /**
     * Returns the value text exactly as shown, units included, for example "10000AH" or "3500mV".
     */
    static String value(SetItemGroup group, int position) {
        return ((SetItemView) row(group.recyclerView, position)).valueView.getText().toString();
    }

    static String values(SetItemGroup group) {
        StringJoiner values = new StringJoiner(" ");
        // Walks group.beans, not the adapter, and joins the values with single spaces; baseGroup,
        // for example, gives "16 10000AH 9000AH 10AH 12".
        for (int i = 0; i < group.beans.size(); i++) values.add(value(group, i));
        return values.toString();
    }

    /**
     * Counts how many dialogs the clicks opened by comparing ShadowDialog's list of shown dialogs
     * before and after. A result of 0 for a row means it is read-only, as in taps(baseGroup, 3,
     * 4).
     */
    static int taps(SetItemGroup group, int... positions) {
        int shown = ShadowDialog.getShownDialogs().size();
        for (int position : positions) row(group.recyclerView, position).performClick();
        return ShadowDialog.getShownDialogs().size() - shown;
    }

    static void edit(SetItemGroup group, int position, String value) {
        // Asserting exactly one dialog first means a read-only row fails here, rather than editing
        // a dialog left over from an earlier tap.
        assertEquals(1, taps(group, position));
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.editText.setText(value);
        dialog.okButton.performClick();
    }

    /**
     * The model is set before the activity is built because it decides the pages: "SampleApp"
     * gives 3, "FOGSTAR" 2 and "ALLIED" 1, as the tests below check.
     */
    static ActivityController<SettingAct> open(String model, boolean canChange) {
        DeviceModel.model = model;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingAct.class).putExtra("canChange", canChange);
        ActivityController<SettingAct> screen = Robolectric.buildActivity(SettingAct.class, intent).setup();
        // Gives the new screen 1.5 s of simulated main-looper time before the caller checks
        // anything.
        idle(1500);
        return screen;
    }

    static long sent(BatteryBoard board) {
        // Frames whose prefix matches DDA5 followed by 03, 04, 05 or AA are not counted, so a
        // frame like DDA52F00FFD177 counts while one beginning DDA503 does not.
        return board.requests.stream().filter(r -> !r.matches("DDA5(03|04|05|AA).*")).count();
    }

    /** SetAct reads both groups, shows the values with units, writes an edit and reads it back; read-only rows don't edit. */
    @Test
    public void setActReadsAndEdits() {
        BatteryBoard board = connect();
        SetAct screen = Robolectric.buildActivity(SetAct.class).setup().get();
        idle(500);
        // Opening the screen alone sends 12 counted frames, covering both groups.
        assertEquals(12, sent(board));
        assertEquals("16 10000AH 9000AH 10AH 12", values(screen.baseGroup));
        assertEquals("1000mR 10000A 2565S 2565S 15000A 2565S 2565S", values(screen.softwareGroup));
        board.requests.clear();
        // Position 1 is the second base value, "10000AH", which becomes 123.
        edit(screen.baseGroup, 1, "123");
        idle(300);
        // Checks only the first three frames after the edit, in this exact order; later frames may
        // follow without failing the test.
        assertEquals("[DD5A1002007BFF7377, DDA52F00FFD177, DDA51000FFF077]", board.requests.subList(0, 3).toString());
        assertEquals("16 123AH 9000AH 10AH 12", values(screen.baseGroup));
        // The fourth and fifth base rows open no dialog.
        assertEquals(0, taps(screen.baseGroup, 3, 4));
    }

    /** Three pages switched by labels and indicator; single and batch writes; calibration; back; the closing command. */
    @Test
    public void settingActPagesAndWrites() {
        BatteryBoard board = connect();
        // "SampleApp" with canChange true gives the full three-page layout.
        ActivityController<SettingAct> controller = open("SampleApp", true);
        SettingAct screen = controller.get();
        assertEquals(3, screen.pager.getAdapter().getCount());
        // The third label selects page index 2; the colors below show the selected label in white
        // and the others in 0xFF91949F.
        screen.indicatorText3.performClick();
        assertEquals(2, screen.pager.getCurrentItem());
        assertEquals(0xFFFFFFFF, screen.indicatorText3.getCurrentTextColor());
        assertEquals(0xFF91949F, screen.indicatorText1.getCurrentTextColor());
        // The indicator's own title views switch pages too, and they keep the header labels'
        // colors in step.
        screen.indicator.titleViews.get(1).performClick();
        assertEquals(1, screen.pager.getCurrentItem());
        assertEquals(screen.indicator.selectedColor, screen.indicator.titleViews.get(1).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, screen.indicatorText2.getCurrentTextColor());
        edit(screen.rightFragment.group, 0, "500");
        idle(300);
        // Outside batch mode, a single edit is written to the board at once; here register 0x2C
        // becomes 500.
        assertEquals(500, (int) board.registers.get(0x2C));
        // Batch mode shows the send button and holds edits back until it is pressed.
        screen.batchButton.performClick();
        assertEquals(View.VISIBLE, screen.sendButton.getVisibility());
        board.requests.clear();
        edit(screen.advancedFragment.group, 0, "8");
        edit(screen.rightFragment.group, 1, "200");
        idle(300);
        // After two edits, no counted frame has gone out before send.
        assertEquals(0, sent(board));
        screen.sendButton.performClick();
        idle(300);
        // Pressing send writes both held edits, the advanced one and register 0x28.
        assertTrue(board.requests.contains("DD5A2F020008FFC777"));
        assertEquals(200, (int) board.registers.get(0x28));
        // The calibration page has 16 rows, and an edit there changes board.cells rather than a
        // register.
        assertEquals(16, screen.calibrationFragment.group.adapter.getItemCount());
        edit(screen.calibrationFragment.group, 2, "3500");
        idle(300);
        assertEquals(3500, (int) board.cells.get(2));
        assertEquals("3500mV", value(screen.calibrationFragment.group, 2));
        // The back button finishes the activity.
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
        // Requests are cleared right before teardown, so the contains check below sees only frames
        // sent while the screen closes.
        board.requests.clear();
        controller.pause().stop().destroy();
        idle(300);
        assertTrue(board.requests.contains("DD5A01020000FFFD77"));
    }

    /** FOGSTAR has two pages; ALLIED read-only one page, no tabs, the ten presets in two columns; read-only edits and sends nothing. */
    @Test
    public void modelsAndReadOnly() {
        assertEquals(2, open("FOGSTAR", true).get().pager.getAdapter().getCount());
        SettingAct allied = open("ALLIED", false).get();
        assertEquals(1, allied.pager.getAdapter().getCount());
        assertEquals(0, allied.indicator.titleViews.size());
        assertEquals(View.GONE, allied.findViewById(R.id.id_set_indicator_group).getVisibility());
        // Reaches the preset view through the first child of the first child of the fragment's
        // root, so a change to that layout nesting breaks this cast.
        SetTopView top = (SetTopView) ((ViewGroup) ((ViewGroup) allied.advancedFragment.getView()).getChildAt(0)).getChildAt(0);
        assertEquals(10, top.recyclerView.getChildCount());
        for (int i = 0; i < 10; i++) {
            View preset = top.recyclerView.getChildAt(i);
            assertEquals(top.items.get(i).getKey(), ((TextView) preset).getText().toString());
            // Even-indexed presets sit at left 0, so presets fill two columns row by row.
            assertEquals(i % 2 == 0, preset.getLeft() == 0);
        }
        // Connecting only now means the board's requests come from the read-only SampleApp screen
        // and not from the two screens opened above.
        BatteryBoard board = connect();
        SettingAct readOnly = open("SampleApp", false).get();
        assertEquals(0, taps(readOnly.advancedFragment.group, 1));
        board.requests.clear();
        // On a read-only screen, even batch mode plus send must leave the count of sent frames at
        // 0.
        readOnly.batchButton.performClick();
        readOnly.sendButton.performClick();
        idle(300);
        assertEquals(0, sent(board));
    }
}
