/*
 * Opens a URL with ACTION_VIEW typed as application/pdf, so Android picks an installed app that
 * handles that type.
 */
package lib.web.pdf;

import android.content.Intent;
import android.net.Uri;

import com.ble.lib_base.BaseApp;

/**
 * Hands a PDF link to the app that views PDFs.
 */
public class PdfLoader {

    public static void load(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "application/pdf");
        // Android requires this flag when an activity is started from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.app.startActivity(intent);
    }
}
