/*
 * Static helpers that read a Paint's integer font metrics. getAscent negates Android's negative
 * ascent, so callers get a positive distance above the baseline.
 */
package app.chart.shape;

import app.chart.text.ClippingText;

import android.graphics.Paint;

public class PaintMetrics
{
  public static int getLeading(Paint pen)
  {
    return pen.getFontMetricsInt().leading;
  }

  public static int getAscent(Paint pen)
  {
    return -pen.getFontMetricsInt().ascent;
  }

  public static int getDescent(Paint pen)
  {
    return pen.getFontMetricsInt().descent;
  }
  
  public static int measureTextHash(String  text, Paint textPaint)
  {
    return (ClippingText.measureText(text, textPaint)).hashCode();
  }
  
}
