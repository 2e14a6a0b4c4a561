/*
 * Builds the dialog's whole view tree in code in the constructor: a bold title, a single-line
 * field and two equal buttons, with the window's own title bar turned off. setTitle and setContent
 * write into these views, and the OK handler reads the field and reports to the listener field.
 */
package base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with its own title, one text field and OK/Cancel. OK hands the trimmed text to the
 * listener and closes; OK on an empty field does nothing. The views exist from create(), so the
 * setters work before or after show().
 */
public class InputDialog extends Dialog {

    public TextView titleView;
    public EditText editText;
    public Button okButton;
    public Button cancelButton;
    public OnInputListener listener;

    public InputDialog(Context context, OnInputListener listener) {
        super(context);
        this.listener = listener;
        // Has to come before setContentView, which the constructor calls at its end.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels: density 2.0 gives 32.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleView);

        editText = new EditText(context);
        editText.setSingleLine();
        root.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a field of only spaces counts as empty and the dialog stays open.
                String value = editText.getText().toString().trim();
                if (value.isEmpty()) {
                    return;
                }
                // Reads the listener field on each click, so a listener replaced after
                // construction gets the text.
                InputDialog.this.listener.onInput(value);
                dismiss();
            }
        });
        // Width 0 with weight 1 for each button splits the row evenly between the two.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    /** Built but not shown. */
    public static InputDialog create(Context context, OnInputListener listener) {
        return new InputDialog(context, listener);
    }

    /**
     * The window title is switched off, so the title goes to the layout's own TextView instead.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Puts text in the field (cursor at its end) and shows hint when the field is empty. */
    public void setContent(String text, String hint) {
        editText.setText(text);
        editText.setHint(hint);
        // Puts the cursor after the last character, so typing continues the given text.
        editText.setSelection(editText.length());
    }

    public interface OnInputListener {
        void onInput(String value);
    }
}
