package app.chart.engine.data;

import com.veltalix.android.chart.data.CategoryDataset;

/**
 * Sums over a category table.
 */
public final class DataUtils {

    private DataUtils() {
    }

    /**
     * The sum of the non-null values of a column over the given rows.
     */
    public static double calculateColumnTotal(CategoryDataset data, int column, int[] rows) {
        double total = 0;
        for (int row : rows) {
            Number value = data.getValue(row, column);
            if (value != null) {
                total += value.doubleValue();
            }
        }
        return total;
    }
}
