/*
 * Makes vertical linear or grid layout managers for a RecyclerView and adds a thin coloured
 * divider between its rows.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutManagerUtil {

    public static RecyclerView.LayoutManager linear(Context context) {
        return new LinearLayoutManager(context);
    }

    public static RecyclerView.LayoutManager grid(Context context, int span) {
        return new GridLayoutManager(context, span);
    }

    /**
     * Draws a 1 px line of the given colour between the rows.
     */
    public static void setDividerColor(RecyclerView recyclerView, int color) {
        DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        GradientDrawable line = new GradientDrawable();
        line.setColor(color);
        // DividerItemDecoration sizes the line by the drawable's intrinsic height, which a
        // GradientDrawable reports only after setSize, so without this call no line shows.
        line.setSize(1, 1);
        divider.setDrawable(line);
        // Each call adds one more decoration; a second call adds to the first and does not replace
        // it.
        recyclerView.addItemDecoration(divider);
    }
}
