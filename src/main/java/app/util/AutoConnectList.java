/*
 * Keeps a set of device names in a static list. The list is loaded on first use from the
 * "auto_connect" entry of LocalStore, where it is stored as a JSON array of strings. toggleDevice
 * flips a name's membership and rewrites the whole stored array after each change.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AutoConnectList {

    public static List<String> devices;

    public static void toggleDevice(String name) {
        if (devices == null) {
            loadDevices();
        }

        if (containsDevice(name)) {
            Logger.log("auto_connect  remove  "+name);
            // List.remove(Object) drops only the first match; toggleDevice never adds a name that
            // is already present.
            devices.remove(name);
        } else {
            devices.add(name);
            Logger.log("auto_connect  add  "+name);
        }

        JSONArray json = new JSONArray();
        for (String device : devices) {
            JsonUtils.add(json, device);
        }

        Logger.log("auto_connect  "+json.toString());

        LocalStore.putString("auto_connect", json.toString());
    }

    public static int indexOfDevice(String name) {
        if (devices == null) {
            loadDevices();
        }

        return devices.indexOf(name);
    }

    /**
     * Appends to the existing list without clearing it, so the other methods call it only while
     * devices is null; a second call would duplicate every stored name. A missing entry reads as
     * "[]".
     */
    public static void loadDevices() {
        JSONArray json = JsonUtils.parseArray(LocalStore.getString("auto_connect", "[]"));

        Logger.log("auto_connect  "+json.toString());

        if (devices == null) {
            devices = new ArrayList<>();
        }

        for (int i = 0; i < json.length(); i++) {
            devices.add(JsonUtils.getString(json, i));
        }
    }

    public static boolean containsDevice(String name) {
        if (devices == null) {
            loadDevices();
        }

        return devices.contains(name);
    }
}
