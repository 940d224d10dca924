package com.veltalix.android.chart;

import android.graphics.Typeface;
import app.chart.engine.core.ChartRenderer;
import app.chart.shape.title.LegendTitle;
import app.chart.layout.Edge;

/**
 * Legend is a list of key/symbol pairs that are used to identify the series
 * plotted in charts or the information represented in graphs.
 * 
 */
public class Legend {

	private static Position defaultPosition = Position.BOTTOM;
	private static AndroidColor defaultBackgroundColor = AndroidColor.white;
	/**
	 * These defaults are shared: every new legend references the same font and color objects until
	 * a setter replaces them.
	 */
	private static AndroidFont defaultItemFont =  new AndroidFont("SansSerif" , Typeface.NORMAL, 12);
	private static AndroidColor defaultItemColor = AndroidColor.black;

	private Position position;
	private AndroidColor backgroundColor;
	private AndroidFont itemFont;
	private AndroidColor itemColor;

	/**
	 * Creates a new legend for charts.
	 */
	public Legend() {
		this.position = defaultPosition;
		this.backgroundColor = defaultBackgroundColor;
		this.itemFont = defaultItemFont;
		this.itemColor = defaultItemColor;
	}

	/**
	 * Returns the background color of the legend. The default value is white.
	 * 
	 * @return the legend background color.
	 */
	public AndroidColor getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * Gets the color of the items label in the legend.
	 * 
	 * @return the color the color of the items label in the legend.
	 */
	public AndroidColor getItemColor() {
		return itemColor;
	}

	/**
	 * Gets the items font of the legend. The default value is a SansSerif font
	 * with size = 12.
	 * 
	 * @return the items font of the legend.
	 */
	public AndroidFont getItemFont() {
		return itemFont;
	}

	/**
	 * Gets the position of the legend.
	 * 
	 * @return the position of the legend.
	 */
	public Position getPosition() {
		return position;
	}

	/**
	 * Sets the background color of the legend.
	 * 
	 * @param backgroundColor
	 *            background color.
	 */
	public void setBackgroundColor(AndroidColor backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	/**
	 * Sets the color of the items label in the legend.
	 * 
	 * @param itemColor
	 *            the color of the items label in the legend.
	 */
	public void setItemColor(AndroidColor itemColor) {
		this.itemColor = itemColor;
	}

	/**
	 * Sets the font of the items in the legend.
	 * 
	 * @param itemFont
	 *            item font to set.
	 */
	public void setItemFont(AndroidFont itemFont) {
		this.itemFont = itemFont;
	}

	/**
	 * Sets the position of the legend.
	 * 
	 * @param position
	 *            legend position to set.
	 */
	public void setPosition(Position position) {
		this.position = position;
	}

	@SuppressWarnings("deprecation")
	public void updateLegendSettings(ChartRenderer renderer) {
		LegendTitle legendSettings = renderer.getLegend();

		legendSettings.setBackgroundColor(backgroundColor);
		legendSettings.setItemFont(itemFont);
		legendSettings.setItemColor(itemColor);

		// Position must not be null; switching on a null enum throws NullPointerException.
		switch (position) {
			case TOP:
				legendSettings.setPosition(Edge.TOP);
				break;
			case BOTTOM:
				legendSettings.setPosition(Edge.BOTTOM);
				break;
			case LEFT:
				legendSettings.setPosition(Edge.LEFT);
				break;
			case RIGHT:
				legendSettings.setPosition(Edge.RIGHT);
				break;
			// Not reached for the four current constants. It falls back to the bottom edge,
			// matching the default position.
			default:
				legendSettings.setPosition(Edge.BOTTOM);
		}
	}
}
