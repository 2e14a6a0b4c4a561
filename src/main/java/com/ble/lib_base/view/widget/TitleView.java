/*
 * Builds a title bar in code. The constructor adds a bold title TextView, centred and filled from
 * the android:text attribute, and a right-aligned ImageView that starts out GONE. setTitleRightImg
 * later sets that image and its click listener and shows it. Both child views are public, so
 * callers can style them further.
 */
package com.ble.lib_base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Screen title bar: a centred title taken from android:text and a right image, hidden until
 * setTitleRightImg gives it an image and a click.
 */
public class TitleView extends RelativeLayout {

    public TextView titleText;
    public ImageView rightImg;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 12 dp converted to px, used on every side of both children.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // Only android:text is requested, so index 0 of the array is that attribute.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleText = new TextView(context);
        titleText.setText(array.getText(0));
        // The array is recycled as soon as the text is read, and it must not be read after this
        // line.
        array.recycle();
        titleText.setTextSize(18);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setGravity(Gravity.CENTER);
        titleText.setPadding(pad, pad, pad, pad);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        rightImg = new ImageView(context);
        rightImg.setPadding(pad, pad, pad, pad);
        rightImg.setVisibility(GONE);
        // Matching the parent's height on the right edge makes the image as tall as the bar.
        LayoutParams imgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        imgParams.addRule(ALIGN_PARENT_RIGHT);
        imgParams.addRule(CENTER_VERTICAL);
        addView(rightImg, imgParams);
    }

    /**
     * Calling this again swaps the image and the listener. The image stays visible afterwards,
     * because nothing in this class hides it again.
     */
    public void setTitleRightImg(int res, View.OnClickListener listener) {
        rightImg.setImageResource(res);
        rightImg.setOnClickListener(listener);
        rightImg.setVisibility(VISIBLE);
    }
}
