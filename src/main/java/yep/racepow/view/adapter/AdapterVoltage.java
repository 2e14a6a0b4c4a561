/*
 * Lists cell voltages as numbered rows with a text value and a progress bar, and makes warned
 * cells blink. setWarnFlags stores one flag per row position and turns animation on when the array
 * is non-null. Each later bind starts the alpha animation on a flagged row. The setter does not
 * refresh the list, so the caller must.
 */
package yep.racepow.view.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.util.NumberParser;

import yep.racepow.R;

public class AdapterVoltage extends BaseQuickAdapter<String, BaseViewHolder> {

    public boolean[] warnFlags;

    public boolean animationEnabled = false;

    public AdapterVoltage(@Nullable List<String> data) {
        super(R.layout.adapter_voltage_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, String voltage) {

        // Cells are numbered from 1 by row position, so the data order must match the cell order.
        viewHolder.setText(R.id.id_voltage_item_index, mContext.getString(R.string.str_cell) + " " + (viewHolder.getLayoutPosition() + 1));
        viewHolder.setText(R.id.id_voltage_item_num, voltage + "V");
        ProgressBar progressBar = viewHolder.getView(R.id.id_voltage_item_pro);

        // The bar shows the cell's voltage as a share of 5 V, e.g. 3.300 V fills 66 of 100.
        int pro = (int) (NumberParser.parseFloat(voltage) / 5 * 100);
        progressBar.setProgress(pro);

        try {
            // A position past the end of the array counts as not warned; e.g. with four flags the
            // fifth row never blinks.
            boolean isWarn = animationEnabled
                    && warnFlags.length > viewHolder.getLayoutPosition()
                    && warnFlags[viewHolder.getLayoutPosition()];

            if (isWarn) {
                startItemAnimation(viewHolder.getView(R.id.id_voltage_item_group));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startItemAnimation(View view) {
        // The animation is loaded and started anew each time a warned row is bound.
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.alpha);
        view.startAnimation(animation);
    }

    public void setWarnFlags(boolean[] warnFlags) {
        this.warnFlags = warnFlags;
        // Passing null turns blinking off for every row.
        this.animationEnabled = warnFlags != null;
    }
}
