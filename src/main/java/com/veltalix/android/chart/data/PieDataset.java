package com.veltalix.android.chart.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a pie chart: one value per key, kept in the order the keys were first set.
 */
public class PieDataset {

    private final List<Comparable> keys = new ArrayList<Comparable>();
    private final List<Number> values = new ArrayList<Number>();

    /**
     * Sets the value of the key: a new key is added at the end, a known key keeps its place.
     */
    public void setValue(Comparable key, Number value) {
        int index = keys.indexOf(key);
        if (index < 0) {
            keys.add(key);
            values.add(value);
        } else {
            values.set(index, value);
        }
    }

    public int getItemCount() {
        return keys.size();
    }

    public Comparable getKey(int index) {
        return keys.get(index);
    }

    public Number getValue(int index) {
        return values.get(index);
    }
}
