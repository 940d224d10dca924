/*
 * Draws candlestick-style bars. For each sample it reads x, high, low, open and close from BarData
 * and maps them to pixels with the series axes. It then draws the wicks, a filled body and an
 * outlined body, plus an optional translucent volume bar behind them. createAnimator must run
 * before drawBar, because it stores unitPixels and, when the background is shown, maxVolume, and
 * drawBar reads both. Bar width comes from fixedWidth when that is positive, otherwise from
 * widthMode, scaled by widthRatio and padding and capped by unitPixels. Most setters fire a change
 * only when the value differs, but the colour setters and setSampleStep always fire.
 */
package app.chart.bar2;

import app.chart.shape.LineShape;
import app.chart.shape.PaintState;
import app.chart.core.view.axis.ValueAxis;
import app.chart.core.view.options.ChartHighlight;
import app.chart.core.draw.model.ChartOptions;
import app.chart.engine.core.plot.Orientation;
import app.chart.core.view.options.SeriesSpec;
import chart.label.DefaultRendererOptions;
import chart.label.RendererOptions;
import app.chart.layout.Edge;
import app.chart.data.RenderPlan;
import app.chart.core.plot.data.BarData;
import app.chart.core.model.source.ChartData;
import app.chart.core.model.source.RangeData;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.veltalix.android.chart.AndroidColor;

public class BarRenderer extends AbstractRenderer implements BarPainter {
    /**
     * EQUAL_SPLIT divides the bounds by the sample count. MIN_GAP uses the smallest pixel distance
     * between neighbouring x values. FROM_DATA uses each sample's own start-to-end x span.
     */
    public static final int WIDTH_EQUAL_SPLIT = 0, WIDTH_MIN_GAP = 1, WIDTH_FROM_DATA = 2;

    private double fixedWidth;
    /**
     * By default a bar takes 9/14, about 0.643, of the slot that is measured for it.
     */
    private double widthRatio = 9 / 14d;
    private double padding = 0d;
    /**
     * This step is in x-axis units. createAnimator turns it into unitPixels, which caps every
     * measured bar width.
     */
    private double sampleStep = 72e6;
    private boolean backgroundVisible;
    private transient AndroidColor backgroundColor;
    private transient AndroidColor positiveColor;
    private transient AndroidColor negativeColor;
    private boolean useSecondaryColor;
    private int widthMode = WIDTH_EQUAL_SPLIT;
    /**
     * Recomputed by createAnimator when the background is visible. drawBar divides each volume by
     * it to get the bar's length.
     */
    private transient double maxVolume;
    /**
     * Pixel width of one sampleStep, written in createAnimator and used as an upper bound on bar
     * widths in drawBar.
     */
    private double unitPixels;

    public BarRenderer() {
        // A width of -1 means no fixed width, because drawBar uses fixedWidth only when it is
        // greater than 0.
        this(-1d);
    }

    public BarRenderer(double width) {
        this(width, true, new DefaultRendererOptions());
    }

    public BarRenderer(double fixedWidth, boolean showBackground, RendererOptions options) {
        super();
        // Options are set first, so the base renderer has them before the fields below are filled
        // in.
        setOptions(options);
        this.fixedWidth = fixedWidth;
        this.backgroundVisible = showBackground;
        this.backgroundColor = AndroidColor.gray;
        this.positiveColor = AndroidColor.green;
        this.negativeColor = AndroidColor.red;
        this.useSecondaryColor = false;
    }

    // Removes the XOR masking from a string constant.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 85;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    public double getFixedWidth() {
        return fixedWidth;
    }

    @Override
    public RenderState createAnimator(Canvas canvas, Paint painter, RectF bounds, SeriesSpec series,
            ChartData plot, ChartOptions options) {
        // With flowFlag false the loops below scan every sample of every series. With it true,
        // only the first sample of the first series is read.
        boolean flag = AbstractRenderer.flowFlag;
        ValueAxis axis = series.getXAxis();
        double origin = axis.getMinimum();
        double next = sampleStep + origin;
        Edge direction = series.getXOrientation();
        double originPixel = axis.toPixel(origin, bounds, direction);
        double nextPixel = axis.toPixel(next, bounds, direction);
        // pixel width of one sample step on the x axis
        unitPixels = Math.abs(nextPixel - originPixel);
        if (backgroundVisible) {
            BarData data = (BarData) plot;
            // Resetting before the scan keeps a maximum from earlier data from carrying over.
            maxVolume = 0d;
            for (int seriesIndex = 0; seriesIndex < data.getSeriesCount(); ++seriesIndex) {
                for (int sampleIndex = 0; sampleIndex < data.getSampleCount(seriesIndex); ++sampleIndex) {
                    double volume = data.getVolume(seriesIndex, sampleIndex);
                    if (volume > maxVolume) {
                        maxVolume = volume;
                    }
                    if (flag) {
                        break;
                    }
                }
                if (flag) {
                    break;
                }
            }
        }
        // The returned state carries only the options. The measured values stay in this renderer's
        // fields for drawBar to read.
        return new RenderState(options);
    }

    public void setWidthMode(int widthMode) {
        // Setting the same mode again fires no change event.
        if (this.widthMode != widthMode) {
            this.widthMode = widthMode;
            fireChanged();
        }
    }

    @Override
    public void drawBar(Canvas canvas, Paint painter, RenderState state, RectF bounds,
            ChartOptions options, SeriesSpec series, ValueAxis axisX, ValueAxis axisY, ChartData plot,
            int seriesIndex, int sampleIndex, ChartHighlight highlight, int pass) {
        boolean flag = AbstractRenderer.flowFlag;
        Orientation layout = series.getOrientation();
        boolean horizontal;
        // Only HORIZONTAL and VERTICAL series are drawn, and only while flowFlag is false. In any
        // other case the method returns before drawing anything.
        if (layout == Orientation.HORIZONTAL && !flag) {
            horizontal = true;
        } else if (layout == Orientation.VERTICAL && !flag) {
            horizontal = false;
        } else {
            return;
        }
        BarData data = (BarData) plot;
        double x = data.getX(seriesIndex, sampleIndex);
        double high = data.getHigh(seriesIndex, sampleIndex);
        double low = data.getLow(seriesIndex, sampleIndex);
        double open = data.getOpen(seriesIndex, sampleIndex);
        double close = data.getClose(seriesIndex, sampleIndex);
        Edge xEdge = series.getXOrientation();
        // pos is the bar's centre along the category axis. In horizontal layout it is used as a y
        // coordinate.
        double pos = axisX.toPixel(x, bounds, xEdge);
        Edge yEdge = series.getYScale();
        // The four price pixels are compared with min and max further down, so the method works
        // whichever direction the y axis runs.
        double highPixel = axisY.toPixel(high, bounds, yEdge);
        double lowPixel = axisY.toPixel(low, bounds, yEdge);
        double openPixel = axisY.toPixel(open, bounds, yEdge);
        double closePixel = axisY.toPixel(close, bounds, yEdge);

        // backWidth: width of the volume bar, w: width of the candle body
        double backWidth;
        double w;
        widths: {
            // A positive fixedWidth gives both the volume width and the body width and skips all
            // measuring.
            if (fixedWidth > 0d) {
                backWidth = fixedWidth;
                w = fixedWidth;
                if (!flag) {
                    break widths;
                }
            }
            double w0 = 0d;
            measured: {
                fromData: {
                    switch (widthMode) {
                        case WIDTH_EQUAL_SPLIT: {
                            int count = data.getSampleCount(seriesIndex);
                            if (horizontal) {
                                // Example: a vertical chart 600 px wide with 20 samples gives w0 =
                                // 30. Horizontal charts divide the height instead.
                                w0 = bounds.height() / count;
                                if (!flag) {
                                    break measured;
                                }
                            }
                            w0 = bounds.width() / count;
                            if (flag) {
                                break;
                            }
                            break measured;
                        }
                        // MIN_GAP falls out of the switch into the gap scan. FROM_DATA jumps past
                        // it to the range code. An unknown mode leaves w0 at 0.
                        case WIDTH_MIN_GAP:
                            break;
                        case WIDTH_FROM_DATA:
                            break fromData;
                        default:
                            break measured;
                    }
                    // smallest distance between neighbouring samples
                    int sampleCount = data.getSampleCount(seriesIndex);
                    // The scan starts from the full bounds width so that the first real gap
                    // replaces it. previousX of -1 marks that there is no earlier sample yet.
                    w0 = bounds.width();
                    double previousX = -1d;
                    for (int b = 0; b < sampleCount; b++) {
                        double xt = axisX.toPixel(data.getX(seriesIndex, b), bounds, xEdge);
                        if (previousX != -1d) {
                            // Example: x pixels 100, 130 and 150 give gaps of 30 and 20, so w0
                            // becomes 20.
                            w0 = Math.min(w0, Math.abs(xt - previousX));
                        }
                        if (flag) {
                            break;
                        }
                        previousX = xt;
                    }
                    if (!flag) {
                        break measured;
                    }
                }
                // In FROM_DATA mode the plot must also be a RangeData. w0 is the pixel span
                // between the sample's start x and end x.
                RangeData range = (RangeData) plot;
                double x0 = axisX.toPixel(range.getStartX(seriesIndex, sampleIndex),
                        bounds, series.getXOrientation());
                double x1 = axisX.toPixel(range.getEndX(seriesIndex, sampleIndex),
                        bounds, series.getXOrientation());
                w0 = Math.abs(x1 - x0);
            }
            // Example: w0=30, padding 0, ratio 9/14 and unitPixels 25 give scaled ≈ 19.29, so both
            // widths are 19.29. With w0=2, scaled ≈ 1.29, so backWidth is 1.29 and w is 3. The
            // minimums keep the volume bar at least 1 px and the body at least 3 px, unless
            // unitPixels is smaller. When w0 is 0, both widths fall to those minimums.
            double scaled = Math.min((w0 - 2d * padding) * widthRatio, unitPixels);
            backWidth = Math.max(Math.min(1, unitPixels), scaled);
            w = Math.max(Math.min(3, unitPixels), scaled);
        }

        AndroidColor color = getColor(seriesIndex, sampleIndex);
        AndroidColor secondaryColor = null;
        // The secondary colour is fetched only when it is enabled and is read only under the same
        // condition later.
        if (useSecondaryColor) {
            secondaryColor = getSecondaryColor(seriesIndex, sampleIndex);
        }
        // The stroke is applied once here and serves both the wick lines and the body outline.
        getStroke(seriesIndex, sampleIndex).apply(painter);
        if (backgroundVisible) {
            double v = data.getVolume(seriesIndex, sampleIndex);
            // The volume is cut to a whole number and then divided by maxVolume to get a fraction
            // of the plot extent. Example: 750.8 with a maximum of 1500 gives 750/1500 = 0.5, so
            // the bar covers half the bounds.
            v = (int) v;
            v /= maxVolume;
            double volumeStart;
            double volumeEnd;
            // Horizontal volume bars grow right from the left edge. Vertical ones grow up from the
            // bottom edge, because they are drawn from volumeEnd - volumeLength to volumeEnd.
            if (horizontal) {
                volumeStart = bounds.left;
                volumeEnd = bounds.right;
                if (flag) {
                    volumeStart = bounds.top;
                    volumeEnd = bounds.bottom;
                }
            } else {
                volumeStart = bounds.top;
                volumeEnd = bounds.bottom;
            }
            double volumeLength = v * (volumeEnd - volumeStart);
            getBackgroundColor().updatePaint(painter);
            // The Paint state is captured before applying MODE_SRC_OVER at 0.3f, and it is
            // restored after the volume bar, so the candle itself is drawn without that setting.
            PaintState savedPaint = PaintState.capture(painter);
            new PaintState(PaintState.MODE_SRC_OVER, 0.3f).apply(painter);
            painter.setStyle(Paint.Style.FILL);
            background: {
                if (horizontal) {
                    canvas.drawRect(new RectF((float) volumeStart, (float) (pos - backWidth / 2d),
                            (float) (volumeStart + volumeLength), (float) (backWidth / 2d + pos)), painter);
                    if (!flag) {
                        break background;
                    }
                }
                canvas.drawRect(new RectF((float) (pos - backWidth / 2d), (float) (volumeEnd - volumeLength),
                        (float) (backWidth / 2d + pos), (float) volumeEnd), painter);
            }
            savedPaint.apply(painter);
        }

        // Wicks take the secondary colour when it is enabled, otherwise the sample's main colour.
        if (useSecondaryColor) {
            secondaryColor.updatePaint(painter);
            if (flag) {
                color.updatePaint(painter);
            }
        } else {
            color.updatePaint(painter);
        }
        double bodyMax = Math.max(openPixel, closePixel);
        double bodyMin = Math.min(openPixel, closePixel);
        // Body limits are kept in pixels for drawing and in data values for deciding whether a
        // wick is needed.
        double openCloseMax = Math.max(open, close);
        double openCloseMin = Math.min(open, close);
        // The upper wick is drawn only when high lies above the body in data values. It runs from
        // the high pixel to bodyMax at the bar's centre line.
        upper: if (high > openCloseMax) {
            if (horizontal) {
                new LineShape(highPixel, pos, bodyMax, pos).draw(canvas, painter);
                if (!flag) {
                    break upper;
                }
            }
            new LineShape(pos, highPixel, pos, bodyMax).draw(canvas, painter);
        }
        // The lower wick is drawn only when low lies below the body in data values. It runs from
        // the low pixel to bodyMin.
        lower: if (low < openCloseMin) {
            if (horizontal) {
                new LineShape(lowPixel, pos, bodyMin, pos).draw(canvas, painter);
                if (!flag) {
                    break lower;
                }
            }
            new LineShape(pos, lowPixel, pos, bodyMin).draw(canvas, painter);
        }

        double range = Math.abs(highPixel - lowPixel);
        double rangeStart = Math.min(highPixel, lowPixel);
        RectF body;
        // The body spans the open and close pixels along the value axis and is w wide across it,
        // centred on pos.
        if (horizontal) {
            body = new RectF((float) bodyMin, (float) (pos - w / 2d), (float) bodyMax,
                    (float) (w / 2d + pos));
            new RectF((float) rangeStart, (float) (pos - w / 2d), (float) (rangeStart + range),
                    (float) (pos + w / 2d));
        } else {
            body = new RectF((float) (pos - w / 2d), (float) bodyMin, (float) (w / 2d + pos),
                    (float) bodyMax);
            new RectF((float) (pos - w / 2d), (float) rangeStart, (float) (pos + w / 2d),
                    (float) (rangeStart + range));
        }
        fill: {
            // A close above open uses positiveColor. Any other case, including close equal to
            // open, uses negativeColor. Example: open 10 and close 10 use the negative colour. A
            // null colour falls back to the sample's main colour.
            if (close > open) {
                if (positiveColor != null) {
                    positiveColor.updatePaint(painter);
                    if (flag) {
                        color.updatePaint(painter);
                    }
                } else {
                    color.updatePaint(painter);
                }
                painter.setStyle(Paint.Style.FILL);
                canvas.drawRect(body, painter);
                if (!flag) {
                    break fill;
                }
            }
            if (negativeColor != null) {
                negativeColor.updatePaint(painter);
                if (flag) {
                    color.updatePaint(painter);
                }
            } else {
                color.updatePaint(painter);
            }
            painter.setStyle(Paint.Style.FILL);
            canvas.drawRect(body, painter);
        }
        if (useSecondaryColor) {
            secondaryColor.updatePaint(painter);
            if (flag) {
                color.updatePaint(painter);
            }
        } else {
            color.updatePaint(painter);
        }
        // The outline is drawn last, in the wick colour, so it sits on top of the filled body.
        painter.setStyle(Paint.Style.STROKE);
        canvas.drawRect(body, painter);
    }

    public double getSampleStep() {
        return sampleStep;
    }

    @Override
    public RenderPlan buildPlan(ChartData plot) {
        return buildPlan(plot, true);
    }

    public void setFixedWidth(double fixedWidth) {
        // A value of 0 or less switches drawBar back to measured widths.
        if (fixedWidth != this.fixedWidth) {
            this.fixedWidth = fixedWidth;
            fireChanged();
        }
    }

    public int getWidthMode() {
        return widthMode;
    }

    public void setSampleStep(double sampleStep) {
        // A change fires even when the same step is set again.
        this.sampleStep = sampleStep;
        fireChanged();
    }

    public double getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(double widthRatio) {
        if (this.widthRatio != widthRatio) {
            this.widthRatio = widthRatio;
            fireChanged();
        }
    }

    public double getPadding() {
        return padding;
    }

    public void setPadding(double padding) {
        if (this.padding != padding) {
            this.padding = padding;
            fireChanged();
        }
    }

    public AndroidColor getPositiveColor() {
        return positiveColor;
    }

    public AndroidColor getNegativeColor() {
        return negativeColor;
    }

    public void setPositiveColor(AndroidColor posColor) {
        this.positiveColor = posColor;
        fireChanged();
    }

    public void setNegativeColor(AndroidColor negColor) {
        this.negativeColor = negColor;
        fireChanged();
    }

    public boolean isBackgroundVisible() {
        return backgroundVisible;
    }

    public AndroidColor getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(AndroidColor backgroundColor) {
        // A null colour is rejected because drawBar calls updatePaint on this colour whenever the
        // background is visible.
        if (backgroundColor == null) {
            throw new IllegalArgumentException(bnull);
        }
        this.backgroundColor = backgroundColor;
        fireChanged();
    }

    public boolean isUseSecondaryColor() {
        return useSecondaryColor;
    }

    public boolean isBackgroundShown() {
        // This returns the same field as isBackgroundVisible.
        return backgroundVisible;
    }

    public void setBackgroundVisible(boolean backgroundShown) {
        if (backgroundVisible != backgroundShown) {
            this.backgroundVisible = backgroundShown;
            fireChanged();
        }
    }

    public void setUseSecondaryColor(boolean useSecondaryColor) {
        if (this.useSecondaryColor != useSecondaryColor) {
            this.useSecondaryColor = useSecondaryColor;
            fireChanged();
        }
    }

    /**
     * The message is decoded during class initialisation, before any instance can call
     * setBackgroundColor.
     */
    private static final String bnull = decode("");
}
