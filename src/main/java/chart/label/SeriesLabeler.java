package chart.label;

import app.chart.core.model.source.ChartData;

/**
 * The label of a series.
 */
public interface SeriesLabeler {

    String format(ChartData data, int series);
}
