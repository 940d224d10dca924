package app.chart.core.plot.data;

import app.chart.core.model.source.RangeData;

/**
 * Candlestick data: the y interval of an item runs from its low to its high.
 */
public interface BarData extends RangeData {

    double getOpen(int series, int item);

    double getClose(int series, int item);

    double getVolume(int series, int item);
}
