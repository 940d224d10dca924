/*
 * Draws a clustered column chart, the vertical counterpart of the clustered bar chart, from a
 * category dataset.
 */
package com.veltalix.android.chart;

import app.chart.engine.core.ChartFactory;
import app.chart.engine.core.ChartRenderer;
import app.chart.engine.core.plot.Orientation;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.veltalix.android.chart.data.CategoryDataset;

public class ChartClusteredColumn extends AbstractBarChart {

    public ChartClusteredColumn() {
        
    }
    
    public ChartClusteredColumn(String title) {
        super(title);
    }

    public void draw(Canvas canvas, CategoryDataset dataset,  RectF rect) {
        // A new renderer is built on every call, with vertical orientation and the current chart
        // title, axis titles and legend flag.
        ChartRenderer renderer = ChartFactory.createClustered(chartTitle.getLabel(), 
                                                                categoryAxis.getTitle(), 
                                                                valueAxis.getTitle(), 
                                                                dataset, 
                                                                Orientation.VERTICAL, 
                                                                displayLegend, 
                                                                true);
        
        applyChartSettings(renderer);
        
        super.updateChartProperties(renderer);
        
        // createPaint supplies a filled white paint with text size 10 as the base paint for the
        // renderer.
        renderer.draw(canvas, createPaint(), rect);
    }

}
