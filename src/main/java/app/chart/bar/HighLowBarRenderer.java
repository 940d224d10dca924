/*
 * Draws category items as high-low bars, where each bar spans the two range values of an item.
 * When an item has a completion fraction, a narrower strip across the bar is filled in two colors,
 * split at that fraction. drawItem sends items of a ValueDataset to drawHighLowItem. That method
 * draws one bar per sub-interval, or hands the item to drawSingleValueItem when there are none.
 * Other datasets go to the inherited drawing, and so do ValueDatasets when RenderFlags.mode is
 * nonzero. Ratios and colors live in fields, and each setter calls fireChangeEvent after storing
 * its value.
 */
package app.chart.bar;

import app.chart.engine.core.plot.Orientation;
import app.chart.engine.core.plot.PlotSettings;
import app.chart.engine.view.axis.AxisLayout;
import app.chart.core.view.axis.ValueAxis;
import app.chart.shape.StrokeStyle;
import app.chart.engine.view.label.ItemLabel;
import app.chart.layout.Edge;
import com.veltalix.android.chart.data.CategoryDataset;
import app.chart.core.data.interval.ValueDataset;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.veltalix.android.chart.AndroidColor;

public class HighLowBarRenderer extends RangeBarRenderer {

	/**
	 * Message of the IllegalArgumentException thrown by setHighColor and setLowColor on null; it
	 * is built once in the static block below.
	 */
	private static final String nullColorMessage;
	static {
		// Each character of the source string is XORed with one of five key characters, chosen by
		// its index modulo 5, and the result is interned.
		char[] chars = "".toCharArray();
		int length = chars.length;
		int i = 0;
		if (length > i) {
			do {
				switch(i%5) {
					case 0: chars[i] = (char)(' '^chars[i]);
							break;
					case 1: chars[i] = (char)('j'^chars[i]);
							break;
					case 2: chars[i] = (char)('\n'^chars[i]);
							break;
					case 3: chars[i] = (char)('\u0011'^chars[i]);
							break;
					default: chars[i] = (char)(3^chars[i]);
				}
				i++;
			} while (length > i);
		}
		nullColorMessage = new String(chars).intern();
	}
	
	/**
	 * Fractions of the bar width where the two-color strip begins and ends; the strip is
	 * (secondRatio - firstRatio) times the bar width wide.
	 */
	private double firstRatio;
	private double secondRatio;
	/**
	 * Fill of the strip part up to the completion fraction and of the remaining part; transient,
	 * so default Java serialization skips them.
	 */
	private transient AndroidColor highColor;
    private transient AndroidColor lowColor;
	
	/**
	 * The default ratios put the strip over the middle 30 percent of the bar: with a 20 pixel bar
	 * it runs from 7 to 13 pixels past the bar start.
	 */
	public HighLowBarRenderer() {
		setBaseIncluded(false);
		highColor = AndroidColor.green;
		lowColor = AndroidColor.red;
		firstRatio = 0.35;
		secondRatio = 0.65;
	}
	
	/**
	 * Places an item at the middle of its series slot inside the category, found by the domain
	 * axis from both keys and the item margin, rather than at the category middle.
	 */
	@Override
	 public double translateToAxis(Comparable rowKey, Comparable columnKey, CategoryDataset dataset,
              AxisLayout domainAxis, RectF  dataArea, Edge edge) {
		 return domainAxis.getSeriesMiddle(columnKey, rowKey, dataset, getItemMargin(), dataArea, edge);
	 }
	
	public double getFirstRatio() {
		return firstRatio;
	}

	public double getSecondRatio() {
		return secondRatio;
	}
	
	public AndroidColor getHighColor() {
		return highColor;
	}
	
	public AndroidColor getLowColor() {
		return lowColor;
	}

	public void setFirstRatio(double firstRatio) {
		this.firstRatio = firstRatio;
		fireChangeEvent();
	}

	public void setSecondRatio(double secondRatio) {
		this.secondRatio = secondRatio;
		fireChangeEvent();
	}

	public void setHighColor(AndroidColor highColor) {
		// Rejecting null keeps the color non-null, since drawing calls updatePaint on it without a
		// check.
		if (highColor == null) {
            throw new IllegalArgumentException(nullColorMessage);
        }
        this.highColor = highColor;
        fireChangeEvent();
	}

	public void setLowColor(AndroidColor lowColor) {
		if (lowColor == null) {
            throw new IllegalArgumentException(nullColorMessage);
        }
        this.lowColor = lowColor;
        fireChangeEvent();
	}

	@Override
	public void drawItem(Canvas graphics,Paint paint,SelectableSeries state,
			RectF dataArea,PlotSettings info,
			AxisLayout domainAxis,ValueAxis axis,
			CategoryDataset dataset ,int seriesIx,int column,int pass) {
		
		// A ValueDataset item is drawn here; only when RenderFlags.mode is nonzero is it also
		// passed on to the inherited drawing.
		if (dataset instanceof ValueDataset) {
			drawHighLowItem(graphics, paint, state, dataArea, info, domainAxis, axis, 
					(ValueDataset) dataset, seriesIx, column);
			if (RenderFlags.mode == 0) {
				return;
			}
		}
		super.drawItem(graphics,paint,state,dataArea,info,domainAxis,axis,dataset,seriesIx,column,pass);
	}
	
	protected void drawHighLowItem(Canvas graphics,Paint paint,SelectableSeries state,
			RectF dataArea,PlotSettings info,
			AxisLayout domainAxis,ValueAxis axis,
			ValueDataset dataset ,int seriesIx,int column) {
		int flag = RenderFlags.mode;
		// Zero sub-intervals means the item holds a single value pair: drawSingleValueItem draws
		// it, and the loop below does not run.
		int valueCount = dataset.getSubIntervalCount(seriesIx, column);
		if (valueCount == 0) {
			drawSingleValueItem(graphics, paint, state, dataArea, info, domainAxis, 
			axis, dataset, seriesIx, column);
		}

        Orientation orientation=info.getOrientation();
        
        // Each pass draws one sub-interval; a null start or end value returns from the method, so
        // later sub-intervals of the item are not drawn.
        for (int index=0;index < valueCount;index++) {
        
        	Edge rangeEdge = info
			.getRangeAxisEdge();

        	//low first value, this handles the case if low value is greater
        	//than the high value
        	Number lowVal = dataset.getStartValue(seriesIx, column,
        			index);
        	if (lowVal == null) return;
        	double lowValZ = axis.valueToCoordinate(
        			lowVal.doubleValue(),
        			dataArea, rangeEdge);
        	Number highVal = dataset.getEndValue(seriesIx, column,index);
        	if (highVal == null) return;
        	
        	double highValZ = axis.valueToCoordinate(
        			highVal.doubleValue(),
        			dataArea, rangeEdge);
        	
        	double z;
        	double zEnd;
        	// Orders the coordinates so z is the smaller and y the non-negative length:
        	// coordinates 120 and 40 give z=40, zEnd=120, y=80.
        	if (highValZ < lowValZ) {
        		z = highValZ;
        		zEnd = lowValZ;
        	} else {
        		z = lowValZ;
        		zEnd = highValZ;
        	}
        	
        	double y = Math.abs(zEnd - z);
        	RectF bar = null;
        	
        	// x is where the bar starts across the domain axis and w is its thickness, taken from
        	// the width stored in state.
        	double x = calculateBarStart(info,info.getOrientation(),dataArea,domainAxis,state,
        			seriesIx,column);
    		double w = state.getBarWidth();
    		
    		RectF highPart = null,lowPart=null;
    		
    		Edge barEdge = null;
    		
        	// Horizontal bars extend along x from z, vertical ones along y; barEdge goes with the
        	// rectangle to paintBar and paintBarShadow.
        	if (info.getOrientation()==Orientation.HORIZONTAL) {
        		bar = new RectF((float)z,(float)x,
        				(float)(z+y),(float)(x+w));
        		barEdge = Edge.LEFT;
        	} else if (info.getOrientation()==Orientation.VERTICAL) {
        		bar=new RectF((float)x,(float)z,(float)(x+w),(float)(z+y));
        		barEdge=Edge.BOTTOM;
        	}
            
            Number percentComplete = dataset.getPercentComplete(seriesIx, column,index);
            double startRatio = getFirstRatio();
            double endRatio = getSecondRatio();

            // split the bar into the part up to the ratio and the rest
            if (percentComplete != null) {
            	double r = percentComplete.doubleValue();
            	// lowPart's far edge y*r + z + y*(1-r) equals z+y, so the parts tile the bar:
            	// y=100 and r=0.4 give highPart z..z+40 and lowPart z+40..z+100.
            	if (orientation==Orientation.HORIZONTAL) {
            		highPart = new RectF((float)z,(float)(x+w*startRatio),
            				(float)(z+y*r),(float)(x+w*startRatio+(endRatio-startRatio)*w));
            		lowPart =new RectF((float)(z+y*r),(float)(x+w*startRatio),
            				(float)(y*r+(z+y*(1-r))),(float)(x+w*startRatio+(endRatio-startRatio)*w));
            	} else if (orientation==Orientation.VERTICAL) {
            		// In screen coordinates highPart takes the bottom y*r: y=100 and r=0.4 give
            		// highPart z+60..z+100 and lowPart z..z+60.
            		highPart = new RectF((float)(x+w*startRatio),(float)(z+y*(1-r)),
            				(float)(x+w*startRatio+(endRatio-startRatio)*w),(float)(z+y*r+y*(1-r)));
            		lowPart =new RectF((float)(x+w*startRatio),(float)z,
            				(float)(x+w*startRatio+(endRatio-startRatio)*w),(float)(z+y*(1-r)));
            	}
            }
            // Painting order gives the layering: shadow first, then the full bar, then the two
            // strip parts over it, then the outline on top.
            if (isOutlined()) {
            	getSeriesStroke().paintBarShadow(graphics, paint,
            			this, seriesIx, column,
            			bar, barEdge,true);
            }
	        getSeriesStroke().paintBar(graphics, paint,
	           			this, seriesIx, column,
	           			bar, barEdge);
            if (highPart!=null) {
                getHighColor().updatePaint(paint);
            	paint.setStyle(android.graphics.Paint.Style.FILL);
            	
            	graphics.drawRect(highPart,paint);
            }
            if (lowPart!=null) {
                getLowColor().updatePaint(paint);
            	paint.setStyle(android.graphics.Paint.Style.FILL);
            	
            	graphics.drawRect(lowPart,paint);
            }
            // The outline is skipped for bars 3 pixels wide or less; this path uses the item
            // stroke with STROKE style.
            if (isDrawBarOutline() && state.getBarWidth()>3) {
   		      	getItemStroke(seriesIx,column).applyTo(paint);
   		      	getItemOutlinePaint(seriesIx,column).updatePaint(paint);
   		      	paint.setStyle(Paint.Style.STROKE);
   		      	graphics.drawRect(bar, paint);
   		    }
       
            // The crosshair is updated once per item, after the last sub-interval, with that
            // sub-interval's end value and the larger coordinate zEnd.
            if (index == valueCount-1) {
        	int datasetIndex = info.indexOf(dataset);
            double transY = domainAxis.getSeriesMiddle(
					dataset.getColumnKey(column),
					dataset.getRowKey(seriesIx),
					dataset, getItemMargin(),
					dataArea,
					info.getDomainAxisEdge()
					);
            updateCrosshairValues(state.getCrosshairState(),
            	dataset.getRowKey(seriesIx),
  				dataset.getColumnKey(column),
  				highVal.doubleValue(),datasetIndex, transY, zEnd, orientation
  				);
            }
            // With RenderFlags.mode nonzero, the loop stops after the first sub-interval.
            if (flag != 0) {
            	break;
            }
        }
	}
	
	protected void drawSingleValueItem(Canvas graphics,Paint paint,SelectableSeries state,
			RectF dataArea,PlotSettings info,
			AxisLayout domainAxis,ValueAxis axis,
			ValueDataset dataset ,int seriesIx,int column) {
		
		Orientation orientation=info.getOrientation();
		
		Edge rangeEdge = info.getRangeAxisEdge();
		
     	// In this method lowVal reads the end value and highVal the start value.
     	Number lowVal = dataset.getEndValue(seriesIx, column);
     	if (lowVal == null) return;
    	double lowValZ = axis.valueToCoordinate(
    			lowVal.doubleValue(),
    			dataArea, rangeEdge);
    	
    	Number highVal = dataset.getStartValue(seriesIx, column);
    	if (highVal == null) return;
    	double highValZ = axis.valueToCoordinate(
    			highVal.doubleValue(),
    			dataArea, rangeEdge);
    	
    	// z is the larger translated value, zEnd the smaller one
    	double z;
    	double zEnd;
    	// Unlike drawHighLowItem, z is the larger coordinate and the bar is drawn from zEnd. When
    	// the start coordinate is the larger one, lowVal is replaced by the start value, so lowVal
    	// always holds the value at coordinate z for the crosshair update.
    	if (highValZ < lowValZ) {
    		z = lowValZ;
    		zEnd = highValZ;
    	} else {
    		z = highValZ;
    		zEnd = lowValZ;
    		lowVal=highVal;
    	}
    	
    	double x = calculateBarStart(info,orientation,dataArea,domainAxis,state,
    			seriesIx,column);
    	// For coordinates 30 and 90, zEnd=30 and y=60, so the bar spans 30..90 along the range
    	// axis.
    	double y = Math.abs(zEnd-z);
		double w = state.getBarWidth();
		
		RectF bar = null;
		Edge barEdge = null;
		
    	if (orientation==Orientation.HORIZONTAL) {
    		bar = new RectF((float)zEnd,(float)x,
    				(float)(zEnd+y),(float)(x+w));
    		barEdge = Edge.LEFT;
    	} else if (orientation==Orientation.VERTICAL) {
    		bar=new RectF((float)x,(float)(zEnd),(float)(x+w),(float)(zEnd+y));
    		barEdge=Edge.BOTTOM;
    	}
		
		RectF highPart = null, lowPart= null;
        // The split below matches the multi-value path, measured from zEnd instead of z.
        Number percentComplete = dataset.getPercentComplete(seriesIx, column);
        double startRatio = getFirstRatio();
        double endRatio = getSecondRatio();

        // split the bar into the part up to the ratio and the rest
        if (percentComplete != null) {
        	double r = percentComplete.doubleValue();
        	if (info.getOrientation()==Orientation.HORIZONTAL) {
        		highPart = new RectF((float)zEnd,(float)(x+w*startRatio),
        				(float)(zEnd+y*r),(float)(x+w*startRatio+(endRatio-startRatio)*w));
        		lowPart = new RectF((float)(zEnd+y*r),(float)(x+w*startRatio),
        				(float)(y*r+(zEnd+y*(1-r))),(float)(x+w*startRatio+(endRatio-startRatio)*w));
        	} else if (info.getOrientation()==Orientation.VERTICAL) {
        		highPart = new RectF((float)(x+w*startRatio),(float)(zEnd+y*(1-r)),
        				(float)(x+w*startRatio+(endRatio-startRatio)*w),(float)(zEnd+y*r+y*(1-r)));
        		lowPart = new RectF((float)(x+w*startRatio),(float)zEnd,
        				(float)(x+w*startRatio+(endRatio-startRatio)*w),(float)(zEnd+y*(1-r)));
        	}
        }
        if (isOutlined()) {
        	getSeriesStroke().paintBarShadow(graphics, paint,
        			this, seriesIx, column,
        			bar, barEdge,true);
        }
        getSeriesStroke().paintBar(graphics, paint,
       			this, seriesIx, column,
       			bar, barEdge);
        if (highPart!=null) {
            getHighColor().updatePaint(paint);
        	paint.setStyle(android.graphics.Paint.Style.FILL);
        	graphics.drawRect(highPart,paint);
        }
        if (lowPart!=null) {
            getLowColor().updatePaint(paint);
        	paint.setStyle(android.graphics.Paint.Style.FILL);
        	graphics.drawRect(lowPart,paint);
        }
        // Here the outline uses the item outline stroke and is drawn only when both stroke and
        // outline paint are non-null.
        if (isDrawBarOutline() && state.getBarWidth()>3) {
        	StrokeStyle outlineStroke = getItemOutlineStroke(seriesIx,column);
        	AndroidColor outlinePaint = getItemOutlinePaint(seriesIx, column);
        	if (outlineStroke!=null && outlinePaint!=null) {
	      	outlineStroke.applyTo(paint);
	      	outlinePaint.updatePaint(paint);
	      	paint.setStyle(Paint.Style.STROKE);
	      	graphics.drawRect(bar, paint);
        	}
	    }
   		// The label is placed against the full bar rectangle, with false as the last argument.
   		ItemLabel label = getItemLabel(seriesIx, column);
		if (label != null && isItemLabelVisible(seriesIx, column)) {
			drawItemLabel(graphics, paint, dataset, seriesIx, column, info, label, bar, false);
		}

		// The crosshair gets the dataset's index in the plot, the series middle across the domain
		// axis, and the value at coordinate z.
		int datasetIndex = info.indexOf(dataset);
        double transY = domainAxis.getSeriesMiddle(
				dataset.getColumnKey(column),
				dataset.getRowKey(seriesIx),
				dataset, getItemMargin(),
				dataArea,
				info.getDomainAxisEdge()
				);
        updateCrosshairValues(state.getCrosshairState(),
        	dataset.getRowKey(seriesIx),
			dataset.getColumnKey(column),
			lowVal.doubleValue(),datasetIndex, transY, z, orientation
			);
	}
}
