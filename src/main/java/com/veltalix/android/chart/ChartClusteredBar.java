/*
 * Draws a clustered bar chart, laid out horizontally, from a category dataset.
 */
package com.veltalix.android.chart;

import app.chart.engine.core.ChartFactory;
import app.chart.engine.core.ChartRenderer;
import app.chart.engine.core.plot.Orientation;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.veltalix.android.chart.data.CategoryDataset;

public class ChartClusteredBar extends AbstractBarChart {

    public ChartClusteredBar() {
        
    }
    
    public ChartClusteredBar(String title) {
        super(title);
    }
    
    public void draw(Canvas canvas, CategoryDataset dataset, RectF rect) {
        // Each draw builds a fresh renderer, so settings changed on this chart take effect at the
        // next draw.
        ChartRenderer renderer = ChartFactory.createClustered(chartTitle.getLabel(),
                                                                categoryAxis.getTitle(), 
                                                                valueAxis.getTitle(), 
                                                                dataset, 
                                                                Orientation.HORIZONTAL, 
                                                                displayLegend, 
                                                                true);
        // Here the chart and axis settings are applied before the title and legend settings of
        // updateChartProperties; the line and full stacked charts use the opposite order.
        applyChartSettings(renderer);
        
        super.updateChartProperties(renderer);
        
        renderer.draw(canvas, createPaint(), rect);
    }
}
