// Stand-in for MPAndroidChart's LineChart: a plain view that keeps what the code sets and draws lines on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws each data set as connected lines inside the content area (clipped to it), with optional circles and value
 * labels, the left axis' limit lines and the axis labels; the grid background first when it is on.
 */
public class LineChart extends View {
    /**
     * The default here is true, so the grey content background is painted unless it is switched
     * off; in MPAndroidChart the default is false.
     */
    protected boolean mDrawGridBackground = true;
    protected ViewPortHandler mViewPortHandler;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;

    private LineData mData;
    private XAxis mXAxis;
    private YAxis mAxisLeft;
    private YAxis mAxisRight;
    private Legend mLegend;
    private Description mDescription;
    private boolean mTouchEnabled = true;
    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTextSize;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mLegend = new Legend();
        mDescription = new Description();
        mLeftAxisTransformer = new Transformer(mViewPortHandler, mXAxis, mAxisLeft);
        mRightAxisTransformer = new Transformer(mViewPortHandler, mXAxis, mAxisRight);
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mTextSize = dp(10f);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public LineData getData() { return mData; }

    public void setData(LineData data) {
        mData = data;
        calculateRanges();
        calculateOffsets();
    }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    /**
     * The legend is only kept and is never drawn, whereas the library's chart draws it by default.
     */
    public Legend getLegend() { return mLegend; }

    public Description getDescription() { return mDescription; }

    public void setDescription(Description description) { mDescription = description; }

    public boolean isTouchEnabled() { return mTouchEnabled; }

    /**
     * The flag is only stored, and this view handles no touch at all; when touch is enabled, the
     * library's chart drags, zooms and highlights.
     */
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public void setGridBackgroundColor(int color) { mGridBackgroundPaint.setColor(color); }

    @Override
    public void invalidate() {
        // Settings made after setData (axis labels, ranges) take effect from here on.
        if (mViewPortHandler != null) {
            calculateRanges();
            calculateOffsets();
        }
        super.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
    }

    private void calculateRanges() {
        float[] range = mData == null ? null : mData.getRange();
        if (range == null) range = new float[] {0f, 1f, 0f, 1f};
        mXAxis.calculate(range[0], range[1]);
        mAxisLeft.calculate(range[2], range[3]);
        mAxisRight.calculate(range[2], range[3]);
    }

    private void calculateOffsets() {
        float pad = dp(4f);
        float left = pad, right = pad, top = pad, bottom = pad;
        mPaint.setTextSize(mTextSize);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) left += maxLabelWidth(mAxisLeft) + pad;
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) right += maxLabelWidth(mAxisRight) + pad;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += mTextSize + pad;
            else top += mTextSize + pad;
        }
        mViewPortHandler.setContent(left, top, Math.max(left, getWidth() - right), Math.max(top, getHeight() - bottom));
    }

    private float maxLabelWidth(AxisBase axis) {
        float width = 0f;
        for (float value : axis.getLabelValues()) width = Math.max(width, mPaint.measureText(axis.getFormattedLabel(value)));
        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, this still paints the grid background and writes no text, whereas the
        // library skips the background and shows its no-data text.
        if (mDrawGridBackground) canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        if (mData == null) return;

        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        List<LineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) drawDataSet(canvas, sets.get(i), i);
        canvas.restore();

        drawLimitLines(canvas, mAxisLeft, mLeftAxisTransformer);
        if (mAxisRight.isEnabled()) drawLimitLines(canvas, mAxisRight, mRightAxisTransformer);
        drawAxisLabels(canvas);

        if (mDescription != null && mDescription.isEnabled() && !mDescription.getText().isEmpty()) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setColor(mDescription.getTextColor());
            canvas.drawText(mDescription.getText(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom() - dp(2f), mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, int index) {
        List<Entry> entries = set.getValues();
        float[] pts = new float[entries.size() * 2];
        for (int i = 0; i < entries.size(); i++) {
            pts[i * 2] = entries.get(i).getX();
            pts[i * 2 + 1] = entries.get(i).getY();
        }
        // Every data set is mapped with the left axis' transformer, whichever axis it depends on;
        // the library uses the transformer of the set's axis dependency.
        mLeftAxisTransformer.pointValuesToPixel(pts);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(set.getColor());
        for (int i = 2; i < pts.length; i += 2) canvas.drawLine(pts[i - 2], pts[i - 1], pts[i], pts[i + 1], mPaint);
        mPaint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < entries.size(); i++) {
            float x = pts[i * 2], y = pts[i * 2 + 1];
            if (set.isDrawCirclesEnabled()) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                mPaint.setColor(set.getCircleColorHole());
                canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                Entry e = entries.get(i);
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getY(), e, index, mViewPortHandler)
                        : mAxisLeft.getFormattedLabel(e.getY());
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(dp(set.getValueTextSize()));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, x, y - dp(4f), mPaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis, Transformer transformer) {
        for (LimitLine line : axis.getLimitLines()) {
            float[] pts = {0f, line.getLimit()};
            transformer.pointValuesToPixel(pts);
            if (pts[1] < mViewPortHandler.contentTop() || pts[1] > mViewPortHandler.contentBottom()) continue;
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(dp(line.getLineWidth()));
            canvas.drawLine(mViewPortHandler.contentLeft(), pts[1], mViewPortHandler.contentRight(), pts[1], mPaint);
            mPaint.setColor(line.getTextColor());
            mPaint.setTextSize(dp(line.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(line.getLabel(), mViewPortHandler.contentRight(), pts[1] - dp(2f), mPaint);
        }
    }

    /**
     * Only the labels are drawn here, with no grid lines or axis lines, both of which the library
     * draws by default.
     */
    private void drawAxisLabels(Canvas canvas) {
        mPaint.setTextSize(mTextSize);
        float pad = dp(4f);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mPaint.setColor(mAxisLeft.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            for (float value : mAxisLeft.getLabelValues()) {
                float[] pts = {0f, value};
                mLeftAxisTransformer.pointValuesToPixel(pts);
                canvas.drawText(mAxisLeft.getFormattedLabel(value), mViewPortHandler.contentLeft() - pad, pts[1] + mTextSize / 2, mPaint);
            }
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            mPaint.setColor(mAxisRight.getTextColor());
            mPaint.setTextAlign(Paint.Align.LEFT);
            for (float value : mAxisRight.getLabelValues()) {
                float[] pts = {0f, value};
                mRightAxisTransformer.pointValuesToPixel(pts);
                canvas.drawText(mAxisRight.getFormattedLabel(value), mViewPortHandler.contentRight() + pad, pts[1] + mTextSize / 2, mPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setColor(mXAxis.getTextColor());
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float y = bottom ? mViewPortHandler.contentBottom() + pad + mTextSize : mViewPortHandler.contentTop() - pad;
            float[] values = mXAxis.getLabelValues();
            for (int i = 0; i < values.length; i++) {
                float[] pts = {values[i], 0f};
                mLeftAxisTransformer.pointValuesToPixel(pts);
                Paint.Align align = Paint.Align.CENTER;
                if (mXAxis.isAvoidFirstLastClippingEnabled() && i == 0) align = Paint.Align.LEFT;
                if (mXAxis.isAvoidFirstLastClippingEnabled() && i == values.length - 1) align = Paint.Align.RIGHT;
                mPaint.setTextAlign(align);
                canvas.drawText(mXAxis.getFormattedLabel(values[i]), pts[0], y, mPaint);
            }
        }
    }
}
