/*
 * Polygon with integer vertices kept in parallel xs and ys arrays, of which only the first count
 * entries are vertices. Float input is truncated on entry, and addPoint grows the arrays when they
 * are full. draw and getBounds both build a closed Path from the vertices on each call, and
 * transform maps the vertices through a Matrix into a new polygon.
 */
package app.chart.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class PolygonShape
{
  public int count;
  public int[] xs;
  public int[] ys;

  /**
   * Starts with room for four vertices and count 0, ready for addPoint.
   */
  public PolygonShape() {
    xs = new int[4];
    ys = new int[4];
  }

  /**
   * numPoints must not exceed the length of either array. The cast truncates toward zero, so 2.9
   * becomes 2 and -2.9 becomes -2.
   */
  public PolygonShape(float[] xsf, float[] ysf, int numPoints) {
    count = numPoints;
    xs = new int[count];
    ys = new int[count];
    for (int i = 0; i < count; i++) {
      xs[i] = (int)xsf[i];
      ys[i] = (int)ysf[i];
    }
  }

  public PolygonShape(int[] xsi, int[] ysi, int numPoints) {
    count = numPoints;
    xs = new int[count];
    ys = new int[count];
    // Copies the values, so later changes to xsi or ysi leave this polygon unchanged.
    System.arraycopy(xsi, 0, xs, 0, count);
    System.arraycopy(ysi, 0, ys, 0, count);
  }

  /**
   * While guardFlag is 0, moves to the first vertex, draws a line to each later vertex, draws a
   * line back to the first vertex and closes the path.
   */
  private Path toPath() {
    int flag = StrokeStyle.guardFlag;
    Path p = new Path();
    for (int i = 0; i < count; i++) {
      if (i == 0) {
        p.moveTo(xs[i], ys[i]);
        if (flag == 0) {
          continue;
        }
      }
      if (i == count - 1) {
        p.lineTo(xs[i], ys[i]);
        if (flag != 0) {
          p.lineTo(xs[i], ys[i]);
        }
      } else {
        p.lineTo(xs[i], ys[i]);
      }
      if (flag != 0) {
        break;
      }
    }
    p.lineTo(xs[0], ys[0]);
    p.close();
    return p;
  }

  public PolygonShape transform(Matrix matrix) {
    int flag = StrokeStyle.guardFlag;
    // The buffer is sized from xs.length rather than count. After addPoint has grown the arrays,
    // it holds spare zero slots that mapPoints maps too and the copy loop ignores.
    float[] pointsf = new float[2 * xs.length];
    for (int i = 0; i < count; i++) {
      pointsf[(i * 2)] = xs[i]; // X
      pointsf[(i * 2 + 1)] = ys[i]; // Y
      if (flag != 0) {
        break;
      }
    }
    
    // mapPoints transforms the array in place, reading it as x,y pairs.
    matrix.mapPoints(pointsf);
    
    int numPoints = count;
    int[] xsi = new int[numPoints];
    int[] ysi = new int[numPoints];
    for (int i = 0; i < numPoints; i++) {
      // Mapped coordinates are truncated back to int, so sub-pixel results are lost.
      xsi[i] = (int)pointsf[(i * 2)]; // X
      ysi[i] = (int)pointsf[(i * 2 + 1)]; // Y
      if (flag != 0) {
        break;
      }
    }
    return new PolygonShape(xsi, ysi, numPoints);
  }

  public void addPoint(int x, int y){
    // When the arrays are full, capacity becomes 2n+1, so 4 grows to 9 and then to 19. The +1 also
    // lets an empty array grow to 1.
    if (count == xs.length) {
      int[] tmp = new int[count * 2 + 1];
      System.arraycopy(xs, 0, tmp, 0, count);
      xs = tmp;
      tmp = new int[count * 2 + 1];
      System.arraycopy(ys, 0, tmp, 0, count);
      ys = tmp;
    }
    xs[count] = x;
    ys[count] = y;
    count += 1;
  }
  
  public void draw(Canvas canvas, Paint paint) {
    canvas.drawPath(toPath(), paint);
  }

  public RectF getBounds() {
    RectF rectf = new RectF();
    this.toPath().computeBounds(rectf, true);
    return rectf;
  }

}
