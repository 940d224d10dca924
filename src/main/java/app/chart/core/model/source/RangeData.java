/*
 * Adds an x interval and a y interval to each XY item. An implementation supplies only the four
 * bounds, because every default method here forwards to one of them or to getX.
 */
package app.chart.core.model.source;

/**
 * XY data whose items also have an x interval and a y interval.
 */
public interface RangeData extends ChartData {

    double getXLow(int series, int item);

    double getXHigh(int series, int item);

    double getYLow(int series, int item);

    double getYHigh(int series, int item);

    default double getStartX(int series, int item) {
        return getXLow(series, item);
    }

    default double getEndX(int series, int item) {
        return getXHigh(series, item);
    }

    /**
     * getStart and getEnd repeat the x interval, as getStartX and getEndX do.
     */
    default double getStart(int series, int item) {
        return getXLow(series, item);
    }

    default double getEnd(int series, int item) {
        return getXHigh(series, item);
    }

    default double getLow(int series, int item) {
        return getYLow(series, item);
    }

    default double getHigh(int series, int item) {
        return getYHigh(series, item);
    }

    /**
     * The base is the item's x value itself, not one of its interval bounds.
     */
    default double getBase(int series, int item) {
        return getX(series, item);
    }
}
