/*
 * Draws error bars for range data. In pass 0, for each visible point of a RangeData source, a bar
 * is drawn from xLow to xHigh at y when showStart is set, and a bar from yLow to yHigh at x when
 * showEnd is set. Each bar has a cross cap of tickSize pixels at both ends. Horizontal orientation
 * swaps the coordinates. A tick color or style that is not null replaces the series stroke color
 * or style. Every call, in any pass, then goes on to BaseRenderer.drawSeries. Each setter calls
 * invalidate.
 */
package app.chart.bar2;

import app.chart.data.RenderPlan;
import app.chart.data.range.DataRanges;
import app.chart.core.model.source.ChartData;
import app.chart.core.model.source.RangeData;
import app.chart.layout.Edge;
import app.chart.shape.LineShape;
import app.chart.shape.StrokeStyle;
import app.chart.core.view.axis.ValueAxis;
import app.chart.core.view.options.ChartHighlight;
import app.chart.core.draw.model.ChartOptions;
import app.chart.engine.core.plot.Orientation;
import app.chart.core.view.options.SeriesSpec;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.veltalix.android.chart.AndroidColor;

/** 
 * Draws error bars for the start and end ranges of each point of a range series.
 */
public class ErrorBarRenderer extends BaseRenderer
{
	/**
	 * Turns on the bar along the x range (xLow to xHigh).
	 */
	private boolean showStart;
	/**
	 * Turns on the bar along the y range (yLow to yHigh).
	 */
	private boolean showEnd;
	/**
	 * When null, each point uses the series stroke color instead.
	 */
	private transient AndroidColor tickColor;
	private transient StrokeStyle tickStyle;
	/**
	 * Total length of each end cap in pixels, centred on the bar; 4 by default.
	 */
	private double tickSize; 
	
    public ErrorBarRenderer()
    {
        super(false, true);
        showStart = true;
        showEnd = true;
        tickColor = null;
        tickStyle = null;
        tickSize = 4;
    }
    
    @Override
    public RenderPlan createModel(final ChartData theDataSource)
    {	
    	// A null source gives a null plan, not an exception.
    	if (theDataSource == null)
    		return null;
        return DataRanges.ofValues(theDataSource, true);

    }
    
    @Override
    public RenderPlan createSeries(ChartData theDataSource)
    {
    	if (theDataSource == null)
    		return null;
        return DataRanges.ofPositions(theDataSource, true);
    }
    
    @Override
    public void drawSeries(Canvas canvas, Paint paint, RenderState baseState, RectF paintRect, ChartOptions graphOptions, SeriesSpec seriesData, ValueAxis xAxis, ValueAxis yAxis, ChartData baseSource, int seriesIndex, int dataIndex, ChartHighlight highlight, int passnumber)
    {
        // Sources that are not RangeData draw no bars, but they still reach the super call at the
        // end.
        if (passnumber == 0 && baseSource instanceof RangeData && isPointVisible(seriesIndex, dataIndex)) 
        {
            RangeData source = (RangeData)baseSource;
            LineShape bar, lowCap, highCap;
            
            Orientation orientation = seriesData.getOrientation();
            if (showStart)
            {
	            double xLow = source.getXLow(seriesIndex, dataIndex);
	        	double xHigh = source.getXHigh(seriesIndex, dataIndex);
    	        double y = source.getY(seriesIndex, dataIndex);
    	        Edge scaleX = seriesData.getXScale();
    	        double xLowC = xAxis.toPixel(xLow, paintRect, scaleX);
	            double xHighC = xAxis.toPixel(xHigh, paintRect, scaleX);
	            double yC = yAxis.toPixel(y, paintRect, seriesData.getYScale());
	            
	        	// Half the cap length on each side: with tickSize 4 a cap spans 2 pixels either
	        	// side of the bar.
	        	double halfTick = tickSize/2.0;
	            if (orientation == Orientation.VERTICAL)
	            {
	            
	            	// Vertical orientation: a horizontal bar at yC, closed by vertical caps; for
	            	// example xLowC=10, yC=50 gives a low cap from (10,48) to (10,52).
	            	bar = new LineShape(xLowC, yC, xHighC, yC);
	            	lowCap = new LineShape(xLowC, yC - halfTick, xLowC, yC + halfTick);
	            	highCap = new LineShape(xHighC, yC - halfTick, xHighC, yC + halfTick);
	            }
	            else
	            {
	            	// Horizontal orientation swaps each point's coordinates, so the bar runs
	            	// vertically and the caps run horizontally.
	            	bar = new LineShape(yC, xLowC, yC, xHighC);
	            	lowCap = new LineShape(yC - halfTick, xLowC, yC + halfTick, xLowC);
	            	highCap = new LineShape(yC - halfTick, xHighC, yC + halfTick, xHighC);
	            }

		        // The color and style are set again before each bar, so both bars use the same
		        // paint rules.
		        if (tickColor != null) 
		        	tickColor.updatePaint(paint);
		        else
		        	getStrokeColor(seriesIndex, dataIndex).updatePaint(paint);
	
		        if (tickStyle != null) 
		        	tickStyle.apply(paint);
		        else
		        	getStrokeStyle(seriesIndex, dataIndex).apply(paint);

	           	// The bar and both caps are drawn with the same paint.
	           	bar.draw(canvas, paint);
	           	lowCap.draw(canvas, paint);
	           	highCap.draw(canvas, paint);
            }
            
            if (showEnd)
            {
	            double yLow = source.getYLow(seriesIndex, dataIndex);
	        	double yHigh = source.getYHigh(seriesIndex, dataIndex);
    	        double x = source.getX(seriesIndex, dataIndex);
    	        Edge scaleY = seriesData.getYScale();
    	        double yLowC = yAxis.toPixel(yLow, paintRect, scaleY);
	            double yHighC = yAxis.toPixel(yHigh, paintRect, scaleY);
	            double xC = xAxis.toPixel(x, paintRect, seriesData.getXScale());
	            
	        	double halfTick = tickSize/2.0;
	            if (orientation == Orientation.VERTICAL)
	            {
	            
	            	// Vertical orientation: a vertical bar at xC from yLowC to yHighC, with
	            	// horizontal caps of tickSize at each end.
	            	bar = new LineShape(xC, yLowC, xC, yHighC);
	            	lowCap = new LineShape(xC - halfTick, yLowC, xC + halfTick, yLowC);
	            	highCap = new LineShape(xC - halfTick, yHighC, xC + halfTick, yHighC);
	            }
	            else
	            {
	            	bar = new LineShape(yLowC, xC, yHighC, xC);
	            	lowCap = new LineShape(yLowC, xC - halfTick, yLowC, xC + halfTick);
	            	highCap = new LineShape(yHighC, xC - halfTick, yHighC, xC + halfTick);
	            }

		        if (tickColor != null) 
		        	tickColor.updatePaint(paint);
		        else
		        	getStrokeColor(seriesIndex, dataIndex).updatePaint(paint);
	
		        if (tickStyle != null) 
		        	tickStyle.apply(paint);
		        else
		        	getStrokeStyle(seriesIndex, dataIndex).apply(paint);

	           	bar.draw(canvas, paint);
	           	lowCap.draw(canvas, paint);
	           	highCap.draw(canvas, paint);
            }
        }
        // Called after the bars for every pass, so base drawing such as markers happens as well.
        super.drawSeries(canvas, paint, baseState, paintRect, graphOptions, seriesData, xAxis, yAxis, baseSource, seriesIndex, dataIndex, highlight, passnumber);
    }

	public double getTickSize() {
		return tickSize;
	}

	public AndroidColor getTickColor() {
		return tickColor;
	}

	public StrokeStyle getTickStyle() {
		return tickStyle;
	}

	public boolean isShowStart() {
		return showStart;
	}

	public boolean isShowEnd() {
		return showEnd;
	}

	
	/**
     * Sets the length of the end ticks in pixels
     * @param size
     */
	public void setTickSize(double size)
	{
		// Takes any value without checking it, and calls invalidate even if the size did not
		// change.
		tickSize = size;
		invalidate();
	}

	/**
     * Sets a StrokeStyle to be used for rendering the error bar
     * @param style
     */
	public void setTickStyle(StrokeStyle style)
	{
		tickStyle = style;
		invalidate();
	}
	
	/**
     * Sets the color of the error bars
     * @param color
     */
	public void setTickColor(AndroidColor color)
	{
		tickColor = color;
		invalidate();
	}
		
	/**
     * Sets whether the error bar should be displayed for the start of the range
     * @param v
     */
	public void setShowStart(boolean v)
	{
		// Calls invalidate only when the flag really changes.
		if (showStart != v)
		{	
			showStart = v;
			invalidate();
		}
	}
	
	/**
     * Sets whether the error bar should be displayed for the end of the range
     * @param v
     */
	public void setShowEnd(boolean v)
	{
		if (showEnd != v)
		{	
			showEnd = v;
			invalidate();
		}
	}	
	
}
