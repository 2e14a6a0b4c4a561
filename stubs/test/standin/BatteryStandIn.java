// Stands in for the battery (a device) on the phone's Bluetooth LE, under Robolectric: while started it
// advertises a BatteryBoard to the app's active scans, accepts the app's GATT connection (service ff00:
// notify ff01, write ff02), and answers each write on ff02 by notifications on ff01, posted on the main looper.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

public class BatteryStandIn {

    static final UUID SERVICE = uuid("ff00"), NOTIFY = uuid("ff01"), WRITE = uuid("ff02"), CCC = uuid("2902");

    public final BatteryBoard board;
    /** Signal strength of the advertisements, dBm. */
    public int rssi = -75;
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    final BluetoothDevice device;
    final Handler main = new Handler(Looper.getMainLooper());
    boolean started;

    /** The stand-in of {@code board} (its MAC and name); the phone's Bluetooth is switched on. */
    public BatteryStandIn(BatteryBoard board) {
        this.board = board;
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(board.mac);
        shadowOf(device).setName(board.name);
        shadowOf(device).setGattConnectionInterceptor(this::onConnectGatt);
    }

    /** Switches the battery on: it advertises (now, then every 500 ms) and accepts connections. */
    public BatteryStandIn start() {
        started = true;
        main.removeCallbacks(advertise);
        main.post(advertise);
        return this;
    }

    /** Switches the battery off: the link drops (the app sees a disconnect) and connects fail. */
    public void stop() {
        started = false;
        main.removeCallbacks(advertise);
        for (BluetoothGatt gatt : shadowOf(device).getBluetoothGatts()) {
            if (shadowOf(gatt).isConnected()) shadowOf(gatt).notifyDisconnection(board.mac);
        }
    }

    final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            byte[] name = board.name.getBytes(StandardCharsets.US_ASCII);
            byte[] record = new byte[9 + name.length];
            System.arraycopy(new byte[]{2, 0x01, 0x06, 3, 0x03, 0x00, (byte) 0xFF, (byte) (name.length + 1), 0x09}, 0, record, 0, 9);
            System.arraycopy(name, 0, record, 9, name.length);
            ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), rssi, SystemClock.elapsedRealtimeNanos());
            // Every registered scan callback gets each result, whatever ScanFilter or settings it
            // was started with, whereas Android delivers only results that match a scan's filters.
            for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
            main.postDelayed(this, 500L);
        }
    };

    /** Called by Robolectric inside the app's connectGatt. */
    void onConnectGatt(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattCallback app = shadow.getGattCallback();
        if (!started) {
            main.post(() -> app.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED));
            return;
        }
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setGattCallback(new Link(gatt, app, notify));
        main.post(() -> {
            if (started && !shadow.isClosed()) shadow.notifyConnection(board.mac);
        });
    }

    /** The GATT server side of one connection: passes the callbacks on to the app and answers its writes. */
    class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic notify;
        boolean notifying;
        byte[] rx = new byte[0];

        Link(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
            this.gatt = gatt;
            this.app = app;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getUuid().equals(CCC)) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue().clone();
            app.onCharacteristicWrite(g, characteristic, status);
            if (characteristic.getUuid().equals(WRITE)) receive(value);
        }

        /** Collects written pieces; each whole request frame is answered in 20-byte notifications. */
        void receive(byte[] value) {
            rx = Arrays.copyOf(rx, rx.length + value.length);
            System.arraycopy(value, 0, rx, rx.length - value.length, value.length);
            while (rx.length > 0) {
                int n = (rx[0] & 0xFF) == 0xDD ? (rx.length < 4 ? 0 : 7 + (rx[3] & 0xFF)) : rx[0] == 0x01 ? 8 : -1;
                if (n < 0) rx = new byte[0];
                if (n <= 0 || rx.length < n) return;
                byte[] answer = board.answer(Arrays.copyOf(rx, n));
                rx = Arrays.copyOfRange(rx, n, rx.length);
                for (int i = 0; answer != null && notifying && i < answer.length; i += 20) {
                    byte[] piece = Arrays.copyOfRange(answer, i, Math.min(answer.length, i + 20));
                    main.post(() -> {
                        if (shadowOf(gatt).isConnected()) {
                            notify.setValue(piece);
                            app.onCharacteristicChanged(gatt, notify, piece);
                        }
                    });
                }
            }
        }
    }

    static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }
}
