package com.veltalix.android.chart.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A table of values: rows are the series, columns the categories, each keyed and kept in the
 * order it was first added. A cell that was never set holds null.
 */
public class CategoryDataset {

    private final List<Comparable> rowKeys = new ArrayList<Comparable>();
    private final List<Comparable> columnKeys = new ArrayList<Comparable>();
    private final Map<Comparable, Map<Comparable, Number>> values =
            new HashMap<Comparable, Map<Comparable, Number>>();

    /**
     * Sets the value of a cell, adding its row and column when they are new.
     */
    public void addValue(Number value, Comparable rowKey, Comparable columnKey) {
        if (!rowKeys.contains(rowKey)) {
            rowKeys.add(rowKey);
            values.put(rowKey, new HashMap<Comparable, Number>());
        }
        if (!columnKeys.contains(columnKey)) {
            columnKeys.add(columnKey);
        }
        values.get(rowKey).put(columnKey, value);
    }

    public int getRowCount() {
        return rowKeys.size();
    }

    public int getColumnCount() {
        return columnKeys.size();
    }

    public Comparable getRowKey(int row) {
        return rowKeys.get(row);
    }

    public Comparable getColumnKey(int column) {
        return columnKeys.get(column);
    }

    public int getRowIndex(Comparable key) {
        return rowKeys.indexOf(key);
    }

    public int getColumnIndex(Comparable key) {
        return columnKeys.indexOf(key);
    }

    public Number getValue(int row, int column) {
        return getValue(getRowKey(row), getColumnKey(column));
    }

    public Number getValue(Comparable rowKey, Comparable columnKey) {
        Map<Comparable, Number> row = values.get(rowKey);
        return row == null ? null : row.get(columnKey);
    }
}
