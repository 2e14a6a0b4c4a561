/*
 * Horizontal tab strip kept in step with a ViewPager. setData builds one equal-width TextView per
 * title, makes each click call setCurrentItem and adds a page listener that calls select. select
 * recolours the titles and stores the index that dispatchDraw uses to place the underline. Colours
 * and bold must be set before setData, because select reads them then and again only on the next
 * page change.
 */
package com.ble.lib_base.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * One title per ViewPager page. A title click selects its page; the selected title takes the
 * selected colour (bold if set) and, by line mode, an underline.
 */
public class MagicIndicatorView extends LinearLayout {

    public static final int LINE_NONE = 0;
    /**
     * Mode 1 has no constant; any mode other than 0 and 2 draws a line as wide as the title.
     */
    public static final int LINE_SHORT = 2;

    public List<TextView> titleViews = new ArrayList<>();
    public int selected;
    public int normalColor;
    public int selectedColor;
    public boolean textBold;
    public int lineMode = LINE_NONE;
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MagicIndicatorView(Context context) {
        this(context, null);
    }

    public MagicIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    /** 0 no underline, 1 an underline as wide as the title, 2 a short centred line. */
    public void setLineMode(int lineMode) {
        this.lineMode = lineMode;
        invalidate();
    }

    public void setColorId(int normalColorRes, int selectedColorRes) {
        normalColor = ContextCompat.getColor(getContext(), normalColorRes);
        selectedColor = ContextCompat.getColor(getContext(), selectedColorRes);
    }

    public void setData(final ViewPager pager, List<String> titles) {
        // Clearing first lets setData be called again with a new list of titles.
        removeAllViews();
        titleViews.clear();
        // Converts 10 dp of vertical padding to pixels; at density 3 this is 30 px.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            final int page = i;
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setTextSize(15);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, pad, 0, pad);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            titleViews.add(title);
            // Width 0 with weight 1 gives every title an equal share of the strip's width.
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the pager's current page right away, because onPageSelected fires only on later
        // changes.
        select(pager.getCurrentItem());
    }

    public final void select(int position) {
        selected = position;
        for (int i = 0; i < titleViews.size(); i++) {
            boolean on = i == position;
            titleViews.get(i).setTextColor(on ? selectedColor : normalColor);
            titleViews.get(i).setTypeface(on && textBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // selected can point past the titles when the pager has more pages than titles; in that
        // case no line is drawn.
        if (lineMode == LINE_NONE || selected >= titleViews.size()) {
            return;
        }
        View title = titleViews.get(selected);
        float density = getResources().getDisplayMetrics().density;
        // A 100 px title at density 2 gives inset (100 - 40) / 2 = 30, which is a 40 px (20 dp)
        // line centred under it; a title narrower than 20 dp gives a negative inset and a line
        // wider than the title.
        float inset = lineMode == LINE_SHORT ? (title.getWidth() - 20 * density) / 2 : 0;
        linePaint.setColor(selectedColor);
        // The line is 3 dp tall along the bottom edge and is drawn after the children, so it lies
        // on top of them.
        canvas.drawRect(title.getLeft() + inset, getHeight() - 3 * density, title.getRight() - inset, getHeight(), linePaint);
    }
}
