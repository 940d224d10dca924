/*
 * Snapshot of a Paint's transfer mode and alpha. capture records both values from a Paint and
 * apply writes them back, so capturing before changing a Paint and applying afterwards restores
 * both.
 */
package app.chart.shape;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

public class PaintState
{
  public static final int MODE_SRC_OVER = 3;
  private Xfermode xfermode;
  private int alpha;
  
  private PaintState() {}
  
  public PaintState(int mode, float alpha)
  {
    // Scales a 0..1 fraction to 0..255 and truncates it, so 0.5 gives 127.
    this(mode, (int)(alpha * 255));
  }
  
  public PaintState(int mode, int alpha)
  {
    this.alpha = alpha;
    if (mode == MODE_SRC_OVER) {
      this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);  // android.graphics.PorterDuff.Mode.SRC_OVER
    } else {
      this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
    }
  }
  
  public static PaintState capture(Paint paint)
  {
    PaintState state = new PaintState();
    // Stores the Paint's Xfermode reference itself, which apply later sets back on a Paint.
    state.xfermode = paint.getXfermode();
    state.alpha = paint.getAlpha();
    return state;
  }
  
  public void apply(Paint paint)
  {
    paint.setXfermode(this.xfermode);
    paint.setAlpha(this.alpha);
  }

  public void applyTo(Paint paint)
  {
    apply(paint);
  }
}
