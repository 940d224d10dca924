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
	protected List values = new ArrayList();
	
	/**
	 * Returns the width ratio of the bars of series i
	 * 
	 * @param bar series index
	 * @return the width of this bar as a proportion of the
	 *  available bar width. If such a value does not exist Double.NaN
	 *  will be returned instead
	 */
	public double getValueAt(int bar) {
		if (bar >= values.size()) {
			return Double.NaN;
		}
		Number val = (Number) values.get(bar);
		return val != null ? val.doubleValue(): Double.NaN;
	}
	
	/** 
	 * Sets the width ratio of the bars of series i
	 * 
	 * @param bar series index
	 * @param barWidth the width of this bar as a proportion of the
	 *  available bar width
	 */
	public void setValueAt(int bar, double barWidth) {
		while (values.size() <= bar) {
			values.add(null);
		}
		values.set(bar, new Double(barWidth));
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
			double maxWidth = 0.0;
			
			if (orientation==Orientation.HORIZONTAL) {
				space = dataArea.height();
			}
			if (orientation==Orientation.VERTICAL) {
				space = dataArea.width();
			}
			
			double maxWidthDouble = space*getMaximumBarWidth();
			// percentage of space available for the bars
			double categoryMargin = 0.0;
			if (columnCount> 1) { 
				categoryMargin = domainAxis.getCategoryMargin();
			}
			
			double used = space * (1 - domainAxis.getLowerMargin() - domainAxis.getUpperMargin() - categoryMargin);
			if ((rowCount * columnCount) > 0) {
				maxWidth =  Math.min(used / categoryData.getColumnCount(), maxWidthDouble);
				state.setBarWidth(maxWidth);
				if (flag == 0) {
					return;
				}
			}
			maxWidth = Math.min(used, maxWidthDouble);
			state.setBarWidth(maxWidth);
		}
	}
	
	protected void drawRangeBar(Canvas g2,Paint g2d,SelectableSeries annot,RectF dataArea,PlotSettings info,
			AxisLayout domainAxis,ValueAxis yAxis,CategoryDataset data,int seriesIx,int valueColumn) {
		int flag = RenderFlags.mode;
		
		Number val=data.getValue(seriesIx, valueColumn);
		
		if (val == null) return;
		
		double v = val.doubleValue();
		double MAX = getLowerClip();
		double MIN = getUpperClip();
		// clip the value; afterwards MAX holds the value end of the bar and MIN its base
		clip: {
			double base;
			if (MIN <= 0){
				if (v >= MIN) return;
				if (!(v <= MAX)) {
					MAX = v;
					break clip;
				}
				if (flag == 0) break clip;
				base = MIN;
				v = MAX;
			} else {
				base = 0.0;
			}
			if (MAX <= 0.0){ 
				if (v >= MIN) {
					if (flag == 0) {
						MAX = MIN;
						MIN = base;
						break clip;
					}
					v = MIN;
				}
				if (!(v <= MAX)) {
					MIN = base;
					MAX = v;
					break clip;
				}
				if (flag == 0) {
					MIN = base;
					break clip;
				}
				v = MAX;
			}
			if (v<=MAX) return;
			if (v>=MIN) {
				double lower = MAX;
				MAX = MIN;
				MIN = lower;
			} else {
				MIN = MAX;
				MAX = v;
			}
		}

		Edge rangeEdge = info
		.getRangeAxisEdge();
		
		double barMax = yAxis.valueToCoordinate(
					MAX
					,dataArea,rangeEdge);
		double barMin = yAxis.valueToCoordinate(
					MIN
					,dataArea,rangeEdge);
		
		double z = Math.min(barMax, barMin);
		double zEnd = Math.max(barMax,barMin);
		
		
		zEnd = Math.abs(zEnd-z);

		//the data cell center in pixels
		double xBarCenter = domainAxis.getCategoryMiddle(valueColumn,
				getColumnCount(), dataArea, info.getDomainAxisEdge());
		
		//start from the left edge of the bar
		double xLeft = xBarCenter - annot.getBarWidth()/2;
		RectF outlineRect = null;
		    	  
		//the segment count is number of series
		int segmentCount = getRowCount();
				
		//width for each and every series is fixed or defined by user
		double ratio = getValueAt(seriesIx);
		
		double w1, y1, h1;
		boolean outlineShow = isDrawBarOutline();
				
		// no ratio means the full bar width
		if (Double.isNaN(ratio)) {
			ratio = 1.0;
		}
		w1 = annot.getBarWidth()*ratio;
		xLeft += (1-ratio)*annot.getBarWidth()/2;
		
		y1 = 0;
		h1 =0.0;
		if (segmentCount>1) {
			y1 = 0.2 * w1 /(segmentCount-1);
		
			h1 = y1 * (segmentCount -1-seriesIx);
		}
		
		outlineRect = new RectF((float)z,
				(float)(xLeft + y1 * (segmentCount -1-seriesIx))
		,(float)(z + zEnd)
		,(float)(xLeft + y1 * (segmentCount -1-seriesIx) +
				(w1 -  h1 *2))
		);
		      			    
			 getItemPaint(seriesIx, valueColumn)
				.updatePaint(g2d);
				g2d.setStyle(android.graphics.Paint.Style.FILL);
		      	g2.drawRect(outlineRect,g2d);
		      	
		      	if (outlineShow && annot.getBarWidth()>3) {
		      		StrokeStyle outlineStroke = getItemOutlineStroke(seriesIx,
		      				valueColumn);
		      		AndroidColor outlinePaint = getItemOutlinePaint(seriesIx, valueColumn);
		      		if (outlineStroke!=null && outlinePaint!=null) {
		      		  	outlineStroke.applyTo(g2d);
		      		  	outlinePaint.updatePaint(g2d);
		      		  	g2.drawRect(outlineRect, g2d);
		      		}
		      	}
	      		
		      	//label
		      	ItemLabel label=getItemLabel(seriesIx,valueColumn);

				if (label!=null && isItemLabelVisible(seriesIx, valueColumn)) {
					drawItemLabel(g2, g2d, data, seriesIx, valueColumn,
						info,label,outlineRect,barMin>barMax);
				}
	}
	
	protected void drawRangeBarAlt(Canvas g2,Paint g2d,SelectableSeries annot,
			RectF dataArea,PlotSettings info,AxisLayout domainAxis,
			ValueAxis xAxis,CategoryDataset data,int seriesIx,int valueColumn) {
		int flag = RenderFlags.mode;

		Number val=data.getValue(seriesIx, valueColumn);
		if (val == null) {
			return;
		}

		//the data cell center in pixels
		double xBarCenter = domainAxis.getCategoryMiddle(valueColumn,
				getColumnCount(), dataArea, info.getDomainAxisEdge());
		
		//start from the left edge of the bar
		double xLeft = xBarCenter - annot.getBarWidth()/2;

		//the segment count is number of series
		int segmentCount = getRowCount();
		
		double v = val.doubleValue();
		double MAX = getLowerClip();
		double MIN = getUpperClip();
		// clip the value; afterwards v holds the value end of the bar and MIN its base
		clip: {
			double base;
			if (MIN <= 0){
				if (v >= MIN) {
					return;
				}
				if (!(v <= MAX)) {
					break clip;
				}
				if (flag == 0) {
					v = MAX;
					break clip;
				}
				base = MIN;
				v = MAX;
			} else {
				base = 0.0;
			}
			if (MAX <= 0){ 
				if (v >= MIN) {
					if (flag == 0) {
						v = MIN;
						MIN = base;
						break clip;
					}
					v = MIN;
				}
				if (!(v <= MAX)) {
					MIN = base;
					break clip;
				}
				if (flag == 0) {
					MIN = base;
					v = MAX;
					break clip;
				}
				v = MAX;
			}
			if (v<=MAX) return;
			base = getLowerClip();
			if (v>=MIN) {
				v = MIN;
				MIN = base;
			} else {
				MIN = base;
			}
		}

		Edge rangeEdge = info
		.getRangeAxisEdge();
		
		double barMax = xAxis.valueToCoordinate(
					v
					,dataArea,rangeEdge);
		double barMin = xAxis.valueToCoordinate(
				MIN
				,dataArea,rangeEdge);
		
		double z = Math.min(barMax, barMin);
		annot.getBarWidth();
		double zEnd = Math.abs(barMax-barMin); 
				
		RectF outlineRect = null;
			      	  
		//width for each and every series 
		//is fixed or defined by user
		double ratio = getValueAt(seriesIx);
		
		double y1, x1, h2;
		
		boolean outlineShow = isDrawBarOutline();
				
		// no ratio means the full bar width
		if (Double.isNaN(ratio)) {
			ratio = 1.0;
		}
		//just reflect the bar size to the user defined width
		x1 = annot.getBarWidth()*ratio;
		//and shift it accordingly to stay centered
		xLeft += (1-ratio)*annot.getBarWidth()/2;
			
		y1 = 0;
		h2 =0.0;
		if (segmentCount>1) {
			y1 = 0.2 * x1 /(segmentCount-1);
			h2 = y1 * (segmentCount -1-seriesIx);
		}
		
		outlineRect = new RectF(
				(float)(xLeft + y1 * (segmentCount -1-seriesIx))
				,(float)z
				,(float)(xLeft + y1 * (segmentCount -1-seriesIx) + (x1-2*h2))
				,(float)(z+zEnd)
				);
		      			    
			 getItemPaint(seriesIx, valueColumn)
				.updatePaint(g2d);
				g2d.setStyle(android.graphics.Paint.Style.FILL);
		      	g2.drawRect(outlineRect,g2d);
		      	
		      	if (outlineShow && annot.getBarWidth()>3) {
		      		StrokeStyle outlineStroke = getItemOutlineStroke(seriesIx,
		      				valueColumn);
		      		AndroidColor outlinePaint = getItemOutlinePaint(seriesIx, valueColumn);
		      		if (outlineStroke!=null && outlinePaint!=null) {
		      		  	outlineStroke.applyTo(g2d);
		      		  	outlinePaint.updatePaint(g2d);
		      		  	g2.drawRect(outlineRect, g2d);
		      		}
		      	}

		      	//label
				barMax = xAxis.valueToCoordinate(
					v
					,dataArea,rangeEdge);
			
				barMin = xAxis.valueToCoordinate(
					MIN
					,dataArea,rangeEdge);
		      	ItemLabel label=getItemLabel(seriesIx,valueColumn);

				if (label!=null && isItemLabelVisible(seriesIx, valueColumn)) {
					drawItemLabel(g2, g2d, data, seriesIx, valueColumn,
						info,label,outlineRect,barMin>barMax);
				}
	}
	
	@Override
	public void drawItem(Canvas  g2, Paint  g2d,SelectableSeries annot,
			RectF  dataArea,PlotSettings info,AxisLayout domainAxis,
			ValueAxis yAxis,CategoryDataset data,int seriesIx,int valueColumn,
			int check) {
		
		Orientation orientation=info.getOrientation();
		
		if (orientation==Orientation.HORIZONTAL)
			drawRangeBar(g2, g2d, annot, dataArea, info, domainAxis, yAxis, data
				,seriesIx,valueColumn
				);
		
		if (orientation==Orientation.VERTICAL)
			drawRangeBarAlt(g2, g2d, annot, dataArea, info, domainAxis, yAxis, data
					,seriesIx,valueColumn
					);
	}
}
