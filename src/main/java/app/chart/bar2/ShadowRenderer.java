package app.chart.bar2;

import app.chart.shape.LineShape;
import app.chart.shape.Sized;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.veltalix.android.chart.AndroidColor;

/**
 * Adds a shadow effect to the drawn shapes.
 * The shadow is obtained by drawing the shape once, along with an offset, with
 * the shadow color.
 */
public class ShadowRenderer extends BaseRenderer implements Sized {

	public static final double DEFAULT_WIDTH = 12.0;
	public static final double DEFAULT_HEIGHT = 8.0;
	public static final AndroidColor DEFAULT_COLOR = new AndroidColor(221,221,221);
	
	private transient AndroidColor color = null;
	private double width;
	private double height;

	public ShadowRenderer() {
		color = DEFAULT_COLOR;
		width = DEFAULT_WIDTH;
		height = DEFAULT_HEIGHT;
	}

	/**
	 * Returns the width of the shadow in pixels
	 * 
	 * @return Width in pixels
	 */
	@Override
	public double getWidth() {
		return width;
	}

	/**
	 * Returns the color used for drawing the shadow
	 * 
	 * @return Color object representing the shadow color
	 */
	public AndroidColor getColor() {
		return color;
	}

	@Override
	public double getHeight() {
		return height;
	}

	@Override
	public int getPassCount() {
		return 3;
	}

	/**
	 * Sets the horizontal offset
	 * 
	 * @param width
	 *            Horizontal offset
	 */
	public void setWidth(double width) {
		this.width = width;
		invalidate();
	}

	/**
	 * Sets the vertical offset
	 * 
	 * @param height
	 *            Vertical offset
	 */
	public void setHeight(double height) {
		this.height = height;
		invalidate();
	}

	/**
	 * Sets the shadow color
	 * 
	 * @param color
	 *            Color used to draw the shadow
	 */
	public void setColor(AndroidColor color) {
		this.color = color;
		invalidate();
	}

	/**
	 * Returns true for the first two passes
	 * 
	 * @param passnumber
	 *            pass number for which decision is made, starting from 0 for
	 *            the first pass
	 */
	@Override
	protected boolean isFillPass(int passnumber) {
		return passnumber == 0 || passnumber == 1;
	}

	/**
	 * Returns true for the third pass
	 * 
	 * @param passnumber
	 *            pass number for which decision is made, starting from 0 for
	 *            the first pass
	 */
	@Override
	protected boolean isLinePass(int passnumber) {
		return passnumber == 2;
	}

	/**
	 * Returns true if the current pass is where the shadow is drawn
	 * 
	 * @param passnumber
	 *            pass number for which decision is made, starting from 0 for
	 *            the first pass
	 */
	protected boolean isFirstIndex(int passnumber) {
		return passnumber == 0;
	}

	@Override
	protected void drawMarker(Canvas canvas, Paint paint, int passnumber, int seriesIndex, int dataIndex, LineShape shape) 
	{
		if (isFirstIndex(passnumber)) 
		{
			if (getColor() == null) 
			{
				return;
			}
			getStrokeStyle(seriesIndex, dataIndex).apply(paint);
			getColor().updatePaint(paint);
			// draw shadow by offsetting the translation, and drawing
			// in the shadow color
			canvas.translate((float) getWidth(), (float) getHeight());
			shape.draw(canvas, paint);
			canvas.translate((float) -getWidth(), (float) -getHeight());
			return;
		}
		super.drawMarker(canvas, paint, passnumber, seriesIndex, dataIndex,
				shape);

	}

}
