package com.veltalix.android.chart;

/**
 * The position enumerated type is used to specify chart positions.
 */
public enum Position {
	/**
	 * Top position.
	 */
	TOP, 
	
	/**
	 * Bottom position.
	 */
	BOTTOM, 
	
	/**
	 * Left position.
	 */
	LEFT, 
	
	/**
	 * Right position.
	 */
	RIGHT
}
