package app.util;

import android.content.Context;

import e.d.a;

import java.util.ArrayList;

public class LogConfig {

    public static void configureLogger(Context context) {
        a.d_2 config = a.t(context);

        config.z(true);
        config.t(true);
        config.w("zhupi");
        config.y(false);
        config.x(true);
        config.v("log");
        config.r(false);

        config.B(true);
        config.s(6);
        config.u(2);
        config.C(1);
        config.D(0);
        config.A(3);
        // ArrayList values are logged as a label followed by the list's toString inside braces.
        config.q(new a.e_2<ArrayList>() {
            @Override
            public String a(ArrayList list) {
                return "ALog Formatter ArrayList { " + list.toString() + " }";
            }
        });
        // Runs once, after every setting above has been applied.
        a.l(config.toString());
    }
}
