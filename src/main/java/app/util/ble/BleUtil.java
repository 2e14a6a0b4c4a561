/*
 * Drives one BLE link at a time from static state on the main looper. scan fills found and posts
 * throttled list events. connect runs connectGatt attempts, which go through service discovery and
 * the notification descriptor to ready(), and ready() starts the one-second poll. write splits
 * frames into a queue that sendNext drains one acknowledged write at a time, and receive rebuilds
 * whole frames from notifications for EventUtil. Every GATT callback compares its BluetoothGatt
 * with the current gatt, so callbacks of a closed or replaced connection do nothing.
 */
package app.util.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ble.lib_base.bean.BleBean;
import com.ble.lib_base.bean.WriteBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import app.bean.MessageEvent;
import app.util.HexUtils;
import app.util.Logger;
import app.util.PacketUtil;

/**
 * The Bluetooth LE link to the battery (GATT service ff00: notify ff01, write ff02). Every Android callback
 * is handled on the main looper. Events: 0x201 scan list, 0x203 connected, 0x204 link lost, 0x205 connect failed.
 */
public class BleUtil {

    static final UUID SERVICE = uuid("ff00"), NOTIFY = uuid("ff01"), WRITE = uuid("ff02"), CCC = uuid("2902");

    static Application app;
    static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * SocProtocol until the battery refuses the 0xAA read; EventUtil then sets NtcProtocol, and
     * poll stops asking for 0xAA.
     */
    static Object protocol = new SocProtocol();

    /**
     * listPending is true while a list post is scheduled; listTime is when the last list post ran,
     * in uptimeMillis.
     */
    static boolean scanning, listPending;
    static long listTime;
    /**
     * Keyed by address, so a device seen again replaces its bean but keeps its first-seen place.
     */
    static final Map<String, BleBean> found = new LinkedHashMap<>();

    /** The battery being connected or connected to; null after release(). */
    static BleBean target;
    /** The battery whose link dropped (BleConfig.reconnect) until it is connected again: a scan that sees it connects. */
    static BleBean lost;
    static BluetoothGatt gatt;
    static BluetoothGattCharacteristic writer;
    static int attempt;
    /**
     * writing means a piece is in flight; closing means close once the queue drains; nameRead
     * means register 0x05 was asked for on this link.
     */
    static boolean connected, writing, closing, nameRead;
    /**
     * The address of the last link to reach ready; close does not clear it, so isConnected also
     * checks connected.
     */
    static String mac = "";
    static final ArrayDeque<byte[]> queue = new ArrayDeque<>();
    static byte[] rx = new byte[0];

    public static void init(Application application) {
        app = application;
        handler = new Handler(Looper.getMainLooper());
        scanning = listPending = connected = writing = closing = false;
        listTime = 0;
        target = null;
        gatt = null;
        queue.clear();
    }

    public static Object getProtocol() {
        return protocol;
    }

    public static String getMac() {
        return mac;
    }

    public static boolean isConnected(String mac) {
        return connected && BleUtil.mac.equals(mac);
    }

    /** Scans for BleConfig.timeout seconds; the devices seen go out as MessageEvent(0x201, List<BleBean>). */
    public static void scan() {
        // Cancels a running scan together with its timeout and pending list post before starting
        // again.
        stopScan();
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        // getBluetoothLeScanner gives null while Bluetooth is off; then no scan starts and the old
        // list stays.
        if (scanner == null) return;
        found.clear();
        scanning = true;
        scanner.startScan(scanCallback);
        handler.postDelayed(scanTimeout, BleConfig.timeout * 1000L);
    }

    /** Stops scanning and connects, with up to BleConfig.retryCount attempts. */
    public static void connect(BleBean bean) {
        stopScan();
        close();
        // The scanned name stands in until the battery's 0x05 answer replaces it.
        EventUtil.name = bean.getName();
        open(bean);
    }

    /** Queues a frame; frames are written one at a time, in 20-byte pieces. Dropped when not connected. */
    public static void write(WriteBean bean) {
        if (!connected || writer == null) return;
        byte[] data = bean.getData();
        if (BleConfig.logEnabled) Logger.log("BLE send " + HexUtils.bytesToHex(data));
        // A 45-byte frame becomes pieces of 20, 20 and 5 bytes.
        for (int i = 0; i < data.length; i += 20) {
            queue.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + 20)));
        }
        // When a write is already in flight, onCharacteristicWrite picks up the new pieces.
        if (!writing) sendNext();
    }

    /** Stops polling and scanning; unless BleConfig.keepAlive, closes the link (after the queued writes). */
    public static void release() {
        stopScan();
        handler.removeCallbacks(poll);
        if (BleConfig.keepAlive) return;
        // Clearing target and lost stops failed() from retrying and stops a link drop from
        // reconnecting.
        target = lost = null;
        // During a write, sendNext closes once the queue is empty, so the queued frames still go
        // out.
        if (writing) closing = true;
        else close();
    }

    static void stopScan() {
        handler.removeCallbacks(scanTimeout);
        handler.removeCallbacks(postList);
        listPending = false;
        if (scanning) adapter().getBluetoothLeScanner().stopScan(scanCallback);
        scanning = false;
    }

    static void open(BleBean bean) {
        target = bean;
        attempt = 0;
        attempt();
    }

    static void attempt() {
        attempt++;
        gatt = adapter().getRemoteDevice(target.getMac()).connectGatt(app, BleConfig.autoConnect, gattCallback);
        // An attempt that reaches neither ready nor a disconnect within 10 s counts as failed.
        handler.postDelayed(connectTimeout, 10000L);
    }

    /** An attempt failed: try again, or give up with 0x205. */
    static void failed() {
        close();
        if (target == null) return;
        // With retryCount 4, attempts 1 to 4 run and the fourth failure posts 0x205.
        if (attempt < BleConfig.retryCount) attempt();
        else post(0x205, null);
    }

    /** Drops the link without an event. */
    static void close() {
        handler.removeCallbacks(connectTimeout);
        handler.removeCallbacks(poll);
        connected = writing = closing = false;
        writer = null;
        queue.clear();
        rx = new byte[0];
        if (gatt != null) {
            // gatt is cleared before disconnect, so the disconnect's own callback fails the g ==
            // gatt check and starts neither a retry nor 0x204.
            BluetoothGatt g = gatt;
            gatt = null;
            g.disconnect();
            g.close();
        }
    }

    static void discovered(BluetoothGatt g) {
        BluetoothGattService service = g.getService(SERVICE);
        // Without the service nothing more happens until connectTimeout fails the attempt.
        if (service == null) return;
        writer = service.getCharacteristic(WRITE);
        BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY);
        BluetoothGattDescriptor ccc = notify == null ? null : notify.getDescriptor(CCC);
        if (!BleConfig.enableNotify || ccc == null) {
            ready();
            return;
        }
        // This only routes notifications locally; the battery starts sending them after the CCC
        // descriptor write, whose callback calls ready().
        g.setCharacteristicNotification(notify, true);
        ccc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // If the descriptor write cannot be started there will be no onDescriptorWrite, so ready()
        // runs here instead.
        if (!g.writeDescriptor(ccc)) ready();
    }

    static void ready() {
        handler.removeCallbacks(connectTimeout);
        connected = true;
        nameRead = false;
        lost = null;
        mac = target.getMac();
        // Zero makes the first basic info of this link be stored at once.
        EventUtil.stored = 0;
        post(0x203, null);
        handler.post(poll);
    }

    static void sendNext() {
        writing = !queue.isEmpty();
        if (!writing) {
            if (closing) close();
            return;
        }
        writer.setValue(queue.poll());
        writer.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        // WRITE_TYPE_DEFAULT asks for a response, so each piece's onCharacteristicWrite sends the
        // next piece.
        if (!gatt.writeCharacteristic(writer)) handler.post(BleUtil::sendNext);
    }

    /** Adds notified bytes and hands each whole frame to EventUtil. */
    static void receive(byte[] value) {
        byte[] all = Arrays.copyOf(rx, rx.length + value.length);
        System.arraycopy(value, 0, all, rx.length, value.length);
        rx = all;
        // A notification can end mid-frame or hold several frames; whole frames are cut off the
        // front until what is left is too short.
        while (rx.length > 0) {
            int length = frameLength(rx);
            // A first byte that starts no known frame empties the whole buffer and ends the loop.
            if (length < 0) rx = new byte[0];
            if (length <= 0 || rx.length < length) return;
            byte[] frame = Arrays.copyOf(rx, length);
            rx = Arrays.copyOfRange(rx, length, rx.length);
            if (BleConfig.logEnabled) Logger.log("BLE recv " + HexUtils.bytesToHex(frame));
            EventUtil.handle(frame);
        }
    }

    /** Length of the frame that starts the buffer: 0 when not known yet, -1 for no frame. */
    static int frameLength(byte[] b) {
        // A DD frame is DD, register, status, length, data, two check bytes and 77, so 7 plus the
        // length byte: length 0x1B gives 34.
        if ((b[0] & 0xFF) == 0xDD) return b.length < 4 ? 0 : 7 + (b[3] & 0xFF);
        if (b[0] != 0x01) return -1;
        if (b.length < 3) return 0;
        // A Modbus read answer is address, 03, count, data and two CRC bytes, so count 4 gives 9;
        // an 06 echo is always 8 bytes.
        return b[1] == 0x03 ? 5 + (b[2] & 0xFF) : b[1] == 0x06 ? 8 : -1;
    }

    static void read(int register) {
        write(new WriteBean(PacketUtil.readFrame(register), 0));
    }

    static void post(int code, Object data) {
        EventBus.getDefault().post(new MessageEvent(code, data));
    }

    static BluetoothAdapter adapter() {
        return ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    static final Runnable scanTimeout = BleUtil::stopScan;

    static final Runnable postList = () -> {
        listPending = false;
        listTime = SystemClock.uptimeMillis();
        // A copy, so a receiver's list does not change while scanning goes on.
        post(0x201, new ArrayList<>(found.values()));
    };

    static final Runnable connectTimeout = BleUtil::failed;

    /** Every second: device name (once), basic info, cells and protection counts. */
    static final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!nameRead) read(0x05);
            nameRead = true;
            read(0x03);
            read(0x04);
            // Stops once a refused 0xAA read has turned protocol into NtcProtocol.
            if (protocol instanceof SocProtocol) read(0xAA);
            handler.postDelayed(this, 1000L);
        }
    };

    static final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            handler.post(() -> found(result));
        }
    };

    static void found(ScanResult result) {
        String address = result.getDevice().getAddress();
        // Results that arrive after stopScan are ignored; once the list holds maxDevices, only
        // devices already in it are updated.
        if (!scanning || !found.containsKey(address) && found.size() >= BleConfig.maxDevices) return;
        // The device that dropped is connected as soon as it is seen, provided no attempt is
        // running.
        if (lost != null && gatt == null && lost.getMac().equals(address)) {
            connect(lost);
            return;
        }
        String name = result.getScanRecord() == null ? null : result.getScanRecord().getDeviceName();
        found.put(address, new BleBean(name == null ? "" : name, address, result.getRssi()));
        if (listPending) return;
        listPending = true;
        // With scanInterval 200, a list posted at 1000 ms and a result at 1150 ms, the next list
        // goes out at 1200; results in between only update found.
        handler.postDelayed(postList, Math.max(0, listTime + BleConfig.scanInterval - SystemClock.uptimeMillis()));
    }

    static final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (g != gatt) return;
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED && !connected) {
                    // A drop before ready counts as a failed attempt and may lead to a retry.
                    failed();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // With reconnect on, the lost battery stays set even through failed attempts,
                    // so the open below or a later scan that sees it connects again.
                    lost = BleConfig.reconnect ? target : null;
                    close();
                    post(0x204, null);
                    // gatt is null after close unless a 0x204 subscriber has already connected; in
                    // that case no second attempt starts.
                    if (lost != null && gatt == null) open(lost);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g == gatt && !connected) discovered(g);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                if (g == gatt && !connected) ready();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                if (g == gatt) sendNext();
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Copied here, before the hop to the main looper, so the bytes handed on are those of
            // this notification.
            byte[] value = characteristic.getValue().clone();
            handler.post(() -> {
                if (g == gatt) receive(value);
            });
        }
    };
}
