package com.veltalix.android.chart;

import app.chart.engine.core.ChartFactory;
import app.chart.engine.core.ChartRenderer;
import app.chart.shape.label.LabelGenerator;
import app.chart.shape.plot.PiePlot;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.veltalix.android.chart.data.PieDataset;

/**
 * Class to represent a pie chart.
 * 
 */
public class ChartPie extends AbstractChart {

	private static boolean defaultDrawShadow = false;
	private static boolean defaultDrawSectionsOutline = false;
	private static String defaultItemLabelsFormat = "{0}";
	private static String defaultLegendItemLabelsFormat = "{0}";

	private String itemLabelsFormat;
	private String legendItemLabelsFormat;
	private boolean drawShadow;
	private boolean drawSectionsOutline;

	/**
	 * Creates a ChartPie Object with no title.
	 */
	public ChartPie() {
		initialize();
	}

	/**
	 * Creates a ChartPie Object assigning only title.
	 * 
	 * @param title
	 *            Title to associate to this chart.
	 */
	public ChartPie(String title) {
		super(title);
		initialize();
	}

	/**
	 * Shared by both constructors so titled and untitled pies start from the same defaults. The
	 * static defaults are read at construction, so each chart keeps its own values afterwards.
	 */
	private void initialize() {
		this.drawShadow = defaultDrawShadow;
		this.drawSectionsOutline = defaultDrawSectionsOutline;
		this.displayItemLabels = true;
		// Item labels default to mid gray: 51 * 2 = 102 on each of red, green and blue.
		this.itemLabelsColor = AndroidColor.rgb(51 * 2, 51 * 2, 51 * 2);
		this.itemLabelsFormat = defaultItemLabelsFormat;
		this.legendItemLabelsFormat = defaultLegendItemLabelsFormat;
	}

	@Override
	protected void applyChartSettings(ChartRenderer renderer) {
		// Base settings go first, so the pie-specific values below are applied after them.
		super.applyChartSettings(renderer);

		renderer.setBackgroundColor(backgroundColor);
		PiePlot plot = (PiePlot) renderer.getPlot();

		plot.setCircular(false);
		plot.setBackgroundColor(backgroundColor);

		// When labels are shown, only their colors are set and their background, outline and
		// shadow are cleared. Visibility is left as the plot created it.
		if (displayItemLabels) {
			plot.setLabelColor(itemLabelsColor);
			plot.setLabelLinkColor(itemLabelsColor);
			plot.setLabelBackgroundColor(null);
			plot.setLabelOutlineColor(null);
			plot.setLabelOutlineStroke(null);
			plot.setLabelShadowColor(null);
		} else
			plot.setLabelsVisible(displayItemLabels);

		// A null format leaves the plot's existing label generator in place. The same holds for
		// the legend format below.
		if (itemLabelsFormat != null)
			plot.setLabelGenerator(new LabelGenerator(itemLabelsFormat));

		if (legendItemLabelsFormat != null)
			plot.setLegendLabelGenerator(new LabelGenerator(legendItemLabelsFormat));

		// Color i goes to section i. Sections beyond the end of the list are not colored here.
		if (seriesColors != null && seriesColors.size() > 0) {
			for (int i = 0; i < seriesColors.size(); i++)
				plot.setSectionColor(i, seriesColors.get(i));
		}

		// The shadow is only cleared when it is turned off. When it is on, the plot keeps whatever
		// shadow color it already has.
		if (!this.isDrawShadow())
			plot.setShadowColor(null); // clears the shadow color

		plot.setSectionOutlinesVisible(isDrawSectionsOutline());
	}

	/**
	 * Draws a chart by using the PieDataset as data source. In pie charts, the
	 * data source is just a simple PieDataset.
	 * 
	 * @param canvas
	 *            the Canvas object.
	 * @param dataset
	 *            the data source.
	 * @param bounds
	 *            the bounds inside the Canvas object to drawn into.
	 */
	public void draw(Canvas canvas, PieDataset dataset, RectF bounds) {
		// A new chart shape is built on every call, so property changes take effect on the next
		// draw.
		ChartRenderer renderer = ChartFactory.createPieChart(
						chartTitle.getLabel(), // the chart title
						dataset, // the pie dataset
						displayLegend, // whether to display the legend
						false);

		super.updateChartProperties(renderer);
		// Runs after the shared property update, so the pie settings are applied last.
		applyChartSettings(renderer);
		renderer.draw(canvas, this.createPaint(), bounds);
	}

	/**
	 * Gets the item labels (actual labels in the pie plot) format.
	 * 
	 * @return the item labels format.
	 */
	public String getItemLabelsFormat() {
		return itemLabelsFormat;
	}

	/**
	 * Gets the legend item labels format.
	 * 
	 * @return the legend item labels format.
	 */
	public String getLegendItemLabelsFormat() {
		return legendItemLabelsFormat;
	}

	/**
	 * Returns if the outline of the sections in the pie chart will be drawn.
	 * 
	 * @return true if the outline will be drawn, false otherwise.
	 */
	public boolean isDrawSectionsOutline() {
		return drawSectionsOutline;
	}

	/**
	 * Returns if a shadow is drawn in the pie charts.
	 * 
	 * @return true if the shadow is drawn; false otherwise.
	 */
	public boolean isDrawShadow() {
		return drawShadow;
	}

	/**
	 * Sets if the outline of the sections in the pie chart should be drawn.
	 * 
	 * @param drawSectionsOutline
	 *            true to draw the sections outline, false otherwise.
	 */
	public void setDrawSectionsOutline(boolean drawSectionsOutline) {
		this.drawSectionsOutline = drawSectionsOutline;
	}

	/**
	 * Sets if a shadow should be drawn in the pie charts.
	 * 
	 * @param drawShadow
	 *            true to draw the shadow, false otherwise.
	 */
	public void setDrawShadow(boolean drawShadow) {
		this.drawShadow = drawShadow;
	}

	/**
	 * Sets the item labels (actual labels in the pie plot) format.
	 * 
	 * @param itemLabelsFormat
	 *            the format of the item labels.
	 */
	public void setItemLabelsFormat(String itemLabelsFormat) {
		this.itemLabelsFormat = itemLabelsFormat;
	}

	/**
	 * Sets the legend item labels format.
	 * 
	 * @param legendItemLabelsFormat
	 *            the format of the legend item labels.
	 */
	public void setLegendItemLabelsFormat(String legendItemLabelsFormat) {
		this.legendItemLabelsFormat = legendItemLabelsFormat;
	}
	
}
