/*
 * Holds settings for a selectable series on top of SeriesBase: a base value, an extent that only
 * this package can set, an optional index table and a set of value labels. indexOf maps a value to
 * its position in the table. getSize and copyIndices expose the table's length and a fresh copy of
 * it. Each of these treats a missing table as its own case.
 */
package app.chart.bar;

import app.chart.core.draw.model.ChartOptions;
import app.chart.core.draw.model.ValueLabels;
import app.chart.core.draw.render.SeriesBase;

public class SelectableSeries extends SeriesBase {

    private double baseValue = 0d;
    private double extent = 0d;
    private int[] indices;
    private ValueLabels labelSet;

    public SelectableSeries(ChartOptions options) {
        super(options);
    }

    public double getBaseValue() {
        return baseValue;
    }

    // Position of the value in the index table, -1 if absent; the value itself when there is no table.
    public int indexOf(int series) {
        // With flowFlag at 0 the scan stops at the first matching position. For example, indices
        // {4,7,7} and indexOf(7) give 1. With any other flowFlag value, the loop ends after
        // looking only at position 0.
        int flag = BarChartBase.flowFlag;
        if (indices != null) {
            int k = -1;
            for (int i = 0; i < indices.length; i++) {
                if (indices[i] == series) {
                    k = i;
                    if (flag == 0) {
                        break;
                    }
                }
                if (flag != 0) {
                    break;
                }
            }
            return k;
        }
        return series;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public void setLabelSet(ValueLabels labelSet) {
        this.labelSet = labelSet;
    }

    public void setIndices(int[] indices) {
        // The array reference is stored as given, so later changes the caller makes to that array
        // show through here.
        this.indices = indices;
    }

    public double getExtent() {
        return extent;
    }

    void setExtent(double extent) {
        this.extent = extent;
    }

    public ValueLabels getLabelSet() {
        return labelSet;
    }

    public int getSize() {
        // A missing table reports -1, which keeps it apart from an empty table of length 0.
        return indices == null ? -1
                : indices.length;
    }

    public int[] copyIndices() {
        // The result stays null when there is no table, rather than becoming an empty array.
        int[] copy = null;
        if (indices != null) {
            copy = new int[indices.length];
            System.arraycopy(indices, 0, copy, 0,
                    indices.length);
        }
        return copy;
    }
}
