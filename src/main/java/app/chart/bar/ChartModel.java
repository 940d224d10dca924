package app.chart.bar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.core.view.axis.ValueAxis;
import app.chart.core.view.options.ChartHighlight;
import app.chart.data.RenderPlan;
import app.chart.engine.core.plot.Orientation;
import app.chart.engine.core.plot.PlotSettings;
import app.chart.engine.core.renderer.category.CategoryModel;
import app.chart.engine.data.category.RangeCategoryDataset;
import app.chart.engine.view.axis.AxisLayout;
import app.chart.engine.view.label.ItemLabel;
import app.chart.layout.Edge;
import app.chart.shape.StrokeStyle;

import com.veltalix.android.chart.AndroidColor;
import com.veltalix.android.chart.data.CategoryDataset;

/**
 * The base of the bar renderers, and itself the clustered bar renderer: the series of a
 * category stand side by side, each bar from the base value to the item's value.
 */
public class ChartModel extends CategoryModel {

    /** The share of the category axis left for the gaps between the bars of the categories. */
    private double itemMargin;
    private boolean baseIncluded = true;
    private final SeriesRenderer barPainter = new BoxRenderer();
    private int rowCount;
    private int columnCount;
    private double lowerClip;
    private double upperClip;

    public ChartModel() {
        this(0.2);
    }

    protected ChartModel(double itemMargin) {
        this.itemMargin = itemMargin;
    }

    /** The bars of a category always stand side by side here. */
    public void setClustered(boolean clustered) {
    }

    public AndroidColor getItemPaint(int row, int column) {
        return getSeriesColor(row);
    }

    public AndroidColor getColor(int row, int column) {
        return getItemPaint(row, column);
    }

    public StrokeStyle getItemOutlineStroke(int row, int column) {
        return new StrokeStyle(1f);
    }

    public StrokeStyle getStroke(int row, int column) {
        return getItemOutlineStroke(row, column);
    }

    public StrokeStyle getItemStroke(int row, int column) {
        return getItemOutlineStroke(row, column);
    }

    public AndroidColor getItemOutlinePaint(int row, int column) {
        return AndroidColor.gray;
    }

    public AndroidColor getStrokeColor(int row, int column) {
        return getItemOutlinePaint(row, column);
    }

    /** Bars are drawn without an outline. */
    public boolean isDrawBarOutline() {
        return false;
    }

    public boolean isOutlineVisible() {
        return isDrawBarOutline();
    }

    public boolean isStrokeVisible() {
        return isDrawBarOutline();
    }

    /** Bars are drawn without a shadow. */
    public boolean isShadowVisible() {
        return false;
    }

    public boolean isOutlined() {
        return isShadowVisible();
    }

    public AndroidColor getHighlightColor() {
        return AndroidColor.gray;
    }

    public double getHighlightOffsetX() {
        return 4;
    }

    public double getHighlightOffsetY() {
        return 4;
    }

    public SeriesRenderer getBarPainter() {
        return barPainter;
    }

    public SeriesRenderer getSeriesStroke() {
        return getBarPainter();
    }

    /** The widest a bar may be, as a share of the category axis. */
    public double getMaximumBarWidth() {
        return 1.0;
    }

    public double getItemMargin() {
        return itemMargin;
    }

    public void setItemMargin(double itemMargin) {
        this.itemMargin = itemMargin;
    }

    /** The value axis' lower bound in this draw. */
    public double getLowerClip() {
        return lowerClip;
    }

    /** The value axis' upper bound in this draw. */
    public double getUpperClip() {
        return upperClip;
    }

    /** The value the bars grow from. */
    public double getBase() {
        return 0;
    }

    /** Whether findRange takes in the base value. */
    public void setBaseIncluded(boolean baseIncluded) {
        this.baseIncluded = baseIncluded;
    }

    /** The number of series in this draw. */
    public int getRowCount() {
        return rowCount;
    }

    public int getSeriesCount() {
        return getRowCount();
    }

    /** The number of categories in this draw. */
    public int getColumnCount() {
        return columnCount;
    }

    public int getCategoryCount() {
        return getColumnCount();
    }

    public AxisLayout getDomainAxis(PlotSettings plot, int index) {
        return plot.getCategoryAxisStyle();
    }

    public AxisLayout getAxisLayout(PlotSettings plot, int index) {
        return getDomainAxis(plot, index);
    }

    /**
     * The range of the values (and of the interval starts of range data), with the base value
     * when it is included.
     */
    @Override
    public RenderPlan findRange(CategoryDataset data) {
        if (data == null) {
            return null;
        }
        double lower = baseIncluded ? getBase() : Double.POSITIVE_INFINITY;
        double upper = baseIncluded ? getBase() : Double.NEGATIVE_INFINITY;
        for (int row = 0; row < data.getRowCount(); row++) {
            for (int column = 0; column < data.getColumnCount(); column++) {
                Number[] values = {data.getValue(row, column), data instanceof RangeCategoryDataset
                        ? ((RangeCategoryDataset) data).getStartValue(row, column) : null};
                for (Number value : values) {
                    if (value != null) {
                        lower = Math.min(lower, value.doubleValue());
                        upper = Math.max(upper, value.doubleValue());
                    }
                }
            }
        }
        return lower <= upper ? new RenderPlan(lower, upper) : null;
    }

    @Override
    public SelectableSeries initialise(PlotSettings plot, RectF area, int index) {
        SelectableSeries series = super.initialise(plot, area, index);
        CategoryDataset data = plot.getDataset(index);
        rowCount = data.getRowCount();
        columnCount = data.getColumnCount();
        lowerClip = plot.getValueAxisStyle().getMinimum();
        upperClip = plot.getValueAxisStyle().getMaximum();
        calculateBarWidth(plot, area, index, series);
        return series;
    }

    /**
     * Shares the category axis out between the bars: what the margins, the gaps between the
     * categories and the gaps between the bars leave, in equal parts, at most the maximum width.
     */
    protected void calculateBarWidth(PlotSettings plot, RectF area, int index,
            SelectableSeries series) {
        AxisLayout axis = getDomainAxis(plot, index);
        CategoryDataset data = plot.getDataset(index);
        int rows = data.getRowCount();
        int columns = data.getColumnCount();
        double length = plot.getOrientation() == Orientation.HORIZONTAL ? area.height() : area.width();
        double used = 1 - axis.getLowerMargin() - axis.getUpperMargin()
                - (columns > 1 ? axis.getCategoryMargin() : 0) - (rows > 1 ? itemMargin : 0);
        if (rows * columns > 0) {
            series.setBarWidth(Math.min(getMaximumBarWidth() * length, length * used / (rows * columns)));
        }
    }

    /**
     * Where the bar of a row starts along the category axis: the category's bars side by side,
     * centred in its slot.
     */
    protected double calculateBarStart(PlotSettings plot, Orientation orientation, RectF area,
            AxisLayout axis, SelectableSeries series, int row, int column) {
        Edge edge = plot.getDomainAxisEdge();
        double length = orientation == Orientation.HORIZONTAL ? area.height() : area.width();
        int rows = getRowCount();
        double gap = rows > 1 ? itemMargin * length / ((rows - 1) * getColumnCount()) : 0;
        double width = series.getBarWidth();
        double free = axis.getCategorySize(getColumnCount(), area, edge) - rows * width
                - (rows - 1) * gap;
        return axis.getCategoryStart(column, getColumnCount(), area, edge) + free / 2
                + row * (gap + width);
    }

    /** The middle of the item's category along the category axis. */
    public double translateToAxis(Comparable rowKey, Comparable columnKey, CategoryDataset data,
            AxisLayout axis, RectF area, Edge edge) {
        return axis.getCategoryMiddle(data.getColumnIndex(columnKey), data.getColumnCount(), area,
                edge);
    }

    /** Reports an item to the crosshair, when one is tracked. */
    protected void updateCrosshairValues(ChartHighlight crosshair, Comparable rowKey,
            Comparable columnKey, double value, int datasetIndex, double transX, double transY,
            Orientation orientation) {
        if (crosshair != null) {
            crosshair.update(Double.NaN, value, datasetIndex, datasetIndex, transX, transY,
                    orientation);
        }
    }

    /** Tells of a change of the settings; nothing listens to a renderer here. */
    protected void fireChangeEvent() {
    }

    /**
     * Draws the bar of a cell from the base to its value, both held to the value axis' range,
     * with its shadow and label.
     */
    public void drawItem(Canvas canvas, Paint paint, SelectableSeries series, RectF area,
            PlotSettings plot, AxisLayout categoryAxis, ValueAxis valueAxis,
            CategoryDataset data, int row, int column, int pass) {
        Number value = data.getValue(row, column);
        if (value == null) {
            return;
        }
        Edge edge = plot.getRangeAxisEdge();
        double base = valueAxis.toPixel(clip(getBase()), area, edge);
        double end = valueAxis.toPixel(clip(value.doubleValue()), area, edge);
        double start = calculateBarStart(plot, plot.getOrientation(), area, categoryAxis, series,
                row, column);
        float low = (float) Math.min(base, end);
        float high = (float) Math.max(base, end);
        RectF bar;
        Edge barEdge;
        if (plot.getOrientation() == Orientation.HORIZONTAL) {
            bar = new RectF(low, (float) start, high, (float) (start + series.getBarWidth()));
            barEdge = Edge.LEFT;
        } else {
            bar = new RectF((float) start, low, (float) (start + series.getBarWidth()), high);
            barEdge = Edge.BOTTOM;
        }
        if (isShadowVisible()) {
            getBarPainter().paintShadow(canvas, paint, this, row, column, bar, barEdge, false);
        }
        getBarPainter().paintBar(canvas, paint, this, row, column, bar, barEdge);
        ItemLabel label = getItemLabel(row, column);
        if (label != null && isItemLabelVisible(row, column)) {
            drawItemLabel(canvas, paint, data, row, column, plot, label, bar,
                    value.doubleValue() < getBase());
        }
    }

    private double clip(double value) {
        return Math.max(lowerClip, Math.min(upperClip, value));
    }
}
