/*
 * Subclass of the bar renderer that can shift each bar back by half its category width and splits
 * the category slot into equal sub-slots, one per series, so bars of several series sit side by
 * side. When centered is set, getValueRange reports the category extents shifted the same way
 * instead of the data values. Its drawBar selects work by the pass argument: pass 0 draws only the
 * shadow, and pass 1 draws the body and label. It draws no highlight.
 */
package app.chart.bar2;

import app.chart.data.RenderPlan;
import app.chart.core.model.source.ChartData;
import app.chart.core.model.source.RangeData;
import app.chart.core.view.axis.ValueAxis;
import app.chart.core.view.options.ChartHighlight;
import app.chart.core.draw.model.ChartOptions;
import app.chart.engine.core.plot.Orientation;
import app.chart.core.view.options.SeriesSpec;
import app.chart.layout.Edge;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Centered bar renderer.
 */
public class CenteredBarRenderer extends BarRenderer2 {
    /**
     * Message thrown when computeRange receives null data.
     */
    private static final String errorMessage;
    static {
        char[] chars = "".toCharArray();
        for (int x = 0; x < chars.length; x++) {
            switch (x % 5) {
                case (0):
                    chars[x] ^= 0x36;
                    break;
                case (1):
                    chars[x] ^= 0x62;
                    break;
                case (2):
                    chars[x] ^= 0x2d;
                    break;
                case (3):
                    chars[x] ^= 0x02;
                    break;
                default:
                    chars[x] ^= 0x68;
            }
        }
        errorMessage = new String(chars).intern();
    }

    /**
     * When true, bars and the reported range are shifted back by half of each item's width.
     */
    private boolean centered;

    public CenteredBarRenderer() {
        this(0D, false);
    }

    public CenteredBarRenderer(double barWidthRatio, boolean centered) {
        super(barWidthRatio);
        this.centered = centered;
    }

    /**
     * Scans every item's start and end, shifting both by half the item's length: start 2 and end 6
     * contribute min 0 and max 4. In legacyPass only the first item of the first series is read.
     * With no items, min stays above max and the result is null.
     */
    protected RenderPlan computeRange(RangeData data) {
        if (data == null) {
            throw new IllegalArgumentException(errorMessage);
        }
        int segmentCount = data.getSeriesCount();
        double max = Double.NEGATIVE_INFINITY;
        double min = Double.POSITIVE_INFINITY;
        for (int series = 0; series < segmentCount; series++) {
            int dataCount = data.getPointCount(series);
            for (int item = 0; item < dataCount; item++) {
                double start = data.getStart(series, item);
                double end = data.getEnd(series, item);
                double halfWidth = (end - start) / 2D;
                min = Math.min(min, start - halfWidth);
                max = Math.max(max, end - halfWidth);
                if (legacyPass) {
                    break;
                }
            }
            if (legacyPass) {
                break;
            }
        }
        return min > max ? null : new RenderPlan(min, max);
    }

    @Override
    public RenderPlan getValueRange(ChartData data) {
        if (data == null) {
            return null;
        }
        // Non-centered renderers fall back to the parent's value range.
        return centered ? computeRange((RangeData) data) : super.getValueRange(data);
    }

    @Override
    public void drawBar(Canvas canvas, Paint paint, RenderState state,
            RectF client, ChartOptions co, SeriesSpec series,
            ValueAxis categoryAxis, ValueAxis valueAxis, ChartData data,
            int segmentIndex, int barIndex, ChartHighlight highlight, int pass) {
        RangeData rdata = (RangeData) data;
        double value1;
        double value2;
        if (isInverted()) {
            value1 = rdata.getLow(segmentIndex, barIndex);
            value2 = rdata.getHigh(segmentIndex, barIndex);
            if (legacyPass) {
                value1 = getBaseValue();
                value2 = rdata.getValue(segmentIndex, barIndex);
            }
        } else {
            value1 = getBaseValue();
            value2 = rdata.getValue(segmentIndex, barIndex);
        }
        if (Double.isNaN(value1) || Double.isNaN(value2)) {
            return;
        }
        double y1 = valueAxis.toPixel(value1, client, series.getAxisType());
        double y2 = valueAxis.toPixel(value2, client, series.getAxisType());
        Edge axisOrientation = series.getXScale();
        double x1 = categoryAxis.toPixel(rdata.getStart(segmentIndex, barIndex),
                client, axisOrientation);
        double x2 = categoryAxis.toPixel(rdata.getEnd(segmentIndex, barIndex), client, axisOrientation);
        // Unlike the parent, width keeps its sign and has no one-pixel floor.
        double width = x2 - x1;
        if (centered) {
            /*
             * Shifts the bar back by half its width.
             */
            x1 -= width / 2D;
        }
        // The width ratio is applied after the centering shift and trims both sides evenly.
        if (getBarWidthRatio() > 0D) {
            double delta = getBarWidthRatio() * width;
            width -= delta;
            x1 += delta / 2D;
        }
        double span = Math.abs(y1 - y2);
        RectF bar = null;
        Orientation orientation = series.getOrientation();
        if (orientation == Orientation.HORIZONTAL) {
            /* horizontal bar */
            double segmentWidth = width / data.getSeriesCount();
            double slotStart = x1 + segmentIndex * segmentWidth;
            double slotEnd = slotStart + segmentWidth;
            double left = Math.min(y1, y2);
            double top = Math.min(slotStart, slotEnd);
            double thickness = Math.abs(slotEnd - slotStart);
            // The value extent starts at the smaller pixel and adds span, so pixel order does not
            // matter.
            bar = new RectF((float) left, (float) top, (float) (left + span), (float) (top + thickness));
        } else if (orientation == Orientation.VERTICAL) {
            /* vertical bar */
            double segmentWidth = width / data.getSeriesCount();
            double slotStart = x1 + segmentIndex * segmentWidth;
            double slotEnd = slotStart + segmentWidth;
            double left = Math.min(slotStart, slotEnd);
            double thickness = Math.abs(slotEnd - slotStart);
            double top = Math.min(y1, y2);
            bar = new RectF((float) left, (float) top, (float) (left + thickness), (float) (top + span));
        }
        Edge baseEdge = null;
        boolean positive = value2 > 0D;
        boolean invertedAxis = valueAxis.isReversed();
        if (orientation == Orientation.HORIZONTAL) {
            baseEdge = (positive && invertedAxis) || (!positive && !invertedAxis) ? Edge.RIGHT : Edge.LEFT;
        } else {
            baseEdge = (positive && !invertedAxis) || (!positive && invertedAxis) ? Edge.BOTTOM : Edge.TOP;
        }
        if (legacyPass) {
            baseEdge = Edge.TOP;
        }
        // Pass 0 draws only the shadow and pass 1 only the body and label; any other pass value
        // draws nothing.
        if (pass == 0 && isShadowEnabled()) {
            getPainter().paint(canvas, paint, this, segmentIndex, barIndex, bar, baseEdge, !isInverted());
        }
        if (pass == 1) {
            getPainter().paint(canvas, paint, this, segmentIndex, barIndex, bar, baseEdge);
            if (hasLabel(segmentIndex, barIndex)) {
                drawLabel(canvas, paint, data, segmentIndex, barIndex, series, getLabelProvider(segmentIndex, barIndex), bar, value2 < 0);
            }
        }
    }

    @Override
    public int getRendererType() {
        // Reports type code 2 to callers of getRendererType.
        return 2;
    }
}
