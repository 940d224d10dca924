/*
 * Wraps a two-color linear gradient as an AndroidColor. The six-argument constructors build one
 * LinearGradient with MIRROR tiling, and updatePaint installs it as the Paint's shader. The
 * no-argument form builds no gradient, so its color getters return null and updatePaint leaves the
 * Paint unchanged.
 */
package app.chart.shape;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.veltalix.android.chart.AndroidColor;

public class LinearGradientColor extends AndroidColor
{
  private float x0;
  private float y0;
  private float x1;
  private float y1;
  private int color0;
  private int color1;
  private LinearGradient gradient;
  
  public LinearGradientColor()
  {
    gradient = null;
  }
  
  public LinearGradientColor(float x0, float y0, int color0, float x1, float y1, int color1)
  {
    this.x0 = x0;
    this.y0 = y0;
    this.color0 = color0;
    this.x1 = x1;
    this.y1 = y1;
    this.color1 = color1;
    // MIRROR tiling repeats the color ramp past the endpoints and reverses its direction each
    // period, so the colors run back and forth instead of clamping at the end colors.
    gradient = new LinearGradient(x0, y0, x1, y1, color0, color1, Shader.TileMode.MIRROR);
  }
  
  public LinearGradientColor(float x0, float y0, AndroidColor startColor, float x1, float y1, AndroidColor endColor)
  {
    this(x0, y0, startColor.getColor(), x1, y1, endColor.getColor());
  }
  
  /**
   * Builds a new AndroidColor from the stored int on each call, and returns null when no gradient
   * was built.
   */
  public AndroidColor getStartColor()
  {
    AndroidColor result = null;
    if (gradient != null) {
      result = new AndroidColor(this.color0);
    }
    return result;
  }
  
  public AndroidColor getEndColor()
  {
    AndroidColor result = null;
    if (gradient != null) {
      result = new AndroidColor(this.color1);
    }
    return result;
  }
  
  /**
   * Reports full opacity whatever alpha color0 and color1 carry.
   */
  @Override
  public int getAlpha()
  {
    return 255;
  }
  
  @Override
  public void updatePaint(Paint paint)
  {
    if (gradient != null) {
      paint.setShader(gradient);
    }
  }
}
