/*
 * Keeps process-wide static references: a college-details object through its getter and setter,
 * and an activity set by initializeDatas.
 */
package com.alvabex.catchcolleges.support;

import android.app.Activity;

public class GlobalData 
{
	public static CollegeDetails cDetails;
	static Activity globalActivity;
	public static CollegeDetails getcDetails() {
		return cDetails;
	}

	public static void setcDetails(CollegeDetails cDetails) {
		GlobalData.cDetails = cDetails;
	}

	public static void initializeDatas(Activity activity)
	{
		globalActivity = activity;
	}
	
}
