// Stand-in for MPAndroidChart's PercentFormatter: writes a value with one decimal and a percent
// sign, e.g. 12.345 as "12.3 %".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PercentFormatter {

    /**
     * Uses fixed US symbols; the library's formatter uses the default locale.
     */
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0", DecimalFormatSymbols.getInstance(Locale.US));

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
