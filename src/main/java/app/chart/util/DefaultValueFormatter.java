package app.chart.util;

import java.text.NumberFormat;

import app.chart.core.model.source.ChartData;

/**
 * Labels an item with its y value in the default number format.
 */
public class DefaultValueFormatter implements ValueFormatter {

    @Override
    public String getText(ChartData data, int series, int item) {
        return NumberFormat.getInstance().format(data.getY(series, item));
    }
}
