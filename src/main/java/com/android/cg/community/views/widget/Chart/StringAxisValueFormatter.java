/*
 * Chart axis formatter that maps each axis position to a string label from the list it holds.
 */
package com.android.cg.community.views.widget.Chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * desc   : 横坐标
 */

public class StringAxisValueFormatter implements IAxisValueFormatter {
    private List<String> mStrs;

    public StringAxisValueFormatter(List<String> strs) {
        mStrs = strs;
    }

    @Override
    public String getFormattedValue(float v, AxisBase axisBase) {
        // The cast truncates toward zero, so 2.7 reads index 2; an index outside the list makes
        // get throw IndexOutOfBoundsException.
        return mStrs.get((int) v);
    }
}
