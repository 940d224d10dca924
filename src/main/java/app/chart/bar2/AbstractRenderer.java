package app.chart.bar2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import app.chart.core.draw.model.ChartOptions;
import app.chart.core.model.source.ChartData;
import app.chart.core.view.axis.ValueAxis;
import app.chart.core.view.options.ChartHighlight;
import app.chart.core.view.options.SeriesSpec;
import app.chart.data.RenderPlan;
import app.chart.data.range.DataRanges;
import app.chart.engine.core.plot.Orientation;
import app.chart.shape.ShapeItem;
import app.chart.shape.StrokeStyle;
import app.chart.shape.label.LabelPosition;
import app.chart.shape.label.LabelProvider;
import app.chart.shape.label.LabelStyle;
import chart.label.IndexedLabelFormatter;
import chart.label.RendererOptions;
import chart.label.SeriesLabeler;

import com.veltalix.android.chart.AndroidColor;
import com.veltalix.android.chart.AndroidFont;

/**
 * The base of the XY renderers: the series colours, strokes and labels, and what an XY plot
 * calls to draw (the state of a draw, the items pass by pass, the ranges of the data).
 */
public abstract class AbstractRenderer {

    // read by the drawing code to choose its branches
    public static boolean flowFlag = false;
    public static boolean legacyPass = false;

    private final AndroidColor[] colors = AndroidColor.createDefaultColorArray();
    private final StrokeStyle stroke = new StrokeStyle(1f);
    private final SeriesLabeler textFormatter = new IndexedLabelFormatter("{0}");
    private final AndroidFont labelFont = new AndroidFont("SansSerif", Typeface.NORMAL, 12);
    private final LabelStyle outsideLabel = new LabelStyle(LabelPosition.OUTSIDE_12_OCLOCK, 0, 2, 0);
    private final LabelStyle insideLabel = new LabelStyle(LabelPosition.INSIDE_6_OCLOCK, 0, 2, 0);
    private RendererOptions options;
    private SeriesSpec series;
    private LabelProvider labelProvider;

    /** Nothing listens for changes: the next draw uses the new settings. */
    public void fireChanged() {
    }

    public void invalidate() {
        fireChanged();
    }

    /** The plot that draws with this renderer, or null. */
    public SeriesSpec getSeries() {
        return series;
    }

    public void setSeries(SeriesSpec series) {
        this.series = series;
    }

    public void setOptions(RendererOptions options) {
        this.options = options;
        fireChanged();
    }

    public SeriesLabeler getTextFormatter() {
        return textFormatter;
    }

    /** The formatter of an item's second text: none is set. */
    public SeriesLabeler getAltFormatter() {
        return null;
    }

    public AndroidColor getColor(int series, int item) {
        return colors[series % colors.length];
    }

    public AndroidColor getSecondaryColor(int series, int item) {
        return getColor(series, item).darker();
    }

    public StrokeStyle getStroke(int series, int item) {
        return stroke;
    }

    public AndroidColor getFillColor(int series) {
        return getColor(series, 0);
    }

    public AndroidColor getBorderColor(int series) {
        return getSecondaryColor(series, 0);
    }

    public StrokeStyle getStrokeStyle(int series) {
        return getStroke(series, 0);
    }

    public AndroidFont getFillStyle(int series) {
        return labelFont;
    }

    /** The colour that replaces a series' colour in its legend item: none. */
    public AndroidColor getOverrideColor(int series) {
        return null;
    }

    public boolean isVisible(int series, int item) {
        return true;
    }

    /** The distance of a label from its item, in pixels. */
    public double getLabelOffset() {
        return 2;
    }

    public boolean hasLabel(int series, int item) {
        return labelProvider != null;
    }

    public LabelProvider getLabelProvider(int series, int item) {
        return labelProvider;
    }

    /** Sets the source of the item labels; null draws none. */
    public void setLabelProvider(LabelProvider labelProvider) {
        this.labelProvider = labelProvider;
        fireChanged();
    }

    public AndroidFont getFillPaintStyle(int series, int item) {
        return labelFont;
    }

    public AndroidColor getBorderPaintStyle(int series, int item) {
        return AndroidColor.black;
    }

    public LabelStyle getOutsideLabel(int series, int item) {
        return outsideLabel;
    }

    public LabelStyle getInsideLabel(int series, int item) {
        return insideLabel;
    }

    protected void drawHighlight(ChartHighlight highlight, double x, double y, int domainIndex,
            int rangeIndex, double transX, double transY, Orientation orientation) {
        if (highlight != null) {
            highlight.update(x, y, domainIndex, rangeIndex, transX, transY, orientation);
        }
    }

    public RenderState createAnimator(Canvas canvas, Paint paint, RectF area, SeriesSpec series,
            ChartData data, ChartOptions options) {
        return new RenderState(options);
    }

    public abstract void drawBar(Canvas canvas, Paint paint, RenderState state, RectF area,
            ChartOptions options, SeriesSpec series, ValueAxis xAxis, ValueAxis yAxis,
            ChartData data, int seriesIndex, int item, ChartHighlight highlight, int pass);

    /** The x range of the data. */
    public RenderPlan getValueRange(ChartData data) {
        return data == null ? null : DataRanges.ofValues(data, false);
    }

    /** The y range of the data. */
    public RenderPlan getPositionRange(ChartData data) {
        return buildPlan(data);
    }

    public RenderPlan buildPlan(ChartData data) {
        return buildPlan(data, false);
    }

    protected RenderPlan buildPlan(ChartData data, boolean interval) {
        return data == null ? null : DataRanges.ofPositions(data, interval);
    }

    public int getRendererType() {
        return 1;
    }

    /** How many times the plot hands every item to drawBar. */
    public int getPassCount() {
        return getRendererType();
    }

    /** The legend item of an item: this renderer makes none. */
    public ShapeItem createPoint(int series, int item) {
        return null;
    }
}
