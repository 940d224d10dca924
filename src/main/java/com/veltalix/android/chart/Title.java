package com.veltalix.android.chart;

import android.graphics.Typeface;
import app.chart.engine.core.ChartRenderer;
import app.chart.shape.title.TextTitle;
import app.chart.layout.Edge;

/**
 * Title is a graphic rectangle with the title and subtitle annotations.
 * 
 */
public class Title {

	/**
	 * A Title built with the no-argument constructor has no caption until setLabel is called.
	 */
	private static String defaultLabel = null;
	/**
	 * Shared by every Title left on its default font; size 18, as getTitleFont documents.
	 */
	private static AndroidFont defaultTitleFont = new AndroidFont("SansSerif" , 
			Typeface.BOLD, 18);
	private static AndroidColor defaultTitleColor = AndroidColor.black;
	private static AndroidColor defaultBackgroundColor = AndroidColor.white;
	private static Position defaultPosition = Position.TOP;
	private static Alignment defaultAlignment = Alignment.CENTER;

	private String label;
	private AndroidFont titleFont;
	private AndroidColor titleColor;
	private AndroidColor backgroundColor;
	private Position position;

	/**
	 * Creates a Title with the default values.
	 */
	public Title() {
		this.label = defaultLabel;
		this.titleFont = defaultTitleFont;
		this.titleColor = defaultTitleColor;
		this.backgroundColor = defaultBackgroundColor;
		this.position = defaultPosition;
	}

	/**
	 * Creates a Title object with the a default values and a label
	 * 
	 * @param label
	 *            the title caption.
	 */
	public Title(String label) {
		// Defaults are applied first so that the given label replaces the null default.
		this();
		this.label = label;
	}

	/**
	 * Returns the background color of the title. The default value is white.
	 * 
	 * @return the title background color.
	 */
	public AndroidColor getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * Gets the string representation of the title.
	 * 
	 * @return the title.
	 */
	public String getLabel() {
		return label;

	}

	/**
	 * Gets the position of the title.
	 * 
	 * @return the position of the title.
	 */
	public Position getPosition() {
		return position;
	}

	/**
	 * Gets the title color. The default value is black.
	 * 
	 * @return the title color.
	 */
	public AndroidColor getTitleColor() {
		return titleColor;
	}

	/**
	 * Gets the font of the title. The default value is a SansSerif font
	 * with size = 18.
	 * 
	 * @return title font.
	 */
	public AndroidFont getTitleFont() {
		return titleFont;
	}

	/**
	 * Sets the background color of the title.
	 * 
	 * @param backgroundColor
	 *            background color to set.
	 */
	public void setBackgroundColor(AndroidColor backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	/**
	 * Sets the string of the title.
	 * 
	 * @param label
	 *            the title caption.
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Sets the position of the title.
	 * 
	 * @param position
	 *            the position of the title.
	 */
	public void setPosition(Position position) {
		this.position = position;
	}

	/**
	 * Sets the color of the title to be drawn.
	 * 
	 * @param titleColor
	 *            the title color to set.
	 */
	public void setTitleColor(AndroidColor titleColor) {
		this.titleColor = titleColor;
	}

	/**
	 * Sets the title font to be drawn.
	 * 
	 * @param titleFont
	 *            the title font to set.
	 */
	public void setTitleFont(AndroidFont titleFont) {
		this.titleFont = titleFont;
	}

	@SuppressWarnings("deprecation")
	public void updateTitleSettings(ChartRenderer renderer) {
		TextTitle titleSettings = renderer.getTitle();

		titleSettings.setFont(titleFont);
		titleSettings.setColor(titleColor);
		titleSettings.setBackgroundColor(backgroundColor);

		// Position must not be null; switching on a null enum throws NullPointerException.
		switch (position) {
		case TOP:
			titleSettings.setPosition(Edge.TOP);
			break;
		case BOTTOM:
			titleSettings.setPosition(Edge.BOTTOM);
			break;
		case LEFT:
			titleSettings.setPosition(Edge.LEFT);
			break;
		case RIGHT:
			titleSettings.setPosition(Edge.RIGHT);
			break;
		default:
			// Not reached for the four current constants. It falls back to the top edge, matching
			// the default position.
			titleSettings.setPosition(Edge.TOP);
		}
	}
}
