/*
 * Checks that BatteryReporter uploads a connected battery's readings to a CloudStandIn server at
 * most once per 10 s, and that a refused upload leaves the link up. The test connects through the
 * bluetooth tab, then points HttpClient at the server. Results are read from the server's stored
 * bodies and from log lines, which are polled because the upload finishes on another thread.
 */
package yep.racepow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.http.HttpClient;
import app.util.BatteryReporter;
import app.util.ble.BleUtil;
import standin.BatteryBoard;
import standin.BatteryStandIn;
import standin.CloudStandIn;
import yep.racepow.view.activity.IndexAct;
import yep.racepow.view.activity.MainActivity;
import yep.racepow.view.fragment.FmBleList;

public class CloudTest extends RoboBase {

    /**
     * Counts log lines starting with text, so callers compare counts taken before and after a
     * step.
     */
    static long logged(String text) {
        return logs().stream().filter(message -> message.startsWith(text)).count();
    }

    /** Waits until more than `before` log lines start with text. */
    static void awaitLog(String text, long before) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, and runs main-looper work each round; the assert
        // then fails after about 5 s.
        for (int i = 0; i < 100 && logged(text) <= before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(logged(text) > before);
    }

    static String values(JSONObject object, String... keys) {
        StringBuilder out = new StringBuilder();
        // JSONObject.opt gives null for a missing key, which is appended as "null".
        for (String key : keys) out.append(object.opt(key)).append(' ');
        return out.toString().trim();
    }

    /** While connected the readings go to the cloud at most once per 10 s; a refused connection is only logged. */
    @Test
    public void uploadsOncePer10s() throws Exception {
        CloudStandIn cloud = new CloudStandIn().start();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT);
            BatteryBoard board = new BatteryBoard();
            new BatteryStandIn(board).start();
            Robolectric.buildActivity(MainActivity.class).setup();
            IndexAct index = Robolectric.buildActivity(IndexAct.class).setup().get();
            idle(1000);
            TabsTest.tab(index, FmBleList.class).mRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle(2500);
            // Uploads during the connection (the window that earlier tests left may run out) go to
            // RoboBase's closed port; a thread started just before this has read its URL by now.
            Thread.sleep(200);
            HttpClient.host = cloud.url();
            // Zero makes the next reading due for upload at once.
            BatteryReporter.lastUploadTime = 0;
            idle(1000);
            awaitLog("===>保存数据==>onSuccess==> {\"code\":0}", 0);
            JSONObject body = new JSONObject(cloud.bodies.get(0)), data = body.getJSONObject("data");
            JSONObject realtime = data.getJSONObject("deivceRealtimeInfo");
            // The expected values come from the board's defaults: 16 cells with the first at
            // 3.301, and both parameter objects empty.
            assertEquals(board.mac + " 7 BMS-STANDIN 1.0 100.00 80.00", values(body, "macAddr", "company_id") + " "
                    + values(data.getJSONObject("basicInfo"), "bluetoothName", "softwareVersion") + " "
                    + values(data.getJSONObject("initData"), "nominalCapacity", "cyclicCapacity"));
            assertEquals("80 52.80 -10.00 12 16 3.301 12 0", values(realtime, "soc", "totalVoltage", "electricity", "cycleIndex")
                    + " " + realtime.getJSONArray("voltageSeries").length() + " "
                    + realtime.getJSONArray("voltageSeries").getJSONObject(0).get("value") + " "
                    + data.getJSONObject("deivceVoltageParam").length() + " " + data.getJSONObject("electricityParam").length());
            // Another 3 s, well under 10 s, must bring no second body.
            idle(3000);
            Thread.sleep(300);
            assertEquals(1, cloud.bodies.size());
            long refused = logged("===>保存数据==>error==> java.net.ConnectException");
            cloud.stop();
            // Moving the last upload time back 10 s makes the next reading due. The stopped server
            // refuses it, and only a new error line shows it.
            BatteryReporter.lastUploadTime -= 10000;
            idle(1000);
            awaitLog("===>保存数据==>error==> java.net.ConnectException", refused);
            idle(2000);
            assertTrue(BleUtil.isConnected(board.mac) && !index.isFinishing());
        } finally {
            // Reset in finally so that a failure here does not send later tests to this server.
            HttpClient.host = null;
            cloud.stop();
        }
    }
}
