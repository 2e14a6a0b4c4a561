/*
 * Runs each POST on a new thread, which writes the bean's toString as UTF-8 JSON and reads the
 * answer body. It then hands the outcome to the main looper, where exactly one callback method
 * runs. A 2xx status gives onSuccess with the body. Any other status gives onFailure with the
 * error body, and an exception gives onFailure with its text.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import com.ble.lib_base.http.HttpBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.util.Logger;
import lib.common.core.config.Settings;

/**
 * Posts a bean's JSON off the main thread and answers on the main looper.
 */
public class HttpClient {

    /**
     * When set, e.g. "http://127.0.0.1:8080", it replaces the scheme://host[:port] of every URL.
     */
    public static String host;

    public static void post(final HttpBean bean, final HttpCallback callback) {
        // Made on the calling thread but bound to the main looper, so the callback runs there
        // whichever thread called post.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // The regex removes the leading scheme and host[:port] and keeps the path and query,
            // which are appended to host.
            String url = host == null ? bean.url : host + bean.url.replaceFirst("^\\w+://[^/]+", "");
            String answer;
            boolean ok;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bean.toString().getBytes(StandardCharsets.UTF_8));
                }
                // Integer division makes any status from 200 to 299 a success; any other status
                // reads the error stream instead.
                ok = connection.getResponseCode() / 100 == 2;
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
                    byte[] buffer = new byte[4096];
                    // getErrorStream gives null when there is no error body, which leaves the
                    // answer empty.
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                answer = body.toString("UTF-8");
            } catch (Exception e) {
                ok = false;
                answer = e.toString();
            }
            if (Settings.debugEnabled) {
                Logger.log("POST " + url + " " + bean + " -> " + answer);
            }
            final boolean success = ok;
            final String result = answer;
            main.post(() -> {
                if (success) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(result);
                }
            });
        }).start();
    }
}
