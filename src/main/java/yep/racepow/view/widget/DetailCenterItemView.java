/*
 * Shows one labelled reading: an image, a title, a value and a unit inflated into this
 * RelativeLayout. The image, title and unit come from the view's XML attributes when it is built.
 * The value is only filled in later through setValue. initViews must run before any setter,
 * because the child fields stay null until the layout is inflated.
 */
package yep.racepow.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import yep.racepow.R;

public class DetailCenterItemView extends RelativeLayout {
    public TextView title, value, unit;
    public ImageView img;

    public Context context;

    public DetailCenterItemView(Context context) {
        this(context, null);
    }

    public DetailCenterItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflation has to come first, since the attribute values read below are written straight
        // into the child views it looks up.
        initViews(context);
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.DetailCenterItemView);
        Drawable mImg = tArray.getDrawable(R.styleable.DetailCenterItemView_center_img);
        String mTitle = tArray.getString(R.styleable.DetailCenterItemView_center_title);
        String mUnit = tArray.getString(R.styleable.DetailCenterItemView_center_unit);
        tArray.recycle();

        // A missing title attribute makes getString return null, so an empty string is shown
        // instead.
        title.setText(TextUtils.isEmpty(mTitle) ? "" : mTitle);

        // Without an image attribute the drawable set in the inflated layout stays in place.
        if (mImg != null) {
            img.setImageDrawable(mImg);
        }
        if (!TextUtils.isEmpty(mUnit)) {
            unit.setText(mUnit);
        } else {
            unit.setText("");
        }
    }

    public final void initViews(Context context) {
        this.context = context;

        // Passing this as the root attaches the layout's views as children of this view, so
        // findViewById below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_detail_center_item, this);

        img = findViewById(R.id.id_detail_center_img);
        title = findViewById(R.id.id_detail_center_title);
        value = findViewById(R.id.id_detail_center_value);
        unit = findViewById(R.id.id_detail_center_unit);
    }

    public void setTitle(String string) {
        title.setText(string);
    }

    public void setValue(String value) {
        this.value.setText(value);
    }
}
