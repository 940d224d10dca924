package app.chart.bar2;

import app.chart.core.model.source.ChartData;
import app.chart.layout.Edge;
import app.chart.core.view.axis.ValueAxis;
import app.chart.core.draw.model.ChartOptions;
import app.chart.engine.core.plot.Orientation;
import app.chart.core.view.options.SeriesSpec;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Vector;

/** 
 * Draws a series using a natural spline.  
 */
public class SplineRenderer extends BaseRenderer
{
	private int segments;
	private Vector points; // SplinePoints of the series being drawn
	private static final String[] messages = new String[]{
		decode(""), decode("")
	};

    /** Reverses the XOR masking applied to stored strings. */
    private static String decode(String masked)
    {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
        }
        return new String(chars).intern();
    }

    public SplineRenderer()
    {
        this(5);
    }

    public SplineRenderer(int segments)
    {
        if (segments <= 0)
        	throw new IllegalArgumentException(messages[0]);
        this.segments = segments;
    }

    /**
     * Given arrays a, b, c, r, corresponding from index 1 to n to the
     * elements of the tridiagonal matrix A and the right-hand-side of the
     * equation Ax = r, the solution vector x is returned in array r.
     * Arrays a and b are overwritten.
     * 
     * A= b1  c1  0 ...   0  | r1 
     *    a2  b2  c2 ...   0  | r2 
     *    .   .   .         .    . 
     *    0   0   ... an bn | rn
     */
    private void solveTridiagonal(float[] a, float[] b, float[] c, float[] r, int n)
    {
        // Elimination of the lower diagonal
        for (int j = 2; j <= n; j++)
        {
            a[j] /= b[j - 1];
            b[j] -= a[j] * c[j - 1];
            r[j] -= a[j] * r[j - 1];
        }

        // Backsubstitution
        r[n] /= b[n];

        for (int j = (n - 1); j >= 1; j--)
        {
            r[j] = (r[j] - c[j] * r[j + 1]) / b[j];
        }
    }

    @Override
    protected void drawCurve(RenderState baseState,
            Canvas canvas,
            Paint paint,
            SeriesSpec seriesData, 
            ChartData baseSource, 
            int passnumber, 
            int seriesIndex,
            int dataIndex,
            ValueAxis xAxis, 
            ValueAxis yAxis,
            RectF paintRect)
    {

        Edge scaleX = seriesData.getXScale(); 
        Edge scaleY = seriesData.getYScale();
        double x = baseSource.getX(seriesIndex, dataIndex);
        double y = baseSource.getY(seriesIndex, dataIndex);
        double xC = xAxis.toPixel(x, paintRect, scaleX);
        double yC = yAxis.toPixel(y, paintRect, scaleY);

        if (!Double.isNaN(xC) && !Double.isNaN(yC))
        {
        	SplinePoint sp = new SplinePoint(this, 
        			(float)(seriesData.getOrientation() == Orientation.HORIZONTAL ? yC : xC), 
        			(float)(seriesData.getOrientation() == Orientation.HORIZONTAL ? xC : yC));
        	
        	if (!points.contains(sp))
        		points.add(sp); 
        }

        // If this is the last point in the series, draw plot the spline
        if (dataIndex == baseSource.getPointCount(seriesIndex) - 1)
        {
        	LineState state = (LineState) baseState;
        	float xx, yy, t, r;
	
	        // Nothing is drawn unless at least two valid points were collected
	        if(points.size()>1)
	        {
				SplinePoint sp1 = (SplinePoint) points.get(0);
				state.path.moveTo(sp1.x, sp1.y);
		        // If there are only two points given
		        if(points.size() == 2)
		        {
		            SplinePoint sp2 = (SplinePoint) points.get(1);
		            state.path.lineTo(sp2.x, sp2.y);
		        }
		        else 
		        {
		        	int n = points.size();
		        	
		        	float [] ys =new float[n];
		        	float [] xs =new float[n]; 
		        	float [] u =new float[n]; 
		        	float [] h =new float[n]; 
		        	for (int i=0; i<n; i++)
		        	{
		        		SplinePoint sp =  (SplinePoint)points.get(i);
		        		xs[i] = sp.x;
		        		ys[i] = sp.y;
		        	}
		        	for (int i=1; i<=n-1; i++) {
		        		h[i] = xs[i]-xs[i - 1];  // interval width
		        	}
		        	float [] a = new float[n - 1];
		        	float [] b = new float[n - 1];
		        	float [] c = new float[n - 1];
		        	for (int i=1; i<= n-2 ; i++) {  // allocate matrix
		        		b[i] = (h[i] + h[i + 1])/3.0f; 
		        		c[i] = (h[i + 1])/6.0f;  
		        		a[i] = (h[i])/6.0f;    
		        		u[i] = (ys[i + 1] - ys[i])/h[i + 1] - (ys[i] - ys[i - 1])/h[i] ;
		        	}
		        	// solve (assume natural boundary condition y''(1)=y''(n)=0, y''=u)
		        	solveTridiagonal(a, b, c, u, n - 2);
		        	// plot the curve
		        	xx = xs[0];
		        	yy = ys[0]; 
		        	state.path.moveTo(xx, yy);
		        	
		        	for (int i=1;i<= n-1; i++) 
		        	{
		        		for (int k=1; k<=segments; k++) {
		        			t = (k * h[i])/segments;
		        			r = h[i]-t;
		        			xx = t + xs[i - 1];
		        			yy = (((((-u[i - 1]/ 6.0f)* (r + h[i]) * t) + (ys[i - 1]))*r)
		        					+ ((-u[i]/ 6.0f) * (t + h[i]) * r + ys[i]) * t) / h[i];
		        			state.path.lineTo(xx, yy);
		        		}
		        	}
		        }
		        
		        this.drawMarker(canvas, paint, passnumber, seriesIndex, dataIndex, state.path);
	        }
	
	        points = new Vector();
			
    	}
    }

	public int getSegments() 
	{	return segments; 	}

    @Override
    public RenderState createState(Canvas canvas, Paint paint, RectF baseData, SeriesSpec seriesSpec, ChartData baseSource, ChartOptions graphOptions)
	{
		LineState state = (LineState)super.createState(canvas, paint, baseData, seriesSpec, baseSource, graphOptions);
		
		state.setFilled(false);
        
        points = new Vector();
        setClipping(true);
        
		return state;
	}

	public void setSegments(int segments) 
	{
        if (segments <= 0)
        	throw new IllegalArgumentException(messages[1]);
		this.segments = segments;
		invalidate();
	}
	
}
