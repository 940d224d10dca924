package com.veltalix.android.chart;

import app.chart.engine.core.ChartFactory;
import app.chart.engine.core.ChartRenderer;
import app.chart.engine.core.plot.Orientation;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.veltalix.android.chart.data.CategoryDataset;

/**
 * Class to represent a stacked bar chart.
 * 
 */
public class ChartStackedBar extends AbstractBarChart {

	/**
	 * Creates a ChartStackedBar Object with no title.
	 */
	public ChartStackedBar() {
	}

	/**
	 * Creates a ChartStackedBar Object assigning a title to this chart object.
	 * 
	 * @param title
	 *            Title to associate to this chart.
	 */
	public ChartStackedBar(String title) {
		super(title);
	}

	/**
	 * Draws a chart by using the Dataset as the data source.
	 * 
	 * @param canvas
	 *            the Canvas object.
	 * @param dataset
	 *            the data source.
	 * @param bounds
	 *            the bounds inside the Canvas object to drawn into.
	 */
	public void draw(Canvas canvas, CategoryDataset dataset, RectF bounds) {
		// A new shape is built on every call. HORIZONTAL is the only difference from
		// ChartStackedColumn, which uses the same factory method.
		ChartRenderer renderer = ChartFactory
				.createStackedBarChart(chartTitle.getLabel(), categoryAxis.getTitle(), valueAxis
						.getTitle(), // the chart and axis titles
						dataset, // the stacked bar dataset
						Orientation.HORIZONTAL, // the orientation
						displayLegend, // display legend
						true);

		// Shared properties are applied before the chart settings, so the latter are set last.
		super.updateChartProperties(renderer);
		applyChartSettings(renderer);
		renderer.draw(canvas, this.createPaint(), bounds);
	}
}
