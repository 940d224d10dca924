package app.chart.core.view.axis;

import android.graphics.RectF;

import app.chart.data.RenderPlan;
import app.chart.layout.Edge;

/**
 * A numeric axis: maps values in its range onto a side of the data area.
 */
public class ValueAxis {

    /** Share of the data's length left free above and below it by the auto range. */
    private static final double AUTO_MARGIN = 0.05;

    private RenderPlan range = new RenderPlan(0, 1);
    private boolean inverted;
    private boolean displayAxisLine = true;
    private boolean displayTickLabels = true;

    public RenderPlan getRange() {
        return range;
    }

    public void setRange(RenderPlan range) {
        this.range = range;
    }

    /**
     * Fits the range to the data: padded on each side, and stretched to take in zero when
     * includeZero is set (bars grow from zero). A null or empty data range keeps 0..1.
     */
    public void setAutoRange(RenderPlan data, boolean includeZero) {
        if (data == null) {
            range = new RenderPlan(0, 1);
            return;
        }
        double lower = data.getLower();
        double upper = data.getUpper();
        double margin = (upper - lower) * AUTO_MARGIN;
        if (margin == 0) {
            margin = lower == 0 ? 0.5 : Math.abs(lower) * AUTO_MARGIN;
        }
        lower = includeZero && lower >= 0 ? 0 : lower - margin;
        upper = includeZero && upper <= 0 ? 0 : upper + margin;
        range = new RenderPlan(lower, upper);
    }

    public double getMinimum() {
        return range.getLower();
    }

    public double getMaximum() {
        return range.getUpper();
    }

    public boolean isInverted() {
        return inverted;
    }

    public boolean isReversed() {
        return isInverted();
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    /**
     * The pixel for a value: along the area's width for TOP and BOTTOM (left to right), along
     * its height for LEFT and RIGHT (bottom to top); mirrored when the axis is inverted.
     */
    public double toPixel(double value, RectF area, Edge edge) {
        double share = (value - range.getLower()) / range.getLength();
        if (inverted) {
            share = 1 - share;
        }
        if (edge == Edge.TOP || edge == Edge.BOTTOM) {
            return area.left + share * area.width();
        }
        return area.bottom - share * area.height();
    }

    public double valueToCoordinate(double value, RectF area, Edge edge) {
        return toPixel(value, area, edge);
    }

    public double valueToScreen(double value, RectF area, Edge edge) {
        return toPixel(value, area, edge);
    }

    public double createModel(double value, RectF area, Edge edge) {
        return toPixel(value, area, edge);
    }

    public boolean isDisplayAxisLine() {
        return displayAxisLine;
    }

    public void setDisplayAxisLine(boolean displayAxisLine) {
        this.displayAxisLine = displayAxisLine;
    }

    public boolean isDisplayTickLabels() {
        return displayTickLabels;
    }

    public void setDisplayTickLabels(boolean displayTickLabels) {
        this.displayTickLabels = displayTickLabels;
    }

    /**
     * The tick values in the range: the multiples of the smallest unit of 1, 2 or 5 times a
     * power of ten that gives at most maxCount of them.
     */
    public double[] getTicks(int maxCount) {
        double length = range.getLength();
        if (!(length > 0)) {
            return new double[] {range.getLower()};
        }
        double raw = length / Math.max(1, maxCount);
        double power = Math.pow(10, Math.floor(Math.log10(raw)));
        double unit = 10 * power;
        for (double m : new double[] {1, 2, 5}) {
            if (m * power >= raw) {
                unit = m * power;
                break;
            }
        }
        double first = Math.ceil(range.getLower() / unit);
        int count = (int) Math.floor(range.getUpper() / unit + 1e-9 - first) + 1;
        double[] ticks = new double[Math.max(count, 0)];
        for (int i = 0; i < ticks.length; i++) {
            ticks[i] = (first + i) * unit;
        }
        return ticks;
    }
}
