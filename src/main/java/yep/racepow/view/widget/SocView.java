/*
 * Draws a circular gauge. A background bitmap is stretched over a square the width of the view, a
 * fixed track arc sits on top of it, and a coloured progress arc covers part of the track.
 * setProgress turns a 0–100 value into a sweep angle and animates sweepAngle toward it. Each
 * animation frame calls invalidate so onDraw repaints with the new angle. onSizeChanged creates
 * the two rectangles that onDraw depends on, so drawing needs a size pass first.
 */
package yep.racepow.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.util.DensityUtils;

import yep.racepow.R;

public class SocView extends View {
    public Paint paint = null;
    public Bitmap bitmap;
    public Rect bitmapBounds;
    public RectF fullRect;
    public RectF arcRect;

    public float sweepAngle = 0;
    public ValueAnimator angleAnimator;

    public SocView(Context context) {
        this(context, null);
    }

    public SocView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initDrawing();
    }

    public void setProgress(float progress) {

        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }

        // Each percent is 2.7 degrees, so 100 fills the whole 270° track; for example, 50 gives
        // 135°.
        float angle = 2.7f * progress;

        // A call within the last one's second stops its animation, so only the newest target is drawn.
        if (angleAnimator != null) {
            angleAnimator.cancel();
        }

        // An angle of exactly 135°, which is progress 50, is set at once without animating.
        if (angle == 135) {
            sweepAngle = 135;
            this.invalidate();
            return;
        }

        // The animation starts from the current sweepAngle, so a cancelled run carries on from
        // wherever it stopped. OvershootInterpolator briefly carries the arc past the target
        // before it settles.
        angleAnimator = ValueAnimator.ofFloat(sweepAngle, angle);
        angleAnimator.setDuration(1000);
        angleAnimator.setInterpolator(new OvershootInterpolator());
        angleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (Float) animation.getAnimatedValue();
                SocView.this.invalidate();
            }
        });
        angleAnimator.start();
    }

    public final void initDrawing() {

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        // The arc stroke is centred on arcRect's outline, so half of the 36dp width falls on each
        // side of it.
        paint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 36f));
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_text_333));

        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_detail_soc_bg);
        bitmapBounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //1.绘制背景
        canvas.drawBitmap(bitmap, bitmapBounds, fullRect, paint);

        //2.绘制底部的圆弧
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_text_333));
        // The colour is reset on every draw because step 3 leaves the paint in the progress
        // colour. An arc starting at 135° and sweeping 270° runs clockwise from lower left to
        // lower right, leaving a gap at the bottom.
        canvas.drawArc(arcRect, 135, 270, false, paint);

        //3.绘制进度的圆弧
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_navigation_on));
        // Using the same 135° start means the progress arc always lies over the start of the
        // track.
        canvas.drawArc(arcRect, 135, sweepAngle, false, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the width is used, so the bitmap fills a w×w square whatever the height is.
        fullRect = new RectF(0, 0, w, w);
        // Each side is inset by 28% of the width; for example, w=1000 gives a square from 280 to
        // 720, 440 across.
        arcRect = new RectF(w * 0.28f, w * 0.28f,
                w - w * 0.28f, w - w * 0.28f);
    }
}
