/*
 * Draws one filled, anti-aliased circle whose color reflects a summary status. The color starts as
 * the normal color and may be replaced by the summaryStatus XML attribute during construction.
 * Later it is changed by setSummaryStatus, which triggers a redraw, while onDraw only reads the
 * stored color. A null status hides the view.
 */
package com.dralania.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dralania.core.R;
import com.dralania.core.model.SummaryStatus;

public class SummaryStatusView extends View {

    private int circleColor;
    private Paint paint;
    /**
     * Kept so setSummaryStatus can resolve colors after construction.
     */
    private Context context;

    public SummaryStatusView(Context context) {
        super(context);
        init(context, null);
    }

    public SummaryStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SummaryStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SummaryStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        this.context = context;

        // The default is set before the attrs check, so views created without XML attributes still
        // get the normal color.
        circleColor = ContextCompat.getColor(context, R.color.summary_status_normal);
        paint = new Paint();
        paint.setAntiAlias(true);

        if (attrs == null) return;

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SummaryStatusView);
        // A missing attribute reads as 0, which means normal. Values other than 0, 1 or 2 keep the
        // default color set above.
        int summaryStatusValue = styledAttributes.getInt(R.styleable.SummaryStatusView_summaryStatus, 0);

        // 0 = normal, 1 = temporary, 2 = abnormal
        switch (summaryStatusValue) {
            case 0:
                circleColor = ContextCompat.getColor(context, R.color.summary_status_normal);
                break;
            case 1:
                circleColor = ContextCompat.getColor(context, R.color.summary_status_temporary);
                break;
            case 2:
                circleColor = ContextCompat.getColor(context, R.color.summary_status_abnormal);
                break;
        }

        // The TypedArray is released only on the attrs path, since the early return skips
        // obtaining it.
        styledAttributes.recycle();
    }

    /**
     * Enum values not listed below keep the previous color, but the view still becomes visible.
     */
    public void setSummaryStatus(@Nullable SummaryStatus summaryStatus) {
        if (summaryStatus == null) {
            setVisibility(INVISIBLE);
            return;
        } else if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }

        switch (summaryStatus) {
            case NORMAL:
                circleColor = ContextCompat.getColor(context, R.color.summary_status_normal);
                break;
            case TEMPORARY:
            case ATRIAL_FIBRILLATION:
                circleColor = ContextCompat.getColor(context, R.color.summary_status_temporary);
                break;
            case ABNORMAL:
            case FREQUENT_EXTRA_BEATS:
                circleColor = ContextCompat.getColor(context, R.color.summary_status_abnormal);
                break;
        }

        // Schedules onDraw so the new color appears.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int contentWidth = getWidth() - (getPaddingLeft() + getPaddingRight());
        int contentHeight = getHeight() - (getPaddingTop() + getPaddingBottom());
        // The radius fits the circle inside the smaller padded side. Example: a 100x60 view with
        // 10 px padding has an 80x40 content area, giving radius 20 and center (50, 30).
        int radius = Math.min(contentWidth, contentHeight) / 2;
        int centerX = getPaddingLeft() + contentWidth / 2;
        int centerY = getPaddingTop() + contentHeight / 2;

        paint.setColor(circleColor);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
