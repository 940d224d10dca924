package app.chart.engine.data.category;

import com.veltalix.android.chart.data.CategoryDataset;

/**
 * A category table whose cells are intervals: a start and an end value. The cell's value is its
 * end.
 */
public class RangeCategoryDataset extends CategoryDataset {

    private final CategoryDataset starts = new CategoryDataset();

    public void addValue(Number start, Number end, Comparable rowKey, Comparable columnKey) {
        addValue(end, rowKey, columnKey);
        starts.addValue(start, rowKey, columnKey);
    }

    public Number getStartValue(int row, int column) {
        return starts.getValue(getRowKey(row), getColumnKey(column));
    }

    public Number getEndValue(int row, int column) {
        return getValue(row, column);
    }
}
