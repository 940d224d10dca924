package app.chart.util;

import app.chart.shape.label.LabelProvider;

/**
 * Formats the value of a data item as its label.
 */
public interface ValueFormatter extends LabelProvider {
}
