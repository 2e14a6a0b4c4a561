/*
 * Builds and shows two AlertDialogs, a single-choice list and an OK/Cancel confirmation, and each
 * reports the user's choice through a small listener interface.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

public class DialogUtils {

    /**
     * Shows the items with the given one checked; a pick reaches the listener as its index, then
     * the dialog closes.
     */
    public static AlertDialog showSingleChoice(Context context, String title, List<String> items, int selectedIndex, final OnItemSelectListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items.toArray(new String[0]), selectedIndex, (dialog, which) -> {
                    // A single list has no second or third column, so those two arguments are
                    // always 0.
                    listener.onSelected(which, 0, 0);
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * OK calls the listener; cancel only closes.
     */
    public static AlertDialog showConfirm(Context context, String message, final ConfirmListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public interface OnItemSelectListener {
        /**
         * showSingleChoice fills only options1.
         */
        void onSelected(int options1, int options2, int options3);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
