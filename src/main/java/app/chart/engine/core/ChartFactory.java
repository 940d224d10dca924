package app.chart.engine.core;

import app.chart.bar.ChartModel;
import app.chart.bar.PercentStackedBarRenderer;
import app.chart.engine.core.axis.FormattedValueAxis;
import app.chart.engine.core.plot.Orientation;
import app.chart.engine.core.plot.PlotSettings;
import app.chart.engine.core.renderer.category.CategoryModel;
import app.chart.engine.core.renderer.category.LineRenderer;
import app.chart.engine.view.axis.AxisLayout;
import app.chart.shape.plot.PiePlot;

import com.veltalix.android.chart.data.CategoryDataset;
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

    /**
     * Series side by side in each category: HORIZONTAL bars or VERTICAL columns. The last
     * argument is not used.
     */
    public static ChartRenderer createClustered(String title, String categoryTitle,
            String valueTitle, CategoryDataset dataset, Orientation orientation, boolean legend,
            boolean unused) {
        return createCategoryChart(title, categoryTitle, valueTitle, dataset, orientation, legend,
                new ChartModel());
    }

    /** Series stacked in each category, positives up from zero and negatives down. */
    public static ChartRenderer createStackedBarChart(String title, String categoryTitle,
            String valueTitle, CategoryDataset dataset, Orientation orientation, boolean legend,
            boolean unused) {
        return createCategoryChart(title, categoryTitle, valueTitle, dataset, orientation, legend,
                new PercentStackedBarRenderer(false));
    }

    /** Series stacked as shares of each category's total, on a value axis of 0 to 1. */
    public static ChartRenderer createFullStacked(String title, String categoryTitle,
            String valueTitle, CategoryDataset dataset, Orientation orientation, boolean legend,
            boolean unused) {
        return createCategoryChart(title, categoryTitle, valueTitle, dataset, orientation, legend,
                new PercentStackedBarRenderer(true));
    }

    /** One line a series through the categories. */
    public static ChartRenderer createLine(String title, String categoryTitle, String valueTitle,
            CategoryDataset dataset, Orientation orientation, boolean legend, boolean unused) {
        return createCategoryChart(title, categoryTitle, valueTitle, dataset, orientation, legend,
                new LineRenderer());
    }

    private static ChartRenderer createCategoryChart(String title, String categoryTitle,
            String valueTitle, CategoryDataset dataset, Orientation orientation, boolean legend,
            CategoryModel model) {
        return new ChartRenderer(title, new PlotSettings(dataset, model, new AxisLayout(),
                new FormattedValueAxis(), orientation, categoryTitle, valueTitle), legend);
    }
}
