package app.chart.data.range;

import app.chart.core.model.source.ChartData;
import app.chart.core.model.source.RangeData;
import app.chart.data.RenderPlan;

/**
 * The bounds of XY data along x or y.
 */
public final class DataRanges {

    private DataRanges() {
    }

    /**
     * The x bounds: of the x intervals when interval is set and the data has them. NaN values
     * are skipped; null when there are no values.
     */
    public static RenderPlan ofValues(ChartData data, boolean interval) {
        return bounds(data, interval, true);
    }

    /** The y bounds, as {@link #ofValues} does for x. */
    public static RenderPlan ofPositions(ChartData data, boolean interval) {
        return bounds(data, interval, false);
    }

    private static RenderPlan bounds(ChartData data, boolean interval, boolean x) {
        RangeData range = interval && data instanceof RangeData ? (RangeData) data : null;
        double lower = Double.POSITIVE_INFINITY;
        double upper = Double.NEGATIVE_INFINITY;
        for (int s = 0; s < data.getSeriesCount(); s++) {
            for (int i = 0; i < data.getPointCount(s); i++) {
                double low = range == null ? (x ? data.getX(s, i) : data.getY(s, i))
                        : (x ? range.getXLow(s, i) : range.getYLow(s, i));
                double high = range == null ? low
                        : (x ? range.getXHigh(s, i) : range.getYHigh(s, i));
                if (!Double.isNaN(low)) {
                    lower = Math.min(lower, low);
                    upper = Math.max(upper, low);
                }
                if (!Double.isNaN(high)) {
                    lower = Math.min(lower, high);
                    upper = Math.max(upper, high);
                }
            }
        }
        return lower > upper ? null : new RenderPlan(lower, upper);
    }
}
