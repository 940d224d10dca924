package com.veltalix.android.chart;

import java.text.NumberFormat;

/**
 * Represents the numerical scales for a chart.
 * 
 */
public class ValueAxis extends AbstractAxis {

	/**
	 * Null by default, so a new axis has no number format until setValueFormat is called.
	 */
	private static NumberFormat defaultValueFormat = null;

	private NumberFormat valueFormat;

	/**
	 * Creates a ValueAxis with no title and no value number format.
	 */
	public ValueAxis() {
		super();
		this.valueFormat = defaultValueFormat;
	}

	/**
	 * Creates a ValueAxis with a specific title and no value number format.
	 * 
	 * @param title
	 *            the title to associate to this axis.
	 */
	public ValueAxis(String title) {
		super(title);
		this.valueFormat = defaultValueFormat;
	}

	/**
	 * Gets the number format of the numbers to display in the value axis.
	 * 
	 * @return the number format to display.
	 */
	public NumberFormat getValueFormat() {
		return valueFormat;
	}

	/**
	 * Sets the number format to display in the value axis.
	 * 
	 * @param valueFormat
	 *            the number format to display.
	 */
	public void setValueFormat(NumberFormat valueFormat) {
		// The given instance is stored as is, so later changes to it are seen by this axis.
		this.valueFormat = valueFormat;
	}
}
