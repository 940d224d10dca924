package app.chart.android.data.model;

/**
 * Keyed values that a label formatter labels.
 */
public interface DataPoint {
}
