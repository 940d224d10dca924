/*
 * Holds two static text views, one pair shared by the whole program.
 */
package com.alvabex.catchcolleges.support;

import android.widget.TextView;

public class ViewHolder {
	public static TextView collegeCode;
	public static TextView collegeName;

}
