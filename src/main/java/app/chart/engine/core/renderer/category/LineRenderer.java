/*
 * Draws each series of a category dataset as a line. Each drawItem call strokes only the segment
 * from the series' value in the previous column to its value in this column, so the whole line
 * appears only when the plot calls drawItem for every column of a row. findRange gives the value
 * axis the plain lowest and highest non-null cells, without widening the range to take in zero.
 * Each point sits at its category's middle on the domain axis and at its value's pixel on the
 * range axis. The two coordinates swap in a horizontal plot.
 */
package app.chart.engine.core.renderer.category;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import app.chart.bar.SelectableSeries;
import app.chart.core.view.axis.ValueAxis;
import app.chart.data.RenderPlan;
import app.chart.engine.core.plot.Orientation;
import app.chart.engine.core.plot.PlotSettings;
import app.chart.engine.view.axis.AxisLayout;
import app.chart.engine.view.label.ItemLabel;

import com.veltalix.android.chart.data.CategoryDataset;

/**
 * Draws each series as a line through its values at the category middles. A null value breaks
 * the line.
 */
public class LineRenderer extends CategoryModel {

    private static final float LINE_WIDTH = 2;

    @Override
    public RenderPlan findRange(CategoryDataset dataset) {
        if (dataset == null) {
            return null;
        }
        // Starting at the infinities lets the first non-null value set both bounds. For the cells
        // 3, -1 and 7 the loops end with lower -1 and upper 7.
        double lower = Double.POSITIVE_INFINITY;
        double upper = Double.NEGATIVE_INFINITY;
        for (int row = 0; row < dataset.getRowCount(); row++) {
            for (int column = 0; column < dataset.getColumnCount(); column++) {
                Number value = dataset.getValue(row, column);
                if (value != null) {
                    lower = Math.min(lower, value.doubleValue());
                    upper = Math.max(upper, value.doubleValue());
                }
            }
        }
        // Lower stays above upper only when no cell held a value, as in an empty or all-null
        // dataset. A single value of 5 gives the range 5 to 5.
        return lower <= upper ? new RenderPlan(lower, upper) : null;
    }

    /** Draws the segment from the previous category's value to this one, and its label. */
    @Override
    public void drawItem(Canvas canvas, Paint paint, SelectableSeries series, RectF area,
            PlotSettings plot, AxisLayout categoryAxis, ValueAxis valueAxis,
            CategoryDataset data, int row, int column, int pass) {
        Number value = data.getValue(row, column);
        // A null cell draws neither a segment into it nor a label. The next column's call then
        // sees a null previous value and skips its own segment, which is what breaks the line.
        if (value == null) {
            return;
        }
        PointF point = point(plot, categoryAxis, valueAxis, area, data, column, value);
        // Each segment is drawn by the later of its two columns, so it is stroked once. Column 0
        // has no earlier column and draws no segment.
        Number previous = column > 0 ? data.getValue(row, column - 1) : null;
        if (previous != null) {
            PointF start = point(plot, categoryAxis, valueAxis, area, data, column - 1, previous);
            // Colour, style and width are set again on every segment because the paint is shared,
            // and drawItemLabel changes its colour and style.
            getSeriesColor(row).updatePaint(paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(LINE_WIDTH);
            canvas.drawLine(start.x, start.y, point.x, point.y, paint);
        }
        ItemLabel label = getItemLabel(row, column);
        if (label != null && isItemLabelVisible(row, column)) {
            // A zero-size rectangle at the point makes drawItemLabel put the text LABEL_GAP above
            // it, or to its right in a horizontal plot.
            drawItemLabel(canvas, paint, data, row, column, plot, label,
                    new RectF(point.x, point.y, point.x, point.y), false);
        }
    }

    /**
     * Turns a column and its value into canvas pixels: c runs along the domain axis, v along the
     * range axis.
     */
    private PointF point(PlotSettings plot, AxisLayout categoryAxis, ValueAxis valueAxis,
            RectF area, CategoryDataset data, int column, Number value) {
        float c = (float) categoryAxis.getCategoryMiddle(column, data.getColumnCount(), area,
                plot.getDomainAxisEdge());
        float v = (float) valueAxis.toPixel(value.doubleValue(), area, plot.getRangeAxisEdge());
        return plot.getOrientation() == Orientation.VERTICAL ? new PointF(c, v) : new PointF(v, c);
    }
}
