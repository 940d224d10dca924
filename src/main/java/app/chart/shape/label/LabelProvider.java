package app.chart.shape.label;

import app.chart.core.model.source.ChartData;

/**
 * The text of an item's label, or null for none.
 */
public interface LabelProvider {

    String getText(ChartData data, int series, int item);
}
