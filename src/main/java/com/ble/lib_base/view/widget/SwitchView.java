/*
 * Draws a two-state switch as a pill-shaped track with a white round thumb. setChecked stores the
 * state and invalidates, and onDraw reads that state to pick the track colour and to put the thumb
 * at the left or right end. The size defaults to 50 by 30 dp unless the layout fixes it.
 */
package com.ble.lib_base.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A click does not toggle it: the
 * owner decides and calls setChecked.
 */
public class SwitchView extends View {

    /**
     * onDraw reads this field. Set it through setChecked, because writing the field alone does not
     * redraw the view.
     */
    public boolean checked;
    public int onColor = 0xFF34C759;
    public int offColor = 0xFFCCCCCC;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps an exact size given by the layout and caps the default at an at-most
        // limit. At density 3 the default is 150 by 90 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float radius = h / 2;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(checked ? onColor : offColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The thumb's centre sits one radius from the chosen end, and its radius is h/2 - h/10, so
        // a ring of track shows around it. For example, h = 90 gives a radius of 45, a thumb
        // radius of 36 and a margin of 9 px.
        canvas.drawCircle(checked ? getWidth() - radius : radius, radius, radius - h / 10, paint);
    }
}
