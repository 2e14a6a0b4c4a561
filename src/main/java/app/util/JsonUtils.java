/*
 * Wraps org.json calls so callers need no try/catch: failures are printed or turned into defaults.
 */
package app.util;

import org.json.JSONArray;
import org.json.JSONException;

import org.json.JSONObject;

/**
 * org.json calls without the checked exception: a failed call changes nothing.
 */
public class JsonUtils {

    public static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            // org.json throws here, for instance, on a NaN or infinite number, and the object
            // keeps its old content.
            e.printStackTrace();
        }
    }

    public static void add(JSONArray array, Object value) {
        array.put(value);
    }

    /**
     * Text that is not a JSON array gives an empty array.
     */
    public static JSONArray parseArray(String text) {
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static String getString(JSONArray array, int index) {
        // optString gives an empty string for an index out of range.
        return array.optString(index);
    }
}
