package app.chart.engine.core;

import app.chart.shape.plot.PiePlot;

import com.veltalix.android.chart.data.PieDataset;

/**
 * Builds the charts of the wrapper classes.
 */
public final class ChartFactory {

    private ChartFactory() {
    }

    /**
     * A pie chart of the dataset, with its title and, when legend is set, a legend. The last
     * argument is not used.
     */
    public static ChartRenderer createPieChart(String title, PieDataset dataset, boolean legend,
            boolean unused) {
        return new ChartRenderer(title, new PiePlot(dataset), legend);
    }
}
