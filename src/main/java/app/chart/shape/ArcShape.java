package app.chart.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class ArcShape
{
  public static int MODE_OPEN = 0;
  public static int MODE_SEGMENT = 1;
  public static int MODE_FILLED = 2;
  private RectF bounds;
  private float startAngle;
  private float sweepAngle;
  private int mode;

  /**
   * 在给定点为起点，扫描指定角度长度构造一个弧形，开口。
   * @param arcBounds = 椭圆外接矩形
   * @param startAngl = 开始角度（右手系）
   * @param sweep　　 = 扫过的角度
   */
  public ArcShape(RectF arcBounds, double startAngl, double sweep)
  {
    this(arcBounds, (float)startAngl, (float)sweep, MODE_OPEN);
  }
  
  /**
   * 在给定点为起点，扫描指定角度长度构造一个弧形。
   * @param arcBounds = 椭圆外接矩形
   * @param startAngl = 开始角度（右手系）
   * @param sweep　　 = 扫过的角度
   */
  public ArcShape(RectF arcBounds, float startAngl, float sweep)
  {
    this(arcBounds, startAngl, sweep, MODE_OPEN);
  }
  
  /**
   * 在给定点为起点，扫描指定角度长度构造一个弧形。
   * @param arcBounds = 椭圆外接矩形
   * @param startAngl = 开始角度（右手系）
   * @param sweep　　 = 扫过的角度
   * @param mode　　 = 模式OPEN | SEGMENT | FILLED
   */
  public ArcShape(RectF arcBounds, double startAngl, double sweep, int mode)
  { this(arcBounds, (float)startAngl, (float)sweep, mode);
  }
  
  /**
   * 在给定点为起点，扫描指定角度长度构造一个弧形。
   * @param arcBounds = 椭圆外接矩形
   * @param startAngl = 开始角度（右手系）
   * @param sweep　　 = 扫过的角度
   * @param mode　　 = 模式OPEN | SEGMENT | FILLED
   */
  public ArcShape(RectF arcBounds, float startAngl, float sweep, int mode)
  {
    this.bounds = arcBounds;
    this.startAngle = -startAngl;  // 自然坐标切换到右手坐标
    this.sweepAngle = -sweep;       // swap angle direction(自然坐标方向与右手坐标方向相反)
    this.mode = mode;
  }

  /**
   * 返回弧的起点。
   * @return 起点
   */
  public PointF getStartPoint()
  {
    double radstart = Math.toRadians(startAngle);

    double startPoX = (0.5D + 0.5D * Math.cos(radstart)) * bounds.width() + bounds.left;
    double startPoY = (0.5D + 0.5D * Math.sin(radstart)) * bounds.height() + bounds.top;

    return new PointF((float)startPoX, (float)startPoY);
  }

  public PointF getEndPoint()
  {
    double radend = Math.toRadians(startAngle + sweepAngle);

    double endPoX = (0.5D + 0.5D * Math.cos(radend)) * bounds.width() + bounds.left;
    double endPoY = (0.5D + 0.5D * Math.sin(radend)) * bounds.height() + bounds.top;

    return new PointF((float)endPoX, (float)endPoY);
  }

  /**
   * 画弧形。
   * @param pen = paint
   * @param canvas = canvas
   */
  public void draw(Canvas canvas, Paint pen)
  {
    int flag = StrokeStyle.guardFlag;
    if (mode == MODE_SEGMENT)
    {
      Path p = new Path();
      p.addArc(bounds, startAngle, sweepAngle);
      p.close();
      canvas.drawPath(p, pen);
      if (flag == 0) {
        return;
      }
    }
    if (mode == MODE_FILLED) {
      canvas.drawArc(bounds, startAngle, sweepAngle, true, pen);
      if (flag == 0) {
        return;
      }
    }
    canvas.drawArc(bounds, startAngle, sweepAngle, false, pen);
  }
}
