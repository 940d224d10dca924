package app.chart.engine.data.general;

import app.chart.data.RenderPlan;

import com.veltalix.android.chart.data.CategoryDataset;

/**
 * Value ranges of category tables.
 */
public final class DatasetRanges {

    private DatasetRanges() {
    }

    /**
     * The range of stacked columns: from the lowest sum of a column's negative values to the
     * highest sum of its positive values, always taking in zero. Null values are skipped.
     */
    public static RenderPlan findStackedRange(CategoryDataset data) {
        double lower = 0;
        double upper = 0;
        for (int column = 0; column < data.getColumnCount(); column++) {
            double negative = 0;
            double positive = 0;
            for (int row = 0; row < data.getRowCount(); row++) {
                Number value = data.getValue(row, column);
                if (value != null && value.doubleValue() < 0) {
                    negative += value.doubleValue();
                } else if (value != null) {
                    positive += value.doubleValue();
                }
            }
            lower = Math.min(lower, negative);
            upper = Math.max(upper, positive);
        }
        return new RenderPlan(lower, upper);
    }
}
