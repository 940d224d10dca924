package app.chart.core.data.interval;

import app.chart.engine.data.category.RangeCategoryDataset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Interval cells with a share done (0..1), each optionally split into sub-intervals that have
 * their own start, end and share done.
 */
public class ValueDataset extends RangeCategoryDataset {

    private final Map<String, Number> percents = new HashMap<String, Number>();
    private final Map<String, List<Number[]>> parts = new HashMap<String, List<Number[]>>();

    public void addValue(Number start, Number end, Number percent, Comparable rowKey,
            Comparable columnKey) {
        addValue(start, end, rowKey, columnKey);
        percents.put(key(rowKey, columnKey), percent);
    }

    /** Adds a sub-interval to a cell that addValue has set. */
    public void addSubInterval(Number start, Number end, Number percent, Comparable rowKey,
            Comparable columnKey) {
        String key = key(rowKey, columnKey);
        if (!parts.containsKey(key)) {
            parts.put(key, new ArrayList<Number[]>());
        }
        parts.get(key).add(new Number[] {start, end, percent});
    }

    public int getSubIntervalCount(int row, int column) {
        List<Number[]> list = parts.get(key(row, column));
        return list == null ? 0 : list.size();
    }

    public Number getStartValue(int row, int column, int sub) {
        return parts.get(key(row, column)).get(sub)[0];
    }

    public Number getEndValue(int row, int column, int sub) {
        return parts.get(key(row, column)).get(sub)[1];
    }

    public Number getPercentComplete(int row, int column) {
        return percents.get(key(row, column));
    }

    public Number getPercentComplete(int row, int column, int sub) {
        return parts.get(key(row, column)).get(sub)[2];
    }

    private String key(int row, int column) {
        return key(getRowKey(row), getColumnKey(column));
    }

    private static String key(Comparable rowKey, Comparable columnKey) {
        return rowKey + "\u0000" + columnKey;
    }
}
