/*
 * Formats chart values as whole numbers with thousands grouping.
 */
package com.android.cg.community.views.widget.Chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * desc   : 柱子上的数值，显示为整数
 */
public class MyValueFormatter implements IValueFormatter {

    /**
     * With no fraction digits, 1234567.6 prints as 1,234,568 and 0.4 as 0; the final 0 forces at
     * least one digit.
     */
    private DecimalFormat mFormat = new DecimalFormat("###,###,##0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }
}
