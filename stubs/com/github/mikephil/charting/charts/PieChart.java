// Stand-in for MPAndroidChart's PieChart: a small view that draws one slice per entry in its
// data set's colour, sized by its share of the total, starting at the top and going clockwise,
// with each value (the share in percent when setUsePercentValues is on) written on its slice
// through the data's formatter, and the entry's x label under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * Only positive entries get a slice and a label, so zero, negative or NaN values drop out of the
 * chart. Each setter stores its value and requests a redraw, and onDraw works everything out again
 * from the current data.
 */
public class PieChart extends View {

    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        float total = 0;
        for (Entry e : entries) {
            if (e.getVal() > 0) {
                total += e.getVal();
            }
        }
        // nothing to share out (no entries, all zero, or NaN values)
        if (!(total > 0)) {
            return;
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float val = entries.get(i).getVal();
            if (!(val > 0)) {
                continue;
            }
            float sweep = val / total * 360f;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            angle += sweep;
        }
        if (drawHole) {
            slicePaint.setColor(Color.WHITE);
            // Only a plain white hole is drawn here, while MPAndroidChart also draws a translucent
            // ring around it and lets its colour be set.
            canvas.drawCircle(cx, cy, radius * 0.5f, slicePaint);
        }

        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(data.getValueTextColor());
        textPaint.setTextSize(data.getValueTextSize() * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float lineHeight = textPaint.getFontSpacing();
        float textRadius = radius * (drawHole ? 0.75f : 0.6f);
        angle = 270f;
        for (Entry e : entries) {
            float val = e.getVal();
            if (!(val > 0)) {
                continue;
            }
            float sweep = val / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (textRadius * Math.cos(mid));
            float y = cy + (float) (textRadius * Math.sin(mid));
            String text = data.formatValue(usePercentValues ? val / total * 100f : val);
            canvas.drawText(text, x, y, textPaint);
            int xIndex = e.getXIndex();
            if (xIndex >= 0 && xIndex < data.getXVals().size() && data.getXVals().get(xIndex) != null) {
                canvas.drawText(data.getXVals().get(xIndex), x, y + lineHeight, textPaint);
            }
            angle += sweep;
        }
    }
}
