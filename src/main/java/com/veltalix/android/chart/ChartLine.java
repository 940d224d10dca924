/*
 * Draws a vertical line chart from a category dataset. applyChartSettings repeats the bar chart's
 * background, grid, axis and label rotation steps, but it sets no margins and leaves the series
 * model alone apart from the parent's color and item label steps. draw builds a new renderer on
 * each call, applies title and legend, then these settings, then renders with the base paint.
 */
package com.veltalix.android.chart;

import app.chart.engine.core.ChartFactory;
import app.chart.engine.core.ChartRenderer;
import app.chart.engine.view.axis.AxisLayout;
import app.chart.engine.core.axis.LabelRotation;
import app.chart.core.view.axis.ValueAxis;
import app.chart.engine.core.plot.Orientation;
import app.chart.engine.core.plot.PlotSettings;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.veltalix.android.chart.data.CategoryDataset;

public class ChartLine extends AbstractCategoryChart {

    public ChartLine() {
        
    }
    
    public ChartLine(String title) {
       super(title);
    }
    
    /* (non-Javadoc)
     * @see com.veltalix.android.chart.AbstractCategoryChart#applyChartSettings(app.chart.engine.core.ChartRenderer)
     */
    @Override
    protected void applyChartSettings(ChartRenderer renderer) {
        super.applyChartSettings(renderer);
        
        // The same background color fills both the area around the plot and the plot itself.
        renderer.setBackgroundColor(backgroundColor);

        PlotSettings plot = renderer.getPlotSettings();
        plot.setAntiAlias(false);
        plot.setPlotBackgroundColor(backgroundColor);
        
        // Grid color is fixed to light gray for both axes; only whether the lines are shown comes
        // from each axis.
        plot.setCategoryGridColor(AndroidColor.ltgray);
        plot.setCategoryGridLines(categoryAxis.isDisplayGridLines());
        
        AxisLayout categoryAxisStyle = plot.getCategoryAxisStyle();
        categoryAxisStyle.setDisplayAxisLine(categoryAxis.isDisplayAxisLine());
        categoryAxisStyle.setDisplayTickLabels(categoryAxis.isDisplayTickLabels());
        
        // Rotation is applied only when the stored angle is not -1, so an axis with no rotation
        // set keeps the renderer's default label placement.
        if(categoryAxis.hasValidAngle()) {
            if(categoryAxis.isLabelPositionUp())
                categoryAxisStyle.setLabelRotation(LabelRotation.up(categoryAxis.getLabelPositionAngle()));
           else
               categoryAxisStyle.setLabelRotation(LabelRotation.down(categoryAxis.getLabelPositionAngle()));
        }
        
        plot.setValueGridColor(AndroidColor.ltgray);
        plot.setValueGridLines(valueAxis.isDisplayGridLines());
       
        // This is the library's value axis style type from the import, separate from the chart's
        // valueAxis field.
        ValueAxis valueAxisStyle = plot.getValueAxisStyle();
        valueAxisStyle.setDisplayAxisLine(valueAxis.isDisplayAxisLine());
        valueAxisStyle.setDisplayTickLabels(valueAxis.isDisplayTickLabels());
    }

    public void draw(Canvas canvas, CategoryDataset dataset, RectF rect) {
        ChartRenderer renderer = ChartFactory.createLine(chartTitle.getLabel(), 
                                                            categoryAxis.getTitle(), 
                                                            valueAxis.getTitle(), 
                                                            dataset, 
                                                            Orientation.VERTICAL, 
                                                            displayLegend, 
                                                            true);
        
        // Title and legend settings are applied before the chart settings here, the reverse of the
        // order in the clustered charts.
        super.updateChartProperties(renderer);
        
        applyChartSettings(renderer);
        
        renderer.draw(canvas, createPaint(), rect);
    }
}
