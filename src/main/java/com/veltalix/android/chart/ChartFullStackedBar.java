/*
 * Draws a horizontal full stacked bar chart from a category dataset, with the value axis labeled
 * in percent. The constructors give the chart its own value axis with a percent format. draw
 * builds the renderer, applies title and legend, then the common settings, then
 * applyStackedSettings, which turns stacking on and hands that format to the plot.
 */
package com.veltalix.android.chart;

import app.chart.engine.core.ChartFactory;
import app.chart.engine.core.ChartRenderer;
import app.chart.engine.core.plot.Orientation;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.veltalix.android.chart.data.CategoryDataset;

import java.text.DecimalFormat;

public class ChartFullStackedBar extends AbstractBarChart {
    
    public ChartFullStackedBar() {
        // An axis of its own, so this percent format stays off the default axis the other charts
        // share. The pattern "0%" scales by 100, so 0.25 prints as 25%.
        valueAxis = new ValueAxis();
        valueAxis.setValueFormat(new DecimalFormat("0%"));
    }
    
    public ChartFullStackedBar(String title) {
        // The parent constructor runs first, so the axis replacement below overrides the shared
        // default it assigned.
        super(title);
        valueAxis = new ValueAxis();
        valueAxis.setValueFormat(new DecimalFormat("0%"));
    }
    
    public void draw(Canvas canvas, CategoryDataset dataset, RectF rect) {
        
        ChartRenderer renderer = ChartFactory.createFullStacked(chartTitle.getLabel(),
                                                                categoryAxis.getTitle(), 
                                                                valueAxis.getTitle(), 
                                                                dataset, 
                                                                Orientation.HORIZONTAL, 
                                                                displayLegend, 
                                                                true);
       
        super.updateChartProperties(renderer);
       
        applyChartSettings(renderer);
        
        // Runs last among the settings steps, so the stacked flag and the value format are in
        // place when the renderer draws.
        applyStackedSettings(renderer);
        
        renderer.draw(canvas, createPaint(), rect);
    }
}
