package com.veltalix.android.chart;

/**
 * The {@link License} class keeps information about product.
 * 
 */
public class License {

	/**
	 * Product name.
	 */
	public static final String PRODUCT = "Android Charting";

	/**
	 * Company.
	 */
	public static final String COMPANY = "ChartVendor.example";

	/**
	 * Release Date.
	 */
	public static final String RELEASE_DATE = "2009-Aug-31";

	/**
	 * Project Release.
	 */
	public static final String VERSION = "2009-Q1-2.0.13";
}
