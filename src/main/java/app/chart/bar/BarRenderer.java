package app.chart.bar;

import app.chart.engine.core.plot.Orientation;
import app.chart.engine.core.plot.PlotSettings;
import app.chart.engine.view.axis.AxisLayout;
import app.chart.core.view.axis.ValueAxis;
import app.chart.shape.StrokeStyle;
import app.chart.engine.view.label.ItemLabel;
import app.chart.layout.Edge;
import com.veltalix.android.chart.data.CategoryDataset;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.veltalix.android.chart.AndroidColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the series of a category as layered bars of different widths.
 * A width ratio can be set for each series.
 */
public class BarRenderer extends ChartModel {


	/** Width ratio of the bars of each series, indexed by series.
	 *  A ratio is a proportion of the available bar width.
	 */
	protected List widthRatios = new ArrayList();
	
	/**
	 * Returns the width ratio of the bars of series i
	 * 
	 * @param series series index
	 * @return the width of this bar as a proportion of the
	 *  available bar width. If such a value does not exist Double.NaN
	 *  will be returned instead
	 */
	public double getValueAt(int series) {
		if (series >= widthRatios.size()) {
			return Double.NaN;
		}
		Number val = (Number) widthRatios.get(series);
		return val != null ? val.doubleValue(): Double.NaN;
	}
	
	/** 
	 * Sets the width ratio of the bars of series i
	 * 
	 * @param series series index
	 * @param barWidth the width of this bar as a proportion of the
	 *  available bar width
	 */
	public void setValueAt(int series, double barWidth) {
		while (widthRatios.size() <= series) {
			widthRatios.add(null);
		}
		widthRatios.set(series, new Double(barWidth));
	}
	
	/**
	 * Computes the bar width from the space of the data area that
	 * the category axis leaves for the bars, limited by the maximum
	 * bar width
	 */
	@Override
	protected void calculateBarWidth(PlotSettings info,RectF dataArea,int seriesIx,
					SelectableSeries state) {
		int flag = RenderFlags.mode;
		AxisLayout domainAxis=getDomainAxis(info,seriesIx);
		
		CategoryDataset categoryData=info.getDataset(seriesIx);
		if (categoryData!=null) {
			
			int columnCount = categoryData .getColumnCount();
			int rowCount = categoryData.getRowCount();			
			
			double space = 0.0;
			
			Orientation orientation = info.getOrientation();
			double barWidth = 0.0;
			
			if (orientation==Orientation.HORIZONTAL) {
				space = dataArea.height();
			}
			if (orientation==Orientation.VERTICAL) {
				space = dataArea.width();
			}
			
			double maxWidth = space*getMaximumBarWidth();
			// percentage of space available for the bars
			double categoryMargin = 0.0;
			if (columnCount> 1) { 
				categoryMargin = domainAxis.getCategoryMargin();
			}
			
			double used = space * (1 - domainAxis.getLowerMargin() - domainAxis.getUpperMargin() - categoryMargin);
			if ((rowCount * columnCount) > 0) {
				barWidth =  Math.min(used / categoryData.getColumnCount(), maxWidth);
				state.setBarWidth(barWidth);
				if (flag == 0) {
					return;
				}
			}
			barWidth = Math.min(used, maxWidth);
			state.setBarWidth(barWidth);
		}
	}
	
	protected void drawRangeBar(Canvas canvas,Paint paint,SelectableSeries state,RectF dataArea,PlotSettings info,
			AxisLayout domainAxis,ValueAxis valueAxis,CategoryDataset data,int seriesIx,int valueColumn) {
		int flag = RenderFlags.mode;
		
		Number val=data.getValue(seriesIx, valueColumn);
		
		if (val == null) return;
		
		double v = val.doubleValue();
		double barEnd = getLowerClip();
		double barBase = getUpperClip();
		// clip the value; afterwards barEnd holds the value end of the bar and barBase its base
		clip: {
			double base;
			if (barBase <= 0){
				if (v >= barBase) return;
				if (!(v <= barEnd)) {
					barEnd = v;
					break clip;
				}
				if (flag == 0) break clip;
				base = barBase;
				v = barEnd;
			} else {
				base = 0.0;
			}
			if (barEnd <= 0.0){ 
				if (v >= barBase) {
					if (flag == 0) {
						barEnd = barBase;
						barBase = base;
						break clip;
					}
					v = barBase;
				}
				if (!(v <= barEnd)) {
					barBase = base;
					barEnd = v;
					break clip;
				}
				if (flag == 0) {
					barBase = base;
					break clip;
				}
				v = barEnd;
			}
			if (v<=barEnd) return;
			if (v>=barBase) {
				double lower = barEnd;
				barEnd = barBase;
				barBase = lower;
			} else {
				barBase = barEnd;
				barEnd = v;
			}
		}

		Edge rangeEdge = info
		.getRangeAxisEdge();
		
		double barMax = valueAxis.valueToCoordinate(
					barEnd
					,dataArea,rangeEdge);
		double barMin = valueAxis.valueToCoordinate(
					barBase
					,dataArea,rangeEdge);
		
		double z = Math.min(barMax, barMin);
		double zEnd = Math.max(barMax,barMin);
		
		
		zEnd = Math.abs(zEnd-z);

		//the data cell center in pixels
		double barCenter = domainAxis.getCategoryMiddle(valueColumn,
				getColumnCount(), dataArea, info.getDomainAxisEdge());
		
		//start from the left edge of the bar
		double barStart = barCenter - state.getBarWidth()/2;
		RectF outlineRect = null;
		    	  
		//the segment count is number of series
		int segmentCount = getRowCount();
				
		//width for each and every series is fixed or defined by user
		double ratio = getValueAt(seriesIx);
		
		double width, step, inset;
		boolean outlineShow = isDrawBarOutline();
				
		// no ratio means the full bar width
		if (Double.isNaN(ratio)) {
			ratio = 1.0;
		}
		width = state.getBarWidth()*ratio;
		barStart += (1-ratio)*state.getBarWidth()/2;
		
		step = 0;
		inset =0.0;
		if (segmentCount>1) {
			step = 0.2 * width /(segmentCount-1);
		
			inset = step * (segmentCount -1-seriesIx);
		}
		
		outlineRect = new RectF((float)z,
				(float)(barStart + step * (segmentCount -1-seriesIx))
		,(float)(z + zEnd)
		,(float)(barStart + step * (segmentCount -1-seriesIx) +
				(width -  inset *2))
		);
		      			    
			 getItemPaint(seriesIx, valueColumn)
				.updatePaint(paint);
				paint.setStyle(android.graphics.Paint.Style.FILL);
		      	canvas.drawRect(outlineRect,paint);
		      	
		      	if (outlineShow && state.getBarWidth()>3) {
		      		StrokeStyle outlineStroke = getItemOutlineStroke(seriesIx,
		      				valueColumn);
		      		AndroidColor outlinePaint = getItemOutlinePaint(seriesIx, valueColumn);
		      		if (outlineStroke!=null && outlinePaint!=null) {
		      		  	outlineStroke.applyTo(paint);
		      		  	outlinePaint.updatePaint(paint);
		      		  	canvas.drawRect(outlineRect, paint);
		      		}
		      	}
	      		
		      	//label
		      	ItemLabel label=getItemLabel(seriesIx,valueColumn);

				if (label!=null && isItemLabelVisible(seriesIx, valueColumn)) {
					drawItemLabel(canvas, paint, data, seriesIx, valueColumn,
						info,label,outlineRect,barMin>barMax);
				}
	}
	
	protected void drawRangeBarAlt(Canvas canvas,Paint paint,SelectableSeries state,
			RectF dataArea,PlotSettings info,AxisLayout domainAxis,
			ValueAxis valueAxis,CategoryDataset data,int seriesIx,int valueColumn) {
		int flag = RenderFlags.mode;

		Number val=data.getValue(seriesIx, valueColumn);
		if (val == null) {
			return;
		}

		//the data cell center in pixels
		double barCenter = domainAxis.getCategoryMiddle(valueColumn,
				getColumnCount(), dataArea, info.getDomainAxisEdge());
		
		//start from the left edge of the bar
		double barStart = barCenter - state.getBarWidth()/2;

		//the segment count is number of series
		int segmentCount = getRowCount();
		
		double v = val.doubleValue();
		double lower = getLowerClip();
		double barBase = getUpperClip();
		// clip the value; afterwards v holds the value end of the bar and barBase its base
		clip: {
			double base;
			if (barBase <= 0){
				if (v >= barBase) {
					return;
				}
				if (!(v <= lower)) {
					break clip;
				}
				if (flag == 0) {
					v = lower;
					break clip;
				}
				base = barBase;
				v = lower;
			} else {
				base = 0.0;
			}
			if (lower <= 0){ 
				if (v >= barBase) {
					if (flag == 0) {
						v = barBase;
						barBase = base;
						break clip;
					}
					v = barBase;
				}
				if (!(v <= lower)) {
					barBase = base;
					break clip;
				}
				if (flag == 0) {
					barBase = base;
					v = lower;
					break clip;
				}
				v = lower;
			}
			if (v<=lower) return;
			base = getLowerClip();
			if (v>=barBase) {
				v = barBase;
				barBase = base;
			} else {
				barBase = base;
			}
		}

		Edge rangeEdge = info
		.getRangeAxisEdge();
		
		double barMax = valueAxis.valueToCoordinate(
					v
					,dataArea,rangeEdge);
		double barMin = valueAxis.valueToCoordinate(
				barBase
				,dataArea,rangeEdge);
		
		double z = Math.min(barMax, barMin);
		state.getBarWidth();
		double zEnd = Math.abs(barMax-barMin); 
				
		RectF outlineRect = null;
			      	  
		//width for each and every series 
		//is fixed or defined by user
		double ratio = getValueAt(seriesIx);
		
		double step, width, inset;
		
		boolean outlineShow = isDrawBarOutline();
				
		// no ratio means the full bar width
		if (Double.isNaN(ratio)) {
			ratio = 1.0;
		}
		//just reflect the bar size to the user defined width
		width = state.getBarWidth()*ratio;
		//and shift it accordingly to stay centered
		barStart += (1-ratio)*state.getBarWidth()/2;
			
		step = 0;
		inset =0.0;
		if (segmentCount>1) {
			step = 0.2 * width /(segmentCount-1);
			inset = step * (segmentCount -1-seriesIx);
		}
		
		outlineRect = new RectF(
				(float)(barStart + step * (segmentCount -1-seriesIx))
				,(float)z
				,(float)(barStart + step * (segmentCount -1-seriesIx) + (width-2*inset))
				,(float)(z+zEnd)
				);
		      			    
			 getItemPaint(seriesIx, valueColumn)
				.updatePaint(paint);
				paint.setStyle(android.graphics.Paint.Style.FILL);
		      	canvas.drawRect(outlineRect,paint);
		      	
		      	if (outlineShow && state.getBarWidth()>3) {
		      		StrokeStyle outlineStroke = getItemOutlineStroke(seriesIx,
		      				valueColumn);
		      		AndroidColor outlinePaint = getItemOutlinePaint(seriesIx, valueColumn);
		      		if (outlineStroke!=null && outlinePaint!=null) {
		      		  	outlineStroke.applyTo(paint);
		      		  	outlinePaint.updatePaint(paint);
		      		  	canvas.drawRect(outlineRect, paint);
		      		}
		      	}

		      	//label
				barMax = valueAxis.valueToCoordinate(
					v
					,dataArea,rangeEdge);
			
				barMin = valueAxis.valueToCoordinate(
					barBase
					,dataArea,rangeEdge);
		      	ItemLabel label=getItemLabel(seriesIx,valueColumn);

				if (label!=null && isItemLabelVisible(seriesIx, valueColumn)) {
					drawItemLabel(canvas, paint, data, seriesIx, valueColumn,
						info,label,outlineRect,barMin>barMax);
				}
	}
	
	@Override
	public void drawItem(Canvas  canvas, Paint  paint,SelectableSeries state,
			RectF  dataArea,PlotSettings info,AxisLayout domainAxis,
			ValueAxis valueAxis,CategoryDataset data,int seriesIx,int valueColumn,
			int pass) {
		
		Orientation orientation=info.getOrientation();
		
		if (orientation==Orientation.HORIZONTAL)
			drawRangeBar(canvas, paint, state, dataArea, info, domainAxis, valueAxis, data
				,seriesIx,valueColumn
				);
		
		if (orientation==Orientation.VERTICAL)
			drawRangeBarAlt(canvas, paint, state, dataArea, info, domainAxis, valueAxis, data
					,seriesIx,valueColumn
					);
	}
}
