package app.chart.core.model.source;

/**
 * XY data: series, each with a key and a list of (x, y) items.
 */
public interface ChartData {

    int getSeriesCount();

    int getPointCount(int series);

    /** The key of a series. */
    Comparable getValue(int series);

    double getX(int series, int item);

    double getY(int series, int item);

    default int getSampleCount(int series) {
        return getPointCount(series);
    }

    default Comparable getValueAt(int series) {
        return getValue(series);
    }

    default double getValue(int series, int item) {
        return getY(series, item);
    }
}
