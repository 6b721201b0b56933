/*
 * Stand-in for MPAndroidChart 3 (not served by the package registries): only the members this app
 * calls. See README.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a bar (bar data) or a line point (line data) per entry, its value from the data's value
 * formatter above it and the x axis labels from the axis formatter below.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setBorderColor(int color) {
    }

    public void setBorderWidth(float width) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMax = 0f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        float left = dp(16), top = dp(24), bottom = getHeight() - dp(24);
        float slot = (getWidth() - dp(32)) / (xMax - xMin + 1);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeWidth(dp(1));
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            IValueFormatter formatter = mData.getValueFormatter();
            float lastX = Float.NaN, lastY = Float.NaN;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = left + (e.getX() - xMin + 0.5f) * slot;
                float y = yMax > 0 ? bottom - e.getY() / yMax * (bottom - top) : bottom;
                mPaint.setColor(set.getColor());
                if (mData instanceof BarData) {
                    float half = ((BarData) mData).getBarWidth() * slot / 2f;
                    canvas.drawRect(x - half, y, x + half, bottom, mPaint);
                } else {
                    if (!Float.isNaN(lastX)) {
                        canvas.drawLine(lastX, lastY, x, y, mPaint);
                    }
                    canvas.drawCircle(x, y, dp(2), mPaint);
                    lastX = x;
                    lastY = y;
                }
                if (set.isDrawValuesEnabled()) {
                    mPaint.setColor(Color.DKGRAY);
                    mPaint.setTextSize(dp(mData.getValueTextSize()));
                    String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, i, mViewPortHandler) : String.valueOf(e.getY());
                    canvas.drawText(text, x, y - dp(4), mPaint);
                }
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            canvas.drawLine(left, bottom, getWidth() - dp(16), bottom, mPaint);
            for (float value : labelValues(xMin, xMax)) {
                IAxisValueFormatter formatter = mXAxis.getValueFormatter();
                String label = formatter != null ? formatter.getFormattedValue(value, mXAxis) : String.valueOf(value);
                canvas.drawText(label, left + (value - xMin + 0.5f) * slot, bottom + dp(4) + mPaint.getTextSize(), mPaint);
            }
        }
    }

    /**
     * Forced labels: exactly the label count, spread evenly from the lowest to the highest x (a
     * range of one value is widened by 1 on each side). Otherwise one label per whole x value.
     */
    private float[] labelValues(float xMin, float xMax) {
        if (mXAxis.isForceLabelsEnabled()) {
            if (xMin == xMax) {
                xMin -= 1f;
                xMax += 1f;
            }
            int count = mXAxis.getLabelCount();
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = count == 1 ? xMin : xMin + i * (xMax - xMin) / (count - 1);
            }
            return values;
        }
        float first = (float) Math.ceil(xMin);
        float[] values = new float[(int) (Math.floor(xMax) - first) + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = first + i;
        }
        return values;
    }
}
