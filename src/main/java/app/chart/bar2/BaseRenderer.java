/*
 * Draws an XY series as a line with square markers, in two passes for each item. Pass 0 joins the
 * items, either segment by segment from the previous item or, with clipping on, by growing one
 * Path held in the LineState that createState makes and stroking it at the series' last item. Pass
 * 1 fills a square at each item, draws its label above it and reports the item to the highlight.
 * The final hooks from AbstractRenderer forward to overridable methods, so subclasses change the
 * state, the drawing or the ranges through those.
 */
package app.chart.bar2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.chart.core.draw.model.ChartOptions;
import app.chart.core.model.source.ChartData;
import app.chart.core.view.axis.ValueAxis;
import app.chart.core.view.options.ChartHighlight;
import app.chart.core.view.options.SeriesSpec;
import app.chart.data.RenderPlan;
import app.chart.data.range.DataRanges;
import app.chart.engine.core.plot.Orientation;
import app.chart.shape.LineShape;
import app.chart.shape.StrokeStyle;
import app.chart.shape.label.LabelStyle;
import app.chart.text.TextPainter;

import com.veltalix.android.chart.AndroidColor;

/**
 * A line renderer: the fill pass joins the items of a series, as one path (clipping on) or
 * segment by segment; the line pass marks each item with a small square and its label.
 */
public class BaseRenderer extends AbstractRenderer implements BarPainter {

    /**
     * Side of the square marker in pixels; drawPoints centres it on the item, so it reaches 3
     * pixels each way.
     */
    private static final float POINT_SIZE = 6;

    /**
     * When false, isPointValid stops the fill pass for every item, so no line is drawn, while
     * markers and labels still come in pass 1.
     */
    private final boolean lines;
    /**
     * When false, pass 1 draws no square but still draws the label and updates the highlight.
     */
    private final boolean shapes;
    /**
     * Chooses in the fill pass between one Path per series (true) and one LineShape per pair of
     * neighbouring items (false).
     */
    private boolean clipping;

    public BaseRenderer() {
        this(true, true);
    }

    public BaseRenderer(boolean lines, boolean shapes) {
        this.lines = lines;
        this.shapes = shapes;
    }

    /** With clipping on, a series is drawn as one path. */
    public void setClipping(boolean clipping) {
        this.clipping = clipping;
        // fireChanged has no listeners, so the new mode takes effect on the next draw.
        invalidate();
    }

    public boolean isPointVisible(int series, int item) {
        return isVisible(series, item);
    }

    /**
     * Subclasses may override this to skip single items in the fill pass; here it depends only on
     * the lines flag.
     */
    protected boolean isPointValid(int series, int item) {
        return lines;
    }

    public AndroidColor getFillColor(int series, int item) {
        return getColor(series, item);
    }

    public AndroidColor getStrokeColor(int series, int item) {
        return getColor(series, item);
    }

    public StrokeStyle getStrokeStyle(int series, int item) {
        return getStroke(series, item);
    }

    protected boolean isFillPass(int pass) {
        return pass == 0;
    }

    protected boolean isLinePass(int pass) {
        return pass == 1;
    }

    /**
     * Pass 0 is the fill pass and pass 1 the line pass; AbstractRenderer's default of one pass
     * would never reach the markers.
     */
    @Override
    public int getPassCount() {
        return 2;
    }

    /**
     * Final so that every draw gets its state from createState.
     */
    @Override
    public final RenderState createAnimator(Canvas canvas, Paint paint, RectF area,
            SeriesSpec series, ChartData data, ChartOptions options) {
        return createState(canvas, paint, area, series, data, options);
    }

    /**
     * An override must return a LineState or a subclass of it, because drawSeries and drawCurve
     * cast the state to LineState.
     */
    public RenderState createState(Canvas canvas, Paint paint, RectF area, SeriesSpec series,
            ChartData data, ChartOptions options) {
        return new LineState(options);
    }

    @Override
    public final void drawBar(Canvas canvas, Paint paint, RenderState state, RectF area,
            ChartOptions options, SeriesSpec series, ValueAxis xAxis, ValueAxis yAxis,
            ChartData data, int seriesIndex, int item, ChartHighlight highlight, int pass) {
        drawSeries(canvas, paint, state, area, options, series, xAxis, yAxis, data, seriesIndex,
                item, highlight, pass);
    }

    public void drawSeries(Canvas canvas, Paint paint, RenderState state, RectF area,
            ChartOptions options, SeriesSpec series, ValueAxis xAxis, ValueAxis yAxis,
            ChartData data, int seriesIndex, int item, ChartHighlight highlight, int pass) {
        // A hidden item is skipped in both passes.
        if (!isPointVisible(seriesIndex, item)) {
            return;
        }
        if (isFillPass(pass)) {
            LineState line = (LineState) state;
            // The first item clears the path and the started flag left by the previous series,
            // before the validity check, so an invalid first item still resets them.
            if (item == 0) {
                line.path.reset();
                line.setStarted(false);
            }
            if (!isPointValid(seriesIndex, item)) {
                return;
            }
            if (clipping) {
                drawCurve(state, canvas, paint, series, data, pass, seriesIndex, item, xAxis,
                        yAxis, area);
            } else if (item > 0) {
                // In segment mode item 0 draws nothing; each later item draws the segment from its
                // predecessor to itself.
                PointF from = toPoint(series, data, seriesIndex, item - 1, xAxis, yAxis, area);
                PointF to = toPoint(series, data, seriesIndex, item, xAxis, yAxis, area);
                drawMarker(canvas, paint, pass, seriesIndex, item,
                        new LineShape(from.x, from.y, to.x, to.y));
            }
        } else if (isLinePass(pass)) {
            drawPoints(canvas, paint, series, data, pass, seriesIndex, item, xAxis, area, yAxis,
                    highlight);
        }
    }

    /** Adds the item to the series' path, and strokes the path at the last item. */
    protected void drawCurve(RenderState state, Canvas canvas, Paint paint, SeriesSpec series,
            ChartData data, int pass, int seriesIndex, int item, ValueAxis xAxis,
            ValueAxis yAxis, RectF area) {
        LineState line = (LineState) state;
        PointF p = toPoint(series, data, seriesIndex, item, xAxis, yAxis, area);
        // An item with a NaN pixel is left out without breaking the path, so the next valid item
        // is joined to the last valid one by lineTo.
        if (!Float.isNaN(p.x) && !Float.isNaN(p.y)) {
            // isFlagged is the started flag set through setStarted: with three valid items, item 0
            // moves to its point, items 1 and 2 add lines, and item 2, being last, strokes the
            // path.
            if (line.isFlagged()) {
                line.path.lineTo(p.x, p.y);
            } else {
                line.path.moveTo(p.x, p.y);
                line.setStarted(true);
            }
        }
        // The path is drawn once, at the item whose index is the series' point count minus one.
        if (item == data.getPointCount(seriesIndex) - 1) {
            drawMarker(canvas, paint, pass, seriesIndex, item, line.path);
        }
    }

    /** Marks the item with a square and its label, and reports it to the highlight. */
    protected void drawPoints(Canvas canvas, Paint paint, SeriesSpec series, ChartData data,
            int pass, int seriesIndex, int item, ValueAxis xAxis, RectF area, ValueAxis yAxis,
            ChartHighlight highlight) {
        PointF p = toPoint(series, data, seriesIndex, item, xAxis, yAxis, area);
        float half = POINT_SIZE / 2;
        if (shapes) {
            getFillColor(seriesIndex, item).updatePaint(paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(p.x - half, p.y - half, p.x + half, p.y + half, paint);
        }
        if (hasLabel(seriesIndex, item)) {
            // The label font and then black are applied to the same paint that filled the square.
            getFillPaintStyle(seriesIndex, item).updatePaint(paint);
            getBorderPaintStyle(seriesIndex, item).updatePaint(paint);
            LabelStyle style = getOutsideLabel(seriesIndex, item);
            // Puts the label centre above the square: with p.y = 100, a half side of 3, the offset
            // of 2 and a text size of 12, y = 100 - 3 - 2 - 6 = 89.
            float y = p.y - half - (float) getLabelOffset() - paint.getTextSize() / 2;
            TextPainter.drawText(getLabelProvider(seriesIndex, item).getText(data, seriesIndex,
                    item), canvas, paint, p.x, y, style.getSize(), style.getPadding(),
                    style.getAngle());
        }
        // toPoint swapped the pixels for horizontal plots, so swapping them back gives the
        // highlight the x-axis pixel as transX and the y-axis pixel as transY.
        boolean horizontal = series.getOrientation() == Orientation.HORIZONTAL;
        drawHighlight(highlight, data.getX(seriesIndex, item), data.getY(seriesIndex, item),
                series.getCategoryOffset(xAxis), series.getValueOffset(yAxis),
                horizontal ? p.y : p.x, horizontal ? p.x : p.y, series.getOrientation());
    }

    protected void drawMarker(Canvas canvas, Paint paint, int pass, int seriesIndex, int item,
            LineShape shape) {
        getStrokeColor(seriesIndex, item).updatePaint(paint);
        getStrokeStyle(seriesIndex, item).apply(paint);
        shape.draw(canvas, paint);
    }

    protected void drawMarker(Canvas canvas, Paint paint, int pass, int seriesIndex, int item,
            Path path) {
        getStrokeColor(seriesIndex, item).updatePaint(paint);
        getStrokeStyle(seriesIndex, item).apply(paint);
        canvas.drawPath(path, paint);
    }

    /** The pixel of an item: x along the x axis' edge, y along the y axis' edge. */
    private PointF toPoint(SeriesSpec series, ChartData data, int seriesIndex, int item,
            ValueAxis xAxis, ValueAxis yAxis, RectF area) {
        // Each axis converts its data value with the series' own scale for that axis.
        float x = (float) xAxis.toPixel(data.getX(seriesIndex, item), area, series.getXScale());
        float y = (float) yAxis.toPixel(data.getY(seriesIndex, item), area, series.getYScale());
        // In a horizontal plot the x axis runs vertically, so the two pixels trade places.
        return series.getOrientation() == Orientation.HORIZONTAL ? new PointF(y, x)
                : new PointF(x, y);
    }

    /**
     * Final: subclasses change the x range through createModel.
     */
    @Override
    public final RenderPlan getValueRange(ChartData data) {
        return createModel(data);
    }

    public RenderPlan createModel(ChartData data) {
        return data == null ? null : DataRanges.ofValues(data, false);
    }

    /**
     * Final: subclasses change the y range through createSeries, which can call buildSeries with
     * interval true to pass that on to DataRanges.ofPositions.
     */
    @Override
    public final RenderPlan getPositionRange(ChartData data) {
        return createSeries(data);
    }

    public RenderPlan createSeries(ChartData data) {
        return buildSeries(data, false);
    }

    protected RenderPlan buildSeries(ChartData data, boolean interval) {
        return buildPlan(data, interval);
    }
}
