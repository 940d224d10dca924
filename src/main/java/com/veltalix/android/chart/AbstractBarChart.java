/*
 * Adds bar settings on top of the category chart: margins around and between categories and bars,
 * series colors including gradients, and a stacked mode. Before a draw, applyChartSettings runs
 * the parent steps, then copies background, grid, axis line and tick label flags and any label
 * rotation into the renderer's plot, passing each margin only when it lies between 0 and 1. The
 * full stacked subclasses also call applyStackedSettings to turn stacking on and carry the value
 * axis format into the plot.
 */
package com.veltalix.android.chart;

import app.chart.engine.core.ChartRenderer;
import app.chart.shape.LinearGradientColor;
import app.chart.engine.view.axis.AxisLayout;
import app.chart.engine.core.axis.FormattedValueAxis;
import app.chart.engine.core.axis.LabelRotation;
import app.chart.core.view.axis.ValueAxis;
import app.chart.engine.core.plot.PlotSettings;
import app.chart.engine.core.renderer.category.BarModel;
import app.chart.bar.ChartModel;

public class AbstractBarChart extends AbstractCategoryChart {

    /**
     * -1 marks a margin as unset, and with it applyChartSettings leaves the renderer's own margin
     * untouched.
     */
    private static double defaultBeginMargin = -1;
    private static double defaultEndMargin = -1;
    private static double defaultCategoryMargin = -1;
    private static double defaultItemMargin = -1;
    
    private double beginMargin = defaultBeginMargin;
    private double endMargin = defaultEndMargin;
    private double categoryMargin = defaultCategoryMargin;
    private double itemMargin = defaultItemMargin;

    public AbstractBarChart() {
        
    }
    
    public AbstractBarChart(String title) {
        super(title);
    }
    
    /* (non-Javadoc)
     * @see com.veltalix.android.chart.AbstractChart#applyChartSettings(app.chart.engine.core.ChartRenderer)
     */
    @Override
    protected void applyChartSettings(ChartRenderer renderer) {
        // Runs the parent's title font, series color and item label steps first.
        super.applyChartSettings(renderer);
        
        renderer.setBackgroundColor(backgroundColor);

        PlotSettings plot = renderer.getPlotSettings();
        plot.setAntiAlias(false);
        plot.setPlotBackgroundColor(backgroundColor);
        
        plot.setCategoryGridColor(AndroidColor.ltgray);
        plot.setCategoryGridLines(categoryAxis.isDisplayGridLines());
        
        AxisLayout categoryAxisStyle = plot.getCategoryAxisStyle();
        categoryAxisStyle.setDisplayAxisLine(categoryAxis.isDisplayAxisLine());
        categoryAxisStyle.setDisplayTickLabels(categoryAxis.isDisplayTickLabels());
        
        // A rotation is set only once setLabelPositionUpRotation or setLabelPositionDownRotation
        // has stored an angle other than -1; for example an up rotation of 45 becomes
        // LabelRotation.up(45), while an untouched axis keeps the renderer's default placement.
        if(categoryAxis.hasValidAngle()) {
            if(categoryAxis.isLabelPositionUp())
                categoryAxisStyle.setLabelRotation(LabelRotation.up(categoryAxis.getLabelPositionAngle()));
           else
               categoryAxisStyle.setLabelRotation(LabelRotation.down(categoryAxis.getLabelPositionAngle()));
        }

        // Only values strictly between 0 and 1 are passed on, here and for the item margin below.
        // A value of 0, 1, a negative number or the -1 default is ignored.
        if(beginMargin > 0d && beginMargin < 1.0d)
            categoryAxisStyle.setBeginMargin(beginMargin);
        
        if(endMargin > 0d && endMargin < 1.0d)
            categoryAxisStyle.setEndMargin(endMargin);
        
        if(categoryMargin > 0d && categoryMargin < 1.0d)
            categoryAxisStyle.setCategoryMargin(categoryMargin);
        
        plot.setValueGridColor(AndroidColor.ltgray);
        plot.setValueGridLines(valueAxis.isDisplayGridLines());
       
        // This ValueAxis is the library's axis style type from the import, not the chart's own
        // axis held in the valueAxis field.
        ValueAxis valueAxisStyle = plot.getValueAxisStyle();
        valueAxisStyle.setDisplayAxisLine(valueAxis.isDisplayAxisLine());
        valueAxisStyle.setDisplayTickLabels(valueAxis.isDisplayTickLabels());
        
        // The cast requires the renderer's series model to be a ChartModel; any other model type
        // throws ClassCastException.
        ChartModel model = (ChartModel)plot.getSeriesModel();
        model.setClustered(false);
        if(itemMargin > 0d && itemMargin < 1.0d)
            model.setItemMargin(itemMargin);

    }
    
    /**
     * Defines the next series color to use.
     * 
     * @param color
     */
    public void addSeriesColors(AndroidColor color) {
        // Colors are applied by list position, so the first color added goes to series 0. Unless
        // clearSeriesColors or setSeriesColors ran first, this adds to the default list that
        // charts share.
        seriesColors.add(color);
    }
    
    /**
     * Defines the next series color to use as a gradient.
     * 
     * @param x1 gradient start x
     * @param y1 gradient start y
     * @param startColor gradient start color
     * @param x2 gradient end x
     * @param y2 gradient end y
     * @param endColor gradient end color
     */
    public void addSeriesGradientColors(float x1, float y1, int startColor, float x2, float y2, int endColor) {
        // The int colors are wrapped as packed color values, and the gradient takes the next
        // series position just like a plain color.
        seriesColors.add(new LinearGradientColor(x1, y1, new AndroidColor(startColor), x2, y2, new AndroidColor(endColor)));
    }
    
    protected void applyStackedSettings(ChartRenderer renderer) {
        PlotSettings plot = renderer.getPlotSettings();
        // Both casts require the series model to be a BarModel and the value axis style to be a
        // FormattedValueAxis.
        BarModel model = (BarModel)plot.getSeriesModel();
        model.setStacked(true);
        
        FormattedValueAxis valueAxisStyle = (FormattedValueAxis)plot.getValueAxisStyle();
        // Carries the chart's value format into the plot, which is how the percent format of the
        // full stacked charts reaches the axis.
        valueAxisStyle.setValueFormat(valueAxis.getValueFormat());
    }
    
    public double getBeginMargin() {
        return beginMargin;
    }

    public double getCategoryMargin() {
        return categoryMargin;
    }

    public double getEndMargin() {
        return endMargin;
    }

    public double getItemMargin() {
        return itemMargin;
    }
    
    public void setBeginMargin(double beginMargin) {
        this.beginMargin = beginMargin;
    }

    public void setCategoryMargin(double categoryMargin) {
        this.categoryMargin = categoryMargin;
    }

    public void setEndMargin(double endMargin) {
        this.endMargin = endMargin;
    }

    public void setItemMargin(double itemMargin) {
        this.itemMargin = itemMargin;
    }
}
