package app.chart.core.draw.model;

/**
 * The labels a series state carries between the items of one draw.
 */
public class ValueLabels {
}
