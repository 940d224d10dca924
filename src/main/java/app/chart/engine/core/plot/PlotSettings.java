/*
 * Draws a category chart's plot into the area the chart leaves it. It fits the value axis to the
 * renderer's range and measures the tick and category labels with the axis font. From those sizes
 * it cuts the data rectangle out of the area, then paints the background, the optional grid lines,
 * every cell through the CategoryModel, the axis lines, the labels and the titles. Orientation
 * decides which axis lies along the bottom and which along the left, so each margin term swaps
 * between tick label sizes and category name sizes.
 */
package app.chart.engine.core.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import app.chart.bar.SelectableSeries;
import app.chart.core.view.axis.ValueAxis;
import app.chart.data.RenderPlan;
import app.chart.engine.core.axis.FormattedValueAxis;
import app.chart.engine.core.renderer.category.CategoryModel;
import app.chart.engine.view.axis.AxisLayout;
import app.chart.layout.Edge;
import app.chart.shape.PaintMetrics;

import com.veltalix.android.chart.AndroidColor;
import com.veltalix.android.chart.AndroidFont;
import com.veltalix.android.chart.data.CategoryDataset;

/**
 * The category plot: a category axis and a value axis around a data area, in which the
 * renderer draws every cell of the dataset. VERTICAL puts the categories along the bottom and
 * the values up the left side; HORIZONTAL the categories down the left side and the values
 * along the bottom.
 */
public class PlotSettings extends Plot {

    /**
     * Gap in pixels between the area edge, the titles, the labels and the data rectangle.
     */
    private static final float PADDING = 4;
    /** The least room a value tick takes along its axis, in pixels. */
    private static final float TICK_SPACING = 40;
    /**
     * Set on the paint before the labels are measured and again before they are drawn, so the
     * measured widths match the drawn text.
     */
    private static final AndroidFont AXIS_FONT = new AndroidFont("SansSerif", Typeface.NORMAL, 12);

    private final CategoryDataset dataset;
    private final CategoryModel model;
    private final AxisLayout categoryAxis;
    private final FormattedValueAxis valueAxis;
    private final Orientation orientation;
    private final String categoryTitle;
    private final String valueTitle;
    private boolean antiAlias = true;
    private AndroidColor categoryGridColor = AndroidColor.ltgray;
    /**
     * Both kinds of grid line are off until enabled, and light gray by default.
     */
    private boolean categoryGridLines;
    private AndroidColor valueGridColor = AndroidColor.ltgray;
    private boolean valueGridLines;

    public PlotSettings(CategoryDataset dataset, CategoryModel model, AxisLayout categoryAxis,
            FormattedValueAxis valueAxis, Orientation orientation, String categoryTitle,
            String valueTitle) {
        this.dataset = dataset;
        this.model = model;
        this.categoryAxis = categoryAxis;
        this.valueAxis = valueAxis;
        this.orientation = orientation;
        this.categoryTitle = categoryTitle;
        this.valueTitle = valueTitle;
    }

    public CategoryModel getSeriesModel() {
        return model;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }

    public void setPlotBackgroundColor(AndroidColor color) {
        setBackgroundColor(color);
    }

    public void setCategoryGridColor(AndroidColor color) {
        categoryGridColor = color;
    }

    /** Lines across the data area at the category middles. */
    public void setCategoryGridLines(boolean visible) {
        categoryGridLines = visible;
    }

    public void setValueGridColor(AndroidColor color) {
        valueGridColor = color;
    }

    /** Lines across the data area at the value ticks. */
    public void setValueGridLines(boolean visible) {
        valueGridLines = visible;
    }

    public AxisLayout getCategoryAxisStyle() {
        return categoryAxis;
    }

    public ValueAxis getValueAxisStyle() {
        return valueAxis;
    }

    /** The plot's dataset at index 0; null at any other. */
    public CategoryDataset getDataset(int index) {
        return index == 0 ? dataset : null;
    }

    public int indexOf(CategoryDataset data) {
        // Compares by identity, so an equal but different dataset gives -1.
        return data == dataset ? 0 : -1;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    /** The edge the category axis lies along. */
    public Edge getDomainAxisEdge() {
        return orientation == Orientation.VERTICAL ? Edge.BOTTOM : Edge.LEFT;
    }

    /** The edge the value axis lies along. */
    public Edge getRangeAxisEdge() {
        return orientation == Orientation.VERTICAL ? Edge.LEFT : Edge.BOTTOM;
    }

    public Edge getValueAxisEdge() {
        return getRangeAxisEdge();
    }

    /**
     * One legend entry per dataset row, labelled by its row key and coloured by the renderer's
     * series colour.
     */
    @Override
    public int getLegendItemCount() {
        return dataset.getRowCount();
    }

    @Override
    public String getLegendItemLabel(int index) {
        return String.valueOf(dataset.getRowKey(index));
    }

    @Override
    public AndroidColor getLegendItemColor(int index) {
        return model.getSeriesColor(index);
    }

    /**
     * Fits the value axis to the renderer's range (from the base when the range holds it), lays
     * out the axes, then draws the background, the grid lines, every item and the axes.
     */
    @Override
    public void draw(Canvas canvas, Paint paint, RectF area) {
        paint.setAntiAlias(antiAlias);
        RenderPlan range = model.findRange(dataset);
        // contains(0, 0) holds when lower <= 0 <= upper, and the axis then keeps a zero end
        // unpadded. Data 0..10 gives 0..10.5, data 3..8 gives 2.75..8.25, and a null range gives
        // 0..1.
        valueAxis.setAutoRange(range, range != null && range.contains(0, 0));
        AXIS_FONT.updatePaint(paint);
        float ascent = PaintMetrics.getAscent(paint);
        // The height of one text line, used for every vertical measure of the layout.
        float line = ascent + PaintMetrics.getDescent(paint);
        boolean vertical = orientation == Orientation.VERTICAL;

        // One tick for every 40 pixels of the value axis's length. For example, 300 px allows 7
        // ticks, so a range of 0..10.5 gets unit 2 and ticks 0, 2, …, 10.
        double[] ticks = valueAxis.getTicks((int) ((vertical ? area.height() : area.width()) / TICK_SPACING));
        String[] tickLabels = new String[ticks.length];
        float tickWidth = 0;
        for (int i = 0; i < ticks.length; i++) {
            tickLabels[i] = valueAxis.formatValue(ticks[i]);
            // The widest tick label sets the left margin when the plot is vertical. When it is
            // horizontal, half of it is kept free on the right.
            tickWidth = Math.max(tickWidth, paint.measureText(tickLabels[i]));
        }
        int count = dataset.getColumnCount();
        String[] names = new String[count];
        float nameWidth = 0;
        // Starting at one line keeps the bottom margin at least one line high, even when there are
        // no categories.
        float nameHeight = line;
        // The angle in radians; a null rotation means level labels.
        double angle = categoryAxis.getLabelRotation() == null ? 0
                : Math.toRadians(categoryAxis.getLabelRotation().getAngle());
        for (int i = 0; i < count; i++) {
            names[i] = String.valueOf(dataset.getColumnKey(i));
            float w = paint.measureText(names[i]);
            nameWidth = Math.max(nameWidth, w);
            // The height of a rotated label is w·|sin| + line·|cos|. A 60 px name at 45° with a 14
            // px line needs about 52 px.
            nameHeight = Math.max(nameHeight,
                    (float) (w * Math.abs(Math.sin(angle)) + line * Math.abs(Math.cos(angle))));
        }
        boolean valueLabels = valueAxis.isDisplayTickLabels();
        boolean categoryLabels = categoryAxis.isDisplayTickLabels();
        String bottomTitle = vertical ? categoryTitle : valueTitle;
        String leftTitle = vertical ? valueTitle : categoryTitle;
        // The left margin is the padding, the left title's line if there is one, and then either
        // the tick labels (vertical) or the widest category name (horizontal), each only when
        // those labels are shown.
        float left = PADDING + room(leftTitle, line)
                + (vertical ? (valueLabels ? tickWidth + PADDING : 0) : (categoryLabels ? nameWidth + PADDING : 0));
        // The bottom margin holds the possibly rotated category labels when vertical, or a single
        // line of tick labels when horizontal.
        float bottom = PADDING + room(bottomTitle, line)
                + (vertical ? (categoryLabels ? nameHeight + PADDING : 0) : (valueLabels ? line + PADDING : 0));
        // Half a line is kept above the data rectangle, room for a label centred on the top tick.
        // A horizontal plot also keeps half the widest tick label free on the right.
        RectF data = new RectF(area.left + left, area.top + PADDING + line / 2,
                area.right - PADDING - (vertical ? 0 : tickWidth / 2), area.bottom - bottom);

        // The background covers only the data rectangle, not the margins.
        drawBackground(canvas, paint, data);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        Edge categoryEdge = getDomainAxisEdge();
        Edge valueEdge = getRangeAxisEdge();
        if (categoryGridLines) {
            AndroidColor.paint(categoryGridColor, paint);
            for (int i = 0; i < count; i++) {
                // A category grid line is upright in a vertical plot and level in a horizontal
                // one.
                line(canvas, paint, data, !vertical,
                        (float) categoryAxis.getCategoryMiddle(i, count, data, categoryEdge));
            }
        }
        if (valueGridLines) {
            AndroidColor.paint(valueGridColor, paint);
            for (double tick : ticks) {
                line(canvas, paint, data, vertical, (float) valueAxis.toPixel(tick, data, valueEdge));
            }
        }

        // The model is initialised once with dataset index 0, and its series state is shared by
        // every drawItem call of this draw. Items are drawn after the grid lines, so they cover
        // them, and before the axis lines.
        SelectableSeries series = model.initialise(this, data, 0);
        for (int row = 0; row < dataset.getRowCount(); row++) {
            for (int column = 0; column < count; column++) {
                model.drawItem(canvas, paint, series, data, this, categoryAxis, valueAxis, dataset,
                        row, column, 0);
            }
        }

        // The renderer may have changed the font and colour, so both are reset before the axes are
        // drawn.
        AXIS_FONT.updatePaint(paint);
        AndroidColor.black.updatePaint(paint);
        paint.setStrokeWidth(1);
        if (categoryAxis.isDisplayAxisLine()) {
            // The category axis line runs along the bottom of the data rectangle when vertical and
            // along its left side when horizontal.
            line(canvas, paint, data, vertical, vertical ? data.bottom : data.left);
        }
        if (valueAxis.isDisplayAxisLine()) {
            line(canvas, paint, data, !vertical, vertical ? data.left : data.bottom);
        }
        paint.setStyle(Paint.Style.FILL);
        // Testing valueLabels in the loop condition draws no tick label when they are hidden.
        for (int i = 0; valueLabels && i < ticks.length; i++) {
            float p = (float) valueAxis.toPixel(ticks[i], data, valueEdge);
            if (vertical) {
                // The label is right-aligned just left of the data rectangle. Its baseline at p +
                // line/2 − descent centres the text on the tick.
                text(canvas, paint, tickLabels[i], data.left - PADDING, p + line / 2 - PaintMetrics.getDescent(paint), Paint.Align.RIGHT);
            } else {
                text(canvas, paint, tickLabels[i], p, data.bottom + PADDING + ascent, Paint.Align.CENTER);
            }
        }
        for (int i = 0; categoryLabels && i < count; i++) {
            float p = (float) categoryAxis.getCategoryMiddle(i, count, data, categoryEdge);
            if (!vertical) {
                // In a horizontal plot, category names sit at the left like vertical tick labels.
                text(canvas, paint, names[i], data.left - PADDING, p + line / 2 - PaintMetrics.getDescent(paint), Paint.Align.RIGHT);
            } else if (angle == 0) {
                text(canvas, paint, names[i], p, data.bottom + PADDING + ascent, Paint.Align.CENTER);
            } else {
                // Rising labels end at the tick, falling ones start there.
                canvas.save();
                // The rotation is about the anchor that level labels use, and save/restore undoes
                // it before the next label.
                canvas.rotate((float) Math.toDegrees(angle), p, data.bottom + PADDING + ascent);
                text(canvas, paint, names[i], p, data.bottom + PADDING + ascent,
                        angle < 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.restore();
            }
        }
        if (bottomTitle != null && bottomTitle.length() > 0) {
            // The baseline lies one descent plus padding above the area's bottom, centred under
            // the data rectangle.
            text(canvas, paint, bottomTitle, data.centerX(), area.bottom - PADDING - PaintMetrics.getDescent(paint), Paint.Align.CENTER);
        }
        if (leftTitle != null && leftTitle.length() > 0) {
            canvas.save();
            // Rotated by -90° so the title reads bottom to top, centred on the data rectangle's
            // middle and anchored one ascent in from the left edge.
            canvas.rotate(-90, area.left + PADDING + ascent, data.centerY());
            text(canvas, paint, leftTitle, area.left + PADDING + ascent, data.centerY(), Paint.Align.CENTER);
            canvas.restore();
        }
    }

    /** The room an axis title takes: none when it is null or empty. */
    private static float room(String title, float line) {
        // A title adds one line plus the padding, for example 14 + 4 = 18 px.
        return title == null || title.length() == 0 ? 0 : line + PADDING;
    }

    /** A line across the data area: upright at x = p, or level at y = p. */
    private static void line(Canvas canvas, Paint paint, RectF data, boolean level, float p) {
        // level draws a line across the full width at y = p; otherwise the line runs the full
        // height at x = p.
        if (level) {
            canvas.drawLine(data.left, p, data.right, p, paint);
        } else {
            canvas.drawLine(p, data.top, p, data.bottom, paint);
        }
    }

    private static void text(Canvas canvas, Paint paint, String text, float x, float y,
            Paint.Align align) {
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
        // Alignment goes back to LEFT after each call, so later text drawn with this shared paint
        // starts from left alignment.
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
