/*
 * Draws a pie chart of seat categories filling the whole view, one slice per entry of the map
 * given to the constructor. On each draw it rebuilds the category-to-colour map, fills the dataset
 * and colour list together so colours line up with slices, and hands both to ChartPie.
 */
package com.alvabex.catchcolleges;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import com.veltalix.android.chart.AndroidColor;
import com.veltalix.android.chart.ChartPie;
import com.veltalix.android.chart.Title;
import com.veltalix.android.chart.data.PieDataset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PieChartView extends View
	{

		/**
		 * Category name to count as text; "Total" and "0" entries are skipped when slices are
		 * built.
		 */
		private Map<String, String> chartData = null;
		private List<AndroidColor> colorList = null;
		private Map<String, AndroidColor> colorFul = null;
		
		public PieChartView(Context context,Map<String, String> chartValue) 
		{
			super(context);
			chartData = chartValue;
		}
		
		@Override
		protected void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);
			
			drawPieChart(canvas);
		}
		
		private void drawPieChart(Canvas canvas)
		{
			RectF bounds = new RectF(0.0f, 0.0f, getWidth(), getHeight());
			
			
			
			// Rebuilt on every onDraw; the keys must match category names exactly after trimming
			// to get a colour.
			colorFul = new HashMap<String, AndroidColor>();
			colorList = new ArrayList<AndroidColor>();
			colorFul.put("Open Competition", AndroidColor.VERY_LIGHT_GREEN);
			colorFul.put("Backward Class", AndroidColor.orange);
			colorFul.put("Backward Class Muslim", AndroidColor.rgb(188, 188, 130));
			colorFul.put("Most Backward Class", AndroidColor.rgb(192, 228, 255));
			colorFul.put("Scheduled Caste", AndroidColor.rgb(147, 112, 219));
			colorFul.put("Scheduled Caste Arunthathiyars", AndroidColor.rgb(189, 190, 240));
			colorFul.put("Scheduled Tribe", AndroidColor.VERY_LIGHT_YELLOW);

			// Prepare pie 
			ChartPie pieChart = new ChartPie();
			pieChart.setDisplayItemLabels(true);
			pieChart.setItemLabelsFormat("{2}");
			pieChart.setLegendItemLabelsFormat("{0}");
			pieChart.setDrawSectionsOutline(true);
			
			Title title = new Title("");
			pieChart.setBackgroundColor(AndroidColor.black);
			pieChart.setChartTitle(title);
			
			
			// Must run before setSeriesColors, because it fills colorList and needs colorFul to be
			// populated.
			PieDataset pieSet = createPieDataset();
			pieChart.setSeriesColors(colorList);
			pieChart.setItemLabelsColor(AndroidColor.white);
		
			pieChart.draw(canvas, pieSet, bounds);
			
		}

		private PieDataset createPieDataset()
		{
			PieDataset dataset = new PieDataset();
			String name, value;
			for (Map.Entry<String, String> entry : chartData.entrySet())
			{
				 name = entry.getKey().toString().trim();
				 value = entry.getValue().toString().trim();

				// For example {"Total":"100","Open Competition":"60","Scheduled
				// Tribe":"0","Backward Class":"40"} yields two slices, 60 and 40, with two
				// colours.
				if (!"Total".equalsIgnoreCase(name) && !"0".equalsIgnoreCase(entry.getValue()))
				{
					dataset.setValue(name, Integer.parseInt(value));
					// Added in the same order as the slice, so colours follow entry order; a name
					// not in colorFul adds null.
					colorList.add(colorFul.get(name));
				}
				
			}

			return dataset;
		}
	}
