package app.chart.android.render.plot;

/**
 * Counters the drawing code reads.
 */
public class ChartConfig {

    // read by the drawing code to choose its branches
    public static int flagCount = 0;
}
