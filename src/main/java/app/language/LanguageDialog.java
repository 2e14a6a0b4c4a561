/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists languages in a
 * RecyclerView and reports the chosen language code to a listener. The views, the backing list and
 * the adapter are only created in onCreate, which Dialog runs on the first show. For that reason
 * create shows the dialog before it attaches the listener and adds entries. A tap on a row reports
 * that row's language and closes the dialog. The cancel text or a touch outside closes it without
 * reporting.
 */
package app.language;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ble.lib_base.language.AdapterChangeLanguage;
import com.ble.lib_base.language.LanguageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.R;
import app.util.DensityUtils;
import app.util.LayoutManagerUtil;

import java.util.ArrayList;
import java.util.List;

public class LanguageDialog extends Dialog {

    public RecyclerView recyclerView;
    public TextView cancelButton;

    public AdapterChangeLanguage adapter;
    public List<LanguageBean> languages;
    public LanguageSelectListener listener;

    public Context context;

    public LanguageDialog(Context context) {
        super(context, R.style.dialogStyle);
        this.context = context;
    }

    /**
     * Order matters here: calling addLanguages before show would find languages and adapter still
     * null and throw. Each call builds a new dialog, so entries from earlier calls are not carried
     * over.
     */
    public static LanguageDialog create(Context context, List<LanguageBean> languages, LanguageSelectListener listener) {
        LanguageDialog dialog = new LanguageDialog(context);
        dialog.show();
        dialog.setListener(listener);
        dialog.addLanguages(languages);
        return dialog;
    }

    /**
     * The adapter wraps the same list instance that addLanguages fills, so addLanguages only has
     * to append and notify.
     */
    public final void initViews() {
        cancelButton = findViewById(R.id.id_view_change_language_cancel);
        recyclerView = findViewById(R.id.id_view_change_language_recy);

        recyclerView.setLayoutManager(LayoutManagerUtil.linear(context));
        LayoutManagerUtil.setDividerColor(recyclerView, ContextCompat.getColor(context, R.color.color_text_999));

        languages = new ArrayList<>();
        adapter = new AdapterChangeLanguage(context, languages);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // position indexes the same list the adapter shows. dismiss runs even when no
                    // listener is set, so a tap always closes the dialog.
                    listener.onLanguageSelected(languages.get(position).getLanguage());
                }
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Appends rather than replaces, so calling it twice shows duplicate rows. Must run after
     * onCreate, because languages and adapter are null before that.
     */
    public void addLanguages(List<LanguageBean> languageBeans) {
        languages.addAll(languageBeans);
        adapter.notifyDataSetChanged();
        adjustListHeight();
    }

    public void setListener(LanguageSelectListener listener) {
        this.listener = listener;
    }

    public final void adjustListHeight() {
        // With more than five entries the list is held to a fixed height and scrolls; with five or
        // fewer it keeps the layout's height. The cast needs LinearLayout params, as a
        // LinearLayout parent gives. dpToPx converts 440 as millimetres.
        if (languages.size() > 5) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = (int) DensityUtils.dpToPx(context, 440);
            recyclerView.setLayoutParams(params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.view_change_language, null));
        setCanceledOnTouchOutside(true);
        initViews();
    }

    @Override
    public void show() {
        // Runs on every show, after super.show has built the window. It pins the window to the
        // bottom edge, stretches it to full width and lets its height follow the content.
        super.show();
        //show at the bottom
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        //set width fill parent
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //wrap content height
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //clear padding
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        // set animation
        getWindow().setWindowAnimations(R.style.AnimBottom);
    }

    public interface LanguageSelectListener {

        /**
         * Receives the code returned by getLanguage on the tapped row's LanguageBean.
         */
        void onLanguageSelected(String language);
    }
}
