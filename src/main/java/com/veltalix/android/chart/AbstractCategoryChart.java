/*
 * Supplies the category and value axes that category charts read, and the applyChartSettings step
 * that passes series colors and item label settings to the renderer's series model. Subclasses
 * call it through super before their own settings.
 */
package com.veltalix.android.chart;

import app.chart.engine.core.ChartRenderer;
import app.chart.engine.core.label.LabelFormat;
import app.chart.engine.core.plot.PlotSettings;
import app.chart.engine.core.renderer.category.CategoryModel;

/**
 * Base class for all categroy based charts - Line, Bar, etc.
 * 
 */
public class AbstractCategoryChart extends AbstractChart {

    /**
     * A single static axis of each kind is shared by every chart that does not set its own, so
     * changing a setting on one chart's default axis changes it for all of them.
     */
    private static CategoryAxis defaultCategoryAxis = new CategoryAxis();
    private static ValueAxis defaultValueAxis = new ValueAxis();

    protected CategoryAxis categoryAxis = defaultCategoryAxis;
    protected ValueAxis valueAxis = defaultValueAxis;
    
    public AbstractCategoryChart() {
        
    }
    
    public AbstractCategoryChart(String title) {
        super(title);
    }
    
    @Override
    protected void applyChartSettings(ChartRenderer renderer) {
        super.applyChartSettings(renderer);
        
        PlotSettings plot = (PlotSettings)renderer.getPlot();
        CategoryModel model = plot.getSeriesModel();
        // Color i goes to series i; with a null or empty list no series color is set.
        if(seriesColors != null && seriesColors.size() > 0) {
            for(int i = 0; i < seriesColors.size(); ++i) {
                model.setSeriesColor(i, seriesColors.get(i));
            }
        }
        
        model.setDisplayItemLabels(this.displayItemLabels);
        if(displayItemLabels) {
            model.setItemLabelsColor(this.itemLabelsColor);
            model.setLabelFormat(new LabelFormat());
        }
    }
    
    /**
     * @return Category Axis
     */
    public CategoryAxis getCategoryAxis(){
        return categoryAxis;
    }
    
    /**
     * @return Value Axis
     */
    public ValueAxis getValueAxis(){
        return valueAxis;
    }
    
    /**
     * Sets the Category Axis
     * 
     * @param axis
     */
    public void setCategoryAxis(CategoryAxis axis){
        // Setting a new axis here is the way to change axis settings for this chart alone.
        categoryAxis = axis;
    }
    
    /**
     * Sets the Value Axis
     * 
     * @param axis
     */
    public void setValueAxis(ValueAxis axis){
        valueAxis = axis;
    }
}
