/*
 * Contract for turning a data point and its value into a label, either as plain text or as an
 * attributed string.
 */
package chart.label;

import app.chart.android.data.model.DataPoint;

import java.text.AttributedString;

public abstract interface ValueFormatter
{
  public abstract String formatLabel(DataPoint point, Comparable value);

  public abstract AttributedString formatAttributed(DataPoint point, Comparable value);
}
