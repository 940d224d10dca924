/*
 * Draws a range series as a filled band between its low and high values. In pass 0 each visible
 * point's x, low y and high y are turned into pixels and stored in the AreaState; at the series'
 * last index the stored points become one closed polygon, which is filled in the series fill
 * color, and then the lists are cleared. In pass 1 the state's path is reset at index 0 and each
 * valid point goes to drawCurve, and in pass 2 drawPoints draws the markers. Clipping is switched
 * on in the constructor, and the setClipping override keeps it on.
 */
package app.chart.bar2;

import app.chart.data.RenderPlan;
import app.chart.core.model.source.ChartData;
import app.chart.core.model.source.RangeData;
import app.chart.layout.Edge;
import app.chart.shape.PaintState;
import app.chart.core.view.axis.ValueAxis;
import app.chart.core.view.options.ChartHighlight;
import app.chart.core.draw.model.ChartOptions;
import app.chart.engine.core.plot.Orientation;
import app.chart.core.view.options.SeriesSpec;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Renders a series as a filled area between its low and high values.
 */
public class AreaRenderer extends BaseRenderer
{
	/**
	 * Stroke width set on the paint while the area polygon is filled; it starts at 0.5 and
	 * setStrokeWidth keeps it within 0 to 1.
	 */
	private float strokeWidth;
	
	/**
	 * Message of the IllegalArgumentException that setStrokeWidth throws for an out-of-range
	 * width.
	 */
	private static final String rangeErrorMessage = decode("");

    /** Reverses the XOR masking applied to stored strings. */
    private static String decode(String masked)
    {
        // Each character is XORed with one of five keys, chosen by its index modulo 5, so index 5
        // uses the same key as index 0; the result is interned.
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 103;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 53;
                    break;
                case 3:
                    key = 37;
                    break;
                default:
                    key = 77;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
        }
        return new String(chars).intern();
    }

    public AreaRenderer()
    {
        this(true, true);
    }

    public AreaRenderer(boolean lines, boolean shapes)
    {
        super(lines, shapes);
        // Calls the base class directly because the override below ignores every call, so clipping
        // stays on.
        super.setClipping(true);
        strokeWidth = 0.5f;
    }

    @Override
    public RenderPlan createSeries(ChartData theDataSource)
    {
        return buildSeries(theDataSource, true);
    }
    
    @Override
    public RenderState createState(Canvas canvas, Paint paint, RectF baseData, SeriesSpec seriesSpec, ChartData baseSource, ChartOptions graphOptions)
    {
    	// Each state gets its own Path, which the fill pass resets at dataIndex 0.
    	AreaState state = new AreaState(graphOptions);
        state.path = new Path();
        state.setFilled(false);
        
        return state;
    }

    @Override
    protected boolean isFillPass(int passnumber)
    {
        // Pass 1 is the fill pass; pass 0 paints the area polygon and pass 2 draws the markers.
        return passnumber == 1;
    }

    @Override
    protected boolean isLinePass(int passnumber)
    {
        return passnumber == 2;
    }

    public float getStrokeWidth()
    {
		return strokeWidth;
	}

    /** 
     * Sets the width of the path
     * @param strokeWidth Width of the path, between 0 and 1
     */
    public void setStrokeWidth(float strokeWidth)
    {
    	// Both bounds are inclusive: 0 and 1 pass, while -0.1 or 1.5 throw.
    	if (strokeWidth < 0 || strokeWidth > 1)
    	{
    		throw new IllegalArgumentException(rangeErrorMessage);
    	}
		this.strokeWidth = strokeWidth;
		invalidate();
	}

    /** Clipping stays as set by the constructor. */
    @Override
    public void setClipping(boolean clipping)
    {
    }
    
    @Override
    public void drawSeries(Canvas canvas,
			  Paint paint,
			  RenderState baseState,
			  RectF paintRect,
			  ChartOptions graphOptions,
			  SeriesSpec seriesData,
			  ValueAxis xAxis,
			  ValueAxis yAxis,
			  ChartData baseSource,
			  int seriesIndex,
			  int dataIndex,
			  ChartHighlight highlight,
			  int passnumber)
    {
        // A hidden point takes part in none of the passes: it is not added to the polygon, not
        // drawn as curve and has no marker.
        if (isPointVisible(seriesIndex, dataIndex))
        {
        	if (passnumber == 0)
        	{
	        	// The cast needs a RangeData source; any other ChartData throws ClassCastException
	        	// here.
	        	RangeData rangeData = (RangeData) baseSource;
	        
	        	AreaState state = (AreaState)baseState;
	
		        double x = rangeData.getX(seriesIndex, dataIndex);
		        double yLow = rangeData.getYLow(seriesIndex, dataIndex);
		        double yHigh = rangeData.getYHigh(seriesIndex, dataIndex);
		        Edge scaleX = seriesData.getXScale(); 
		        Edge scaleY = seriesData.getYScale();
		        
		        double xC = xAxis.toPixel(x, paintRect, scaleX);
		        double yLowC = yAxis.toPixel(yLow, paintRect, scaleY);
		        double yHighC = yAxis.toPixel(yHigh, paintRect, scaleY);
		                
		        Orientation orientation = seriesData.getOrientation();
		        // In horizontal orientation the axes swap, so each point is stored as (y pixel, x
		        // pixel) and the band runs vertically.
		        if (orientation == Orientation.HORIZONTAL)
		        {
		        	state.lowPoints.add(new double[]{yLowC, xC});
		        	state.highPoints.add(new double[]{yHighC, xC});
		        }
		        if (orientation == Orientation.VERTICAL)
		        {
		        	state.lowPoints.add(new double[]{xC, yLowC});
		        	state.highPoints.add(new double[]{xC, yHighC});
		        }
		        
		        // Points are only collected until the series' last index, where the whole polygon
		        // is built and drawn in one step.
		        if (dataIndex == baseSource.getPointCount(seriesIndex)-1)
		        {
		        	// Saves the paint so the fill color and stroke width set next can be put back
		        	// at the end.
		        	PaintState paintState = PaintState.capture(paint);
		        	getFillColor(seriesIndex, dataIndex).updatePaint(paint);
		        	new PaintState(PaintState.MODE_SRC_OVER, strokeWidth).applyTo(paint);
		        	
		        	Path polygon = new Path();
		        	// The low points are traced forward and the high points backward: for L0, L1,
		        	// L2 and H0, H1, H2 the path runs L0, L1, L2, H2, H1, H0, and close() joins H0
		        	// back to L0, so the outline does not cross itself.
		        	double[] p = (double[]) state.lowPoints.get(0);
		        	polygon.moveTo((float)(p[0]), (float)(p[1]));
		        	for (int i = 1; i < state.lowPoints.size(); i++)
		        	{
		        		p = (double[]) state.lowPoints.get(i);
		        		polygon.lineTo((float)(p[0]), (float)(p[1]));
		        	}
		        	int len = state.highPoints.size();
		        	p = (double[]) state.highPoints.get(len - 1);
		        	polygon.lineTo((float)(p[0]), (float)(p[1]));
		        	for (int i = len - 2; i >= 0; i--)
		        	{
		        		p = (double[]) state.highPoints.get(i);
		        		polygon.lineTo((float)(p[0]), (float)(p[1]));
		        	}
		        	polygon.close();
		        	paint.setStyle(Paint.Style.FILL);
		        	canvas.drawPath(polygon, paint);
		        	
		        	// Puts the saved paint back so the later passes start from the caller's paint.
		        	paintState.applyTo(paint);
		        	// Empties the lists so the next series starts with no leftover points.
		        	state.lowPoints.clear();
		        	state.highPoints.clear();
		        }
        	}
        		
            if (isFillPass(passnumber))
            {
                // The path is reset at the first point so each series starts a new curve.
                if (dataIndex == 0)
                {
                    AreaState state = (AreaState) baseState;
                    state.path.reset(); // clear path
                    state.setStarted(false);
                }

                if (!isPointValid(seriesIndex, dataIndex))
                {
                    return;
                }

                drawCurve(baseState, canvas, paint, seriesData, baseSource, passnumber, seriesIndex, dataIndex, xAxis, yAxis, paintRect);
                return;
            }

            if (isLinePass(passnumber))
            {
                drawPoints(canvas, paint, seriesData, baseSource, passnumber, seriesIndex, dataIndex, xAxis, paintRect, yAxis, highlight);
            }
        }
    }

    @Override
    public int getPassCount()
    {
        // Passes 0, 1 and 2: area polygon, curve, then markers.
        return 3;
    }
}
