package app.chart.core.model.source;

import java.util.ArrayList;
import java.util.List;

import app.chart.core.plot.data.BarData;

/**
 * XY data held in memory. An item has an x and a y, each with its interval, and for
 * candlesticks an open, a close and a volume. Series are kept in the order they are added.
 */
public class DefaultChartData implements BarData {

    private static final int X = 0, X_LOW = 1, X_HIGH = 2, Y = 3, Y_LOW = 4, Y_HIGH = 5,
            OPEN = 6, VOLUME = 7;

    private final List<Comparable> keys = new ArrayList<Comparable>();
    private final List<List<double[]>> items = new ArrayList<List<double[]>>();

    /** Adds an item whose intervals are its values. */
    public void add(Comparable key, double x, double y) {
        add(key, x, x, x, y, y, y);
    }

    public void add(Comparable key, double x, double xLow, double xHigh, double y, double yLow,
            double yHigh) {
        series(key).add(new double[] {x, xLow, xHigh, y, yLow, yHigh, y, 0});
    }

    /** Adds a candlestick: its y is the close, its y interval runs from low to high. */
    public void addBar(Comparable key, double x, double open, double high, double low,
            double close, double volume) {
        series(key).add(new double[] {x, x, x, close, low, high, open, volume});
    }

    private List<double[]> series(Comparable key) {
        int index = keys.indexOf(key);
        if (index < 0) {
            keys.add(key);
            items.add(new ArrayList<double[]>());
            index = keys.size() - 1;
        }
        return items.get(index);
    }

    private double get(int series, int item, int field) {
        return items.get(series).get(item)[field];
    }

    @Override
    public int getSeriesCount() {
        return keys.size();
    }

    @Override
    public int getPointCount(int series) {
        return items.get(series).size();
    }

    @Override
    public Comparable getValue(int series) {
        return keys.get(series);
    }

    @Override
    public double getX(int series, int item) {
        return get(series, item, X);
    }

    @Override
    public double getY(int series, int item) {
        return get(series, item, Y);
    }

    @Override
    public double getXLow(int series, int item) {
        return get(series, item, X_LOW);
    }

    @Override
    public double getXHigh(int series, int item) {
        return get(series, item, X_HIGH);
    }

    @Override
    public double getYLow(int series, int item) {
        return get(series, item, Y_LOW);
    }

    @Override
    public double getYHigh(int series, int item) {
        return get(series, item, Y_HIGH);
    }

    @Override
    public double getOpen(int series, int item) {
        return get(series, item, OPEN);
    }

    @Override
    public double getClose(int series, int item) {
        return getY(series, item);
    }

    @Override
    public double getVolume(int series, int item) {
        return get(series, item, VOLUME);
    }
}
