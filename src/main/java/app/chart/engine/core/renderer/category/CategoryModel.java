package app.chart.engine.core.renderer.category;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.bar.SelectableSeries;
import app.chart.core.draw.model.ChartOptions;
import app.chart.core.view.axis.ValueAxis;
import app.chart.data.RenderPlan;
import app.chart.engine.core.label.LabelFormat;
import app.chart.engine.core.plot.Orientation;
import app.chart.engine.core.plot.PlotSettings;
import app.chart.engine.view.axis.AxisLayout;
import app.chart.engine.view.label.ItemLabel;
import app.chart.shape.PaintMetrics;

import com.veltalix.android.chart.AndroidColor;
import com.veltalix.android.chart.data.CategoryDataset;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the items of a category plot: series colours, item labels and the value range the
 * items need. The plot calls initialise once per draw, then drawItem for every cell.
 */
public abstract class CategoryModel {

    /** Space between an item and its label. */
    private static final float LABEL_GAP = 3;

    private final AndroidColor[] palette = AndroidColor.createDefaultColorArray();
    private final Map<Integer, AndroidColor> seriesColors = new HashMap<Integer, AndroidColor>();
    private boolean displayItemLabels;
    private AndroidColor itemLabelsColor = AndroidColor.black;
    private ItemLabel labelFormat;

    /** Sets the paint of a series; a LinearGradientColor fills with its gradient. */
    public void setSeriesColor(int series, AndroidColor color) {
        seriesColors.put(series, color);
    }

    /** The paint of a series: the one set for it, else the palette's. */
    public AndroidColor getSeriesColor(int series) {
        AndroidColor color = seriesColors.get(series);
        return color != null ? color : palette[series % palette.length];
    }

    public void setDisplayItemLabels(boolean displayItemLabels) {
        this.displayItemLabels = displayItemLabels;
    }

    public void setItemLabelsColor(AndroidColor itemLabelsColor) {
        this.itemLabelsColor = itemLabelsColor;
    }

    public void setLabelFormat(LabelFormat labelFormat) {
        this.labelFormat = labelFormat;
    }

    public ItemLabel getItemLabel(int row, int column) {
        return labelFormat;
    }

    public boolean isItemLabelVisible(int row, int column) {
        return displayItemLabels;
    }

    /** The range of values the items take; null for a null dataset or one with no values. */
    public abstract RenderPlan findRange(CategoryDataset dataset);

    /**
     * Readies one draw of the plot's dataset in the data area; every drawItem call of the draw
     * gets the returned state, which selects all the rows.
     */
    public SelectableSeries initialise(PlotSettings plot, RectF area, int index) {
        SelectableSeries series = new SelectableSeries(new ChartOptions(area));
        int[] rows = new int[plot.getDataset(index).getRowCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = i;
        }
        series.setIndices(rows);
        return series;
    }

    public abstract void drawItem(Canvas canvas, Paint paint, SelectableSeries series, RectF area,
            PlotSettings plot, AxisLayout categoryAxis, ValueAxis valueAxis,
            CategoryDataset data, int row, int column, int pass);

    /**
     * Draws an item's label in the label colour just past the value end of its bar: above a
     * rising one, below a falling one (right and left in a horizontal plot).
     */
    protected void drawItemLabel(Canvas canvas, Paint paint, CategoryDataset data, int row,
            int column, PlotSettings plot, ItemLabel label, RectF bar, boolean negative) {
        String text = label.generateLabel(data, row, column);
        if (text == null) {
            return;
        }
        AndroidColor.paint(itemLabelsColor, paint);
        paint.setStyle(Paint.Style.FILL);
        float ascent = PaintMetrics.getAscent(paint);
        float descent = PaintMetrics.getDescent(paint);
        if (plot.getOrientation() == Orientation.VERTICAL) {
            paint.setTextAlign(Paint.Align.CENTER);
            float y = negative ? bar.bottom + LABEL_GAP + ascent : bar.top - LABEL_GAP - descent;
            canvas.drawText(text, bar.centerX(), y, paint);
        } else {
            paint.setTextAlign(negative ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = negative ? bar.left - LABEL_GAP : bar.right + LABEL_GAP;
            canvas.drawText(text, x, bar.centerY() + (ascent - descent) / 2, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
