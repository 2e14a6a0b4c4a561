// Stand-in for an obfuscated logger library (package e.d, not served by Maven Central): only the members this app calls.
package e.d;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs through android.util.Log with the configured tag while switched on.
 */
public class a {

    /** The one config; its defaults (on, tag "log") apply before t() is called. */
    public static final d_2 CONFIG = new d_2();

    public static d_2 t(Context context) {
        return CONFIG;
    }

    public static void l(String msg) {
        if (CONFIG.logSwitch) {
            Log.d(CONFIG.globalTag, msg);
        }
    }

    /**
     * Logger settings. Only z (switch), w (tag) and q (formatter) are known for sure; the other
     * field names follow the likely meaning of each setter and are only kept.
     */
    public static class d_2 {

        public boolean logSwitch = true;
        public boolean consoleSwitch = true;
        public String globalTag = "log";
        public boolean logHeadSwitch;
        public boolean log2FileSwitch;
        public String filePrefix;
        public boolean borderSwitch;
        public boolean singleTagSwitch;
        public int consoleFilter;
        public int fileFilter;
        public int stackDeep;
        public int stackOffset;
        public int saveDays;
        public List<e_2> formatters = new ArrayList<>();

        public d_2 z(boolean v) {
            logSwitch = v;
            return this;
        }

        public d_2 t(boolean v) {
            consoleSwitch = v;
            return this;
        }

        public d_2 w(String v) {
            globalTag = v;
            return this;
        }

        public d_2 y(boolean v) {
            logHeadSwitch = v;
            return this;
        }

        public d_2 x(boolean v) {
            log2FileSwitch = v;
            return this;
        }

        public d_2 v(String v) {
            filePrefix = v;
            return this;
        }

        public d_2 r(boolean v) {
            borderSwitch = v;
            return this;
        }

        public d_2 B(boolean v) {
            singleTagSwitch = v;
            return this;
        }

        public d_2 s(int v) {
            consoleFilter = v;
            return this;
        }

        public d_2 u(int v) {
            fileFilter = v;
            return this;
        }

        public d_2 C(int v) {
            stackDeep = v;
            return this;
        }

        public d_2 D(int v) {
            stackOffset = v;
            return this;
        }

        public d_2 A(int v) {
            saveDays = v;
            return this;
        }

        public <T> d_2 q(e_2<T> formatter) {
            formatters.add(formatter);
            return this;
        }

        @Override
        public String toString() {
            return "logSwitch: " + logSwitch + "\nconsoleSwitch: " + consoleSwitch + "\ntag: " + globalTag
                    + "\nheadSwitch: " + logHeadSwitch + "\nfileSwitch: " + log2FileSwitch + "\nfilePrefix: " + filePrefix
                    + "\nborderSwitch: " + borderSwitch + "\nsingleTagSwitch: " + singleTagSwitch
                    + "\nconsoleFilter: " + consoleFilter + "\nfileFilter: " + fileFilter + "\nstackDeep: " + stackDeep
                    + "\nstackOffset: " + stackOffset + "\nsaveDays: " + saveDays + "\nformatters: " + formatters.size();
        }
    }

    /** Turns a value of type T into log text. */
    public interface e_2<T> {
        String a(T t);
    }
}
