/*
 * Draws each point of a range series as a rectangle. The rectangle runs from a base value to the
 * point's value, or from its low to its high when inverted. drawBar converts the value and
 * category extents to pixels through the two axes and narrows the bar by barWidthRatio. It then
 * picks the base edge from the value's sign and the axis direction and passes the rectangle to a
 * BarShapePainter, once with a shadow flag when shadows are on and once plainly, before drawing an
 * optional label and the highlight. Each constructor copies the class-wide default painter and
 * shadow flag, so changing those affects only renderers built afterwards.
 */
package app.chart.bar2;

import app.chart.data.RenderPlan;
import app.chart.core.model.source.ChartData;
import app.chart.core.model.source.RangeData;
import app.chart.data.range.DataRanges;
import app.chart.shape.ShapeHolder;
import app.chart.shape.ShapeItem;
import app.chart.shape.StrokeStyle;
import app.chart.core.view.axis.ValueAxis;
import app.chart.shape.label.LabelPosition;
import app.chart.shape.label.LabelProvider;
import app.chart.shape.label.LabelStyle;
import app.chart.core.view.options.ChartHighlight;
import app.chart.core.draw.model.ChartOptions;
import app.chart.engine.core.plot.Orientation;
import app.chart.core.view.options.SeriesSpec;
import app.chart.text.TextPainter;
import app.chart.util.DefaultValueFormatter;
import app.chart.layout.Edge;
import app.chart.util.ValueFormatter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.veltalix.android.chart.AndroidColor;

/**
 * Bar renderer.
 */
public class BarRenderer2 extends AbstractRenderer implements BarPainter {
    /**
     * Holds the messages for setter argument errors: index 0 is thrown for a null painter and
     * index 1 for a null shape.
     */
    private static final String[] errorMessages;

    /**
     * Painter copied into each new renderer. setDefaultPainter rejects null, and the static block
     * assigns a non-null instance, so constructors never receive null here.
     */
    private static BarShapePainter defaultPainter;

    /**
     * Copied into shadowEnabled of each renderer at construction.
     */
    private static boolean defaultPainterEnabled;

    static {
        String[] messages = new String[2];
        char[] chars = "".toCharArray();
        for (int x = 0; x < chars.length; x++) {
            switch (x % 5) {
                case (0):
                    chars[x] ^= 0x35;
                    break;
                case (1):
                    chars[x] ^= 0x16;
                    break;
                case (2):
                    chars[x] ^= 0x02;
                    break;
                case (3):
                    chars[x] ^= 0x44;
                    break;
                default:
                    chars[x] ^= 0x0c;
            }
        }
        messages[0] = new String(chars).intern();
        chars = "".toCharArray();
        for (int x = 0; x < chars.length; x++) {
            switch (x % 5) {
                case (0):
                    chars[x] ^= 0x35;
                    break;
                case (1):
                    chars[x] ^= 0x16;
                    break;
                case (2):
                    chars[x] ^= 0x02;
                    break;
                case (3):
                    chars[x] ^= 0x44;
                    break;
                default:
                    chars[x] ^= 0x0c;
            }
        }
        messages[1] = new String(chars).intern();
        errorMessages = messages;
        defaultPainter = new DefaultBarShapePainter();
        defaultPainterEnabled = true;
    }

    public static BarShapePainter getDefaultPainter() {
        return defaultPainter;
    }

    public static boolean isDefaultPainterEnabled() {
        return defaultPainterEnabled;
    }

    /**
     * Rejects null. The new painter reaches only renderers built afterwards, because existing ones
     * keep the reference they copied at construction.
     */
    public static void setDefaultPainter(BarShapePainter painter) {
        if (painter == null) {
            throw new IllegalArgumentException(errorMessages[0]);
        }
        defaultPainter = painter;
    }

    public static void setDefaultPainterEnabled(boolean enabled) {
        defaultPainterEnabled = enabled;
    }

    /**
     * Fraction of the category slot width removed from the bar, split evenly between both sides;
     * values at or below zero keep the full width.
     */
    private double barWidthRatio;

    /**
     * Value the bar grows from when not inverted, and also in legacyPass.
     */
    private double baseValue;

    /**
     * When true, bars span each point's low to high instead of base to value, and getPositionRange
     * passes the flag to DataRanges.
     */
    private boolean inverted;

    private ValueFormatter labelFormatter;

    private boolean showBorder;

    /**
     * Marker shape attached to the items built by createPoint; being transient, it is skipped by
     * default Java serialization.
     */
    private transient ShapeHolder shape;

    private BarShapePainter painter;

    /**
     * When true, drawBar makes an extra painter call with a shadow flag before drawing the body.
     */
    private boolean shadowEnabled;

    private double gapWidth;

    private double overlapWidth;

    private LabelStyle positiveLabel;

    private LabelStyle negativeLabel;

    /**
     * Fraction in [0, 1] that places the bar relative to the point's base value along the category
     * axis; values outside that range turn the placement off.
     */
    private double stackOffset;

    public BarRenderer2() {
        this(0D);
    }

    public BarRenderer2(double barWidthRatio) {
        super();
        this.barWidthRatio = barWidthRatio;
        this.baseValue = 0D;
        this.inverted = false;
        this.labelFormatter = new DefaultValueFormatter();
        this.showBorder = false;
        // The default marker is a 6 by 10 rectangle centered on the origin.
        this.shape = new ShapeHolder(new RectF(-3, -5, 3, 5));
        // Takes the class defaults as they are now, so later changes to them do not reach this
        // instance.
        this.painter = getDefaultPainter();
        this.shadowEnabled = isDefaultPainterEnabled();
        this.gapWidth = 4D;
        this.overlapWidth = 4D;
        // Negative, so drawBar ignores the stack offset until it is set into [0, 1].
        this.stackOffset = -1D;
    }

    /*
     * Positions are clock positions around the center of the bar, either just
     * inside or just outside its bounds.
     */
    private PointF computeLabelPoint(LabelPosition position, RectF bounds,
            Orientation axisOrientation) {
        // Inside points move inward by the offset and outside points move outward: for example,
        // left 10 and right 50 with offset 4 give leftIn 14 and rightOut 54. A null or unmatched
        // position leaves the result null.
        PointF point = null;
        float offset = (float) getLabelOffset();
        float leftOut = bounds.left - offset;
        float left = bounds.left;
        float leftIn = bounds.left + offset;
        float cx = bounds.centerX();
        float rightIn = bounds.right - offset;
        float right = bounds.right;
        float rightOut = bounds.right + offset;
        float bottomOut = bounds.bottom + offset;
        float bottom = bounds.bottom;
        float bottomIn = bounds.bottom - offset;
        float cy = bounds.centerY();
        float topIn = bounds.top + offset;
        float top = bounds.top;
        float topOut = bounds.top - offset;
        if (position == LabelPosition.CENTER) {
            point = new PointF(cx, cy);
        } else if (position == LabelPosition.INSIDE_1_OCLOCK) {
            // 1 and 2 o'clock both use the inner top-right corner; 4 and 5, 7 and 8, and 10 and 11
            // likewise share inner corners.
            point = new PointF(rightIn, topIn);
        } else if (position == LabelPosition.INSIDE_2_OCLOCK) {
            point = new PointF(rightIn, topIn);
        } else if (position == LabelPosition.INSIDE_3_OCLOCK) {
            point = new PointF(rightIn, cy);
        } else if (position == LabelPosition.INSIDE_4_OCLOCK) {
            point = new PointF(rightIn, bottomIn);
        } else if (position == LabelPosition.INSIDE_5_OCLOCK) {
            point = new PointF(rightIn, bottomIn);
        } else if (position == LabelPosition.INSIDE_6_OCLOCK) {
            point = new PointF(cx, bottomIn);
        } else if (position == LabelPosition.INSIDE_7_OCLOCK) {
            point = new PointF(leftIn, bottomIn);
        } else if (position == LabelPosition.INSIDE_8_OCLOCK) {
            point = new PointF(leftIn, bottomIn);
        } else if (position == LabelPosition.INSIDE_9_OCLOCK) {
            point = new PointF(leftIn, cy);
        } else if (position == LabelPosition.INSIDE_10_OCLOCK) {
            point = new PointF(leftIn, topIn);
        } else if (position == LabelPosition.INSIDE_11_OCLOCK) {
            point = new PointF(leftIn, topIn);
        } else if (position == LabelPosition.INSIDE_12_OCLOCK) {
            point = new PointF(cx, topIn);
        } else if (position == LabelPosition.OUTSIDE_1_OCLOCK) {
            // Outside corner hours differ: 1 o'clock sits above the right edge, while 2 o'clock
            // sits beside the top edge, to its right.
            point = new PointF(right, topOut);
        } else if (position == LabelPosition.OUTSIDE_2_OCLOCK) {
            point = new PointF(rightOut, top);
        } else if (position == LabelPosition.OUTSIDE_3_OCLOCK) {
            point = new PointF(rightOut, cy);
        } else if (position == LabelPosition.OUTSIDE_4_OCLOCK) {
            point = new PointF(rightOut, bottom);
        } else if (position == LabelPosition.OUTSIDE_5_OCLOCK) {
            point = new PointF(right, bottomOut);
        } else if (position == LabelPosition.OUTSIDE_6_OCLOCK) {
            point = new PointF(cx, bottomOut);
        } else if (position == LabelPosition.OUTSIDE_7_OCLOCK) {
            point = new PointF(left, bottomOut);
        } else if (position == LabelPosition.OUTSIDE_8_OCLOCK) {
            point = new PointF(leftOut, bottom);
        } else if (position == LabelPosition.OUTSIDE_9_OCLOCK) {
            point = new PointF(leftOut, cy);
        } else if (position == LabelPosition.OUTSIDE_10_OCLOCK) {
            point = new PointF(leftOut, top);
        } else if (position == LabelPosition.OUTSIDE_11_OCLOCK) {
            point = new PointF(left, topOut);
        } else if (position == LabelPosition.OUTSIDE_12_OCLOCK) {
            point = new PointF(cx, topOut);
        }
        return point;
    }

    /**
     * CENTER counts as inside, so drawLabel applies its fit test to centered labels as well.
     */
    private boolean isInsideLabelPosition(LabelPosition position) {
        return position == LabelPosition.CENTER
                || position == LabelPosition.INSIDE_1_OCLOCK
                || position == LabelPosition.INSIDE_2_OCLOCK
                || position == LabelPosition.INSIDE_3_OCLOCK
                || position == LabelPosition.INSIDE_4_OCLOCK
                || position == LabelPosition.INSIDE_5_OCLOCK
                || position == LabelPosition.INSIDE_6_OCLOCK
                || position == LabelPosition.INSIDE_7_OCLOCK
                || position == LabelPosition.INSIDE_8_OCLOCK
                || position == LabelPosition.INSIDE_9_OCLOCK
                || position == LabelPosition.INSIDE_10_OCLOCK
                || position == LabelPosition.INSIDE_11_OCLOCK
                || position == LabelPosition.INSIDE_12_OCLOCK;
    }

    @Override
    public ShapeItem createPoint(int seriesIndex, int dataIndex) {
        // Returns null when there is no series spec or no data at seriesIndex. Otherwise the
        // item's text comes from the text formatter, with optional alternate text from the alt
        // formatter.
        SeriesSpec series = getSeries();
        if (series != null) {
            ChartData data = series.getData(seriesIndex);
            if (data != null) {
                String category = getTextFormatter().format(data, dataIndex);
                String info = null;
                if (getAltFormatter() != null) {
                    info = getAltFormatter().format(data, dataIndex);
                }
                ShapeItem item = null;
                AndroidColor fillColor = getFillColor(dataIndex);
                AndroidColor strokeColor = getBorderColor(dataIndex);
                StrokeStyle stroke = getStrokeStyle(dataIndex);
                // The stroke style and border color are given to the item only when showBorder is
                // set.
                if (showBorder) {
                    item = new ShapeItem(category, category, info, shape,
                            fillColor, stroke, strokeColor);
                } else {
                    item = new ShapeItem(category, category, info, shape,
                            fillColor);
                }
                item.setFillStyle(getFillStyle(dataIndex));
                AndroidColor overrideColor = getOverrideColor(dataIndex);
                if (overrideColor != null) {
                    item.setOverrideColor(overrideColor);
                }
                /* Adds the data point details to the shape. */
                item.setData(data);
                item.setSeriesIndex(seriesIndex);
                item.setValue(data.getValueAt(dataIndex));
                item.setPointIndex(dataIndex);
                if (getLabelFormatter() != null) {
                    item.setLabelFormatter(getLabelFormatter());
                }
                return item;
            }
        }
        return null;
    }

    @Override
    public RenderState createAnimator(Canvas canvas, Paint paint,
            RectF client, SeriesSpec series, ChartData data, ChartOptions options) {
        // The state's base model comes from the animation of the series that holds data, built
        // from baseValue and the client rectangle.
        BarRenderState state = new BarRenderState(this, options);
        state.setBase(series.getAnimation(series.indexOf(data)).createModel(baseValue, client,
                series.getAxisType()));
        return state;
    }

    @Override
    public RenderPlan getValueRange(ChartData data) {
        // Null data gives a null range; otherwise the range is computed over the data values.
        return data != null ? DataRanges.ofValues(data, true) : null;
    }

    public void setLabelFormatter(ValueFormatter labelFormatter) {
        this.labelFormatter = labelFormatter;
        invalidate();
    }

    @Override
    public void drawBar(Canvas canvas, Paint paint, RenderState state,
            RectF client, ChartOptions co, SeriesSpec series,
            ValueAxis categoryAxis, ValueAxis valueAxis, ChartData data,
            int segmentIndex, int barIndex, ChartHighlight highlight, int pass) {
        // Every early return below comes before any painting: a hidden point, a NaN value, or a
        // value or category extent outside the axis range. A skipped bar therefore draws no body,
        // label or highlight.
        if (!isVisible(segmentIndex, barIndex))
            return;
        // The cast requires data that supplies low, high, value, start, end and base per point.
        RangeData rdata = (RangeData) data;
        double value1;
        double value2;
        if (inverted) {
            value1 = rdata.getLow(segmentIndex, barIndex);
            value2 = rdata.getHigh(segmentIndex, barIndex);
            // In legacyPass the inverted branch falls back to base-to-value, like the non-inverted
            // one.
            if (legacyPass) {
                value1 = baseValue;
                value2 = rdata.getValue(segmentIndex, barIndex);
            }
        } else {
            value1 = baseValue;
            value2 = rdata.getValue(segmentIndex, barIndex);
        }
        if (Double.isNaN(value1) || Double.isNaN(value2)) {
            return;
        }
        // The two values are ordered before the range test so contains always receives the lower
        // one first; for example, base 0 and value -5 test contains(-5, 0).
        boolean validValue = value1 <= value2 ? valueAxis.getRange().contains(value1, value2)
                : valueAxis.getRange().contains(value2, value1);
        if (!validValue)
            return;
        double y1 = valueAxis.toPixel(value1, client, series.getAxisType());
        double y2 = valueAxis.toPixel(value2, client, series.getAxisType());
        // min and max are the pixel bounds whichever way the axis runs.
        double min = Math.min(y1, y2);
        double max = Math.max(y1, y2);
        /* Category extent of the bar. */
        double start = rdata.getStart(segmentIndex, barIndex);
        if (Double.isNaN(start))
            return;
        double end = rdata.getEnd(segmentIndex, barIndex);
        if (Double.isNaN(end))
            return;
        validValue = start <= end ? categoryAxis.getRange().contains(start, end)
                : categoryAxis.getRange().contains(end, start);
        if (!validValue)
            return;
        // With an offset in [0, 1], the bar keeps its length but moves so the base value sits that
        // fraction into it: base 10, length 4 and offset 0.5 give start 8 and end 12.
        if (stackOffset >= 0 && stackOffset <= 1D) {
            double x = rdata.getBase(segmentIndex, barIndex);
            double length = end - start;
            start = x - stackOffset * length;
            end = length + start;
        }
        Edge axisOrientation = series.getXScale();
        double x1 = categoryAxis.toPixel(start, client, axisOrientation);
        double x2 = categoryAxis.toPixel(end, client, axisOrientation);
        // Width has a one-pixel floor, so a zero-length category extent still draws.
        double width = Math.max(1D, Math.abs(x2 - x1));
        double barStart = Math.min(x1, x2);
        // For example, width 40 with ratio 0.25 removes 10 pixels, leaving 30 that start 5 pixels
        // further in.
        if (getBarWidthRatio() > 0D) {
            double delta = getBarWidthRatio() * width;
            width -= delta;
            barStart += delta / 2D;
        }
        RectF bar = null;
        Orientation orientation = series.getOrientation();
        // Only the value direction is clipped to the client area, not the category direction. An
        // orientation other than these two leaves bar null.
        if (orientation == Orientation.HORIZONTAL) {
            /* horizontal bar */
            min = Math.max(min, client.left);
            max = Math.min(max, client.right);
            bar = new RectF((float) min, (float) barStart, (float) max, (float) (barStart + width));
        } else if (orientation == Orientation.VERTICAL) {
            /* vertical bar */
            min = Math.max(min, client.top);
            max = Math.min(max, client.bottom);
            bar = new RectF((float) barStart, (float) min, (float) (barStart + width), (float) max);
        }
        Edge baseEdge = null;
        // Zero counts as non-positive.
        boolean positive = value2 > 0D;
        boolean invertedAxis = valueAxis.isReversed();
        // The base edge is the side the bar grows from: a positive vertical bar on a non-reversed
        // axis grows from the bottom, and reversing either the sign or the axis flips it.
        if (orientation == Orientation.HORIZONTAL) {
            baseEdge = (positive && invertedAxis) || (!positive && !invertedAxis) ? Edge.RIGHT : Edge.LEFT;
        } else {
            baseEdge = (positive && !invertedAxis) || (!positive && invertedAxis) ? Edge.BOTTOM : Edge.TOP;
        }
        if (legacyPass) {
            baseEdge = Edge.TOP;
        }
        // The shadow call passes !inverted as its extra argument and runs first, so the body is
        // drawn on top of it.
        if (isShadowEnabled()) {
            painter.paint(canvas, paint, this, segmentIndex, barIndex, bar, baseEdge, !this.inverted);
        }
        painter.paint(canvas, paint, this, segmentIndex, barIndex, bar, baseEdge);
        if (hasLabel(segmentIndex, barIndex)) {
            // value2 < 0 sends the label down the negative-value path in drawLabel.
            drawLabel(canvas, paint, data, segmentIndex, barIndex, series, getLabelProvider(segmentIndex, barIndex), bar, value2 < 0);
        }
        // The highlight is anchored at the category midpoint and the point's own value, not at the
        // clipped bar edge.
        double xValue = (start + end) / 2D;
        double yValue = data.getValue(segmentIndex, barIndex);
        double ox = categoryAxis.toPixel(xValue, client, axisOrientation);
        double oy = valueAxis.toPixel(yValue, client, series.getAxisType());
        drawHighlight(highlight, xValue, yValue, series.getCategoryOffset(categoryAxis),
                series.getValueOffset(valueAxis), ox, oy, series.getOrientation());
    }

    protected void drawLabel(Canvas canvas, Paint paint, ChartData data,
            int segmentIndex, int valueIndex, SeriesSpec series,
            LabelProvider labelProvider, RectF bounds, boolean negativeValue) {
        // Nothing is drawn when there is no provider or when it returns null text.
        if (labelProvider == null) {
            return;
        }
        String text = labelProvider.getText(data, segmentIndex, valueIndex);
        if (text == null) {
            return;
        }
        // The fill and then the border paint style are applied to the shared paint before
        // measuring, so measuring and drawing use the same settings.
        getFillPaintStyle(segmentIndex, valueIndex).updatePaint(paint);
        getBorderPaintStyle(segmentIndex, valueIndex).updatePaint(paint);
        LabelStyle style = null;
        // Non-negative values start from getOutsideLabel and negative ones from getInsideLabel.
        if (!negativeValue) {
            style = getOutsideLabel(segmentIndex, valueIndex);
        } else {
            style = getInsideLabel(segmentIndex, valueIndex);
        }
        LabelPosition position = style.getPosition();
        Orientation axisOrientation = series.getOrientation();
        PointF point = computeLabelPoint(position, bounds, axisOrientation);
        // Inside placements are measured first. If the text rectangle does not fit fully within
        // the bar, the style switches to positiveLabel (negativeLabel in legacyPass), or to
        // negativeLabel for negative values, and the point is recomputed. If that replacement
        // style is null, no label is drawn.
        if (isInsideLabelPosition(position)) {
            /*
             * Measures label string, position, size, padding and rotate in advanced to
             * check label is located into the dervied bounds.
             */
            RectF measuredRect = TextPainter.measure(text, canvas, paint, point.x, point.y,
                    style.getSize(), style.getPadding(), style.getAngle());
            if (measuredRect != null
                    && !bounds.contains(measuredRect)) {
                /*
                 * If inside label does not fit into bounds, the prior label is switched and
                 * computes the new point.
                 */
                if (!negativeValue) {
                    style = getPositiveLabel();
                    if (legacyPass) {
                        style = getNegativeLabel();
                    }
                } else {
                    style = getNegativeLabel();
                }
                if (style != null) {
                    point = computeLabelPoint(style.getPosition(), bounds,
                            axisOrientation);
                }
            }
        }
        if (style != null) {
            TextPainter.drawText(text, canvas, paint, point.x, point.y,
                    style.getSize(), style.getPadding(), style.getAngle());
        }
    }

    @Override
    public RenderPlan getPositionRange(ChartData data) {
        // Null data gives a null range; otherwise the inverted flag is passed on to DataRanges.
        return data != null ? DataRanges.ofPositions(data, inverted) : null;
    }

    public void setBaseValue(double value) {
        this.baseValue = value;
        invalidate();
    }

    /**
     * Rejecting null with errorMessages[0] keeps painter non-null for drawBar.
     */
    public void setPainter(BarShapePainter painter) {
        if (painter == null) {
            throw new IllegalArgumentException(errorMessages[0]);
        }
        this.painter = painter;
        invalidate();
    }

    /**
     * A null shape is rejected with errorMessages[1].
     */
    public void setShape(ShapeHolder shape) {
        if (shape == null) {
            throw new IllegalArgumentException(errorMessages[1]);
        }
        this.shape = shape;
        invalidate();
    }

    public void setBarWidthRatio(double value) {
        this.barWidthRatio = value;
        invalidate();
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void setGapWidth(double value) {
        gapWidth = value;
        invalidate();
    }

    public void setOverlapWidth(double value) {
        overlapWidth = value;
        invalidate();
    }

    public void setPositiveLabel(LabelStyle label) {
        positiveLabel = label;
        invalidate();
    }

    public void setStackOffset(double value) {
        stackOffset = value;
        invalidate();
    }

    public void setNegativeLabel(LabelStyle label) {
        negativeLabel = label;
        invalidate();
    }

    public boolean isInverted() {
        return inverted;
    }

    public double getBarWidthRatio() {
        return barWidthRatio;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public ValueFormatter getLabelFormatter() {
        return labelFormatter;
    }

    public ShapeHolder getShape() {
        return shape;
    }

    public LabelStyle getPositiveLabel() {
        return positiveLabel;
    }

    public void setInverted(boolean inverted) {
        // Only calls invalidate when the flag actually changes, unlike the other setters.
        if (this.inverted != inverted) {
            this.inverted = inverted;
            invalidate();
        }
    }

    public LabelStyle getNegativeLabel() {
        return negativeLabel;
    }

    public void setShowBorder(boolean flag) {
        this.showBorder = flag;
        invalidate();
    }

    public BarShapePainter getPainter() {
        return painter;
    }

    public void setShadowEnabled(boolean enabled) {
        shadowEnabled = enabled;
        invalidate();
    }

    public boolean isShadowEnabled() {
        return shadowEnabled;
    }

    public double getGapWidth() {
        return gapWidth;
    }

    public double getOverlapWidth() {
        return overlapWidth;
    }

    public double getStackOffset() {
        return stackOffset;
    }
}
