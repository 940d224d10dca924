package app.chart.engine.view.axis;

import android.graphics.RectF;

import app.chart.engine.core.axis.LabelRotation;
import app.chart.layout.Edge;

import com.veltalix.android.chart.data.CategoryDataset;

/**
 * The category axis: splits its length into one slot per category, after a margin at each end
 * and with gaps between the slots. Margins are shares of the axis length. Along a TOP or BOTTOM
 * edge the slots run left to right, along LEFT or RIGHT top to bottom.
 */
public class AxisLayout {

    private double lowerMargin = 0.05;
    private double upperMargin = 0.05;
    private double categoryMargin = 0.2;
    private boolean displayAxisLine = true;
    private boolean displayTickLabels = true;
    private LabelRotation labelRotation;

    public double getLowerMargin() {
        return lowerMargin;
    }

    public void setBeginMargin(double margin) {
        lowerMargin = margin;
    }

    public double getUpperMargin() {
        return upperMargin;
    }

    public void setEndMargin(double margin) {
        upperMargin = margin;
    }

    /** The share of the axis length taken by all the gaps between categories together. */
    public double getCategoryMargin() {
        return categoryMargin;
    }

    public void setCategoryMargin(double margin) {
        categoryMargin = margin;
    }

    public boolean isDisplayAxisLine() {
        return displayAxisLine;
    }

    public void setDisplayAxisLine(boolean displayAxisLine) {
        this.displayAxisLine = displayAxisLine;
    }

    public boolean isDisplayTickLabels() {
        return displayTickLabels;
    }

    public void setDisplayTickLabels(boolean displayTickLabels) {
        this.displayTickLabels = displayTickLabels;
    }

    /** The rotation of the tick labels; null draws them level. */
    public LabelRotation getLabelRotation() {
        return labelRotation;
    }

    public void setLabelRotation(LabelRotation labelRotation) {
        this.labelRotation = labelRotation;
    }

    /** The length of one category's slot. A single category has no gap to leave. */
    public double getCategorySize(int count, RectF area, Edge edge) {
        double gaps = count > 1 ? categoryMargin : 0;
        return length(area, edge) * (1 - lowerMargin - upperMargin - gaps) / count;
    }

    /** Where the slot of a category starts along the axis, in pixels. */
    public double getCategoryStart(int category, int count, RectF area, Edge edge) {
        double length = length(area, edge);
        double gap = count > 1 ? categoryMargin * length / (count - 1) : 0;
        double start = edge == Edge.TOP || edge == Edge.BOTTOM ? area.left : area.top;
        return start + lowerMargin * length + category * (getCategorySize(count, area, edge) + gap);
    }

    public double getCategoryMiddle(int category, int count, RectF area, Edge edge) {
        return getCategoryStart(category, count, area, edge) + getCategorySize(count, area, edge) / 2;
    }

    /**
     * The middle of a series' bar in its category's slot, the bars side by side with itemMargin
     * of the axis length left for the gaps between the bars of all the categories.
     */
    public double getSeriesMiddle(Comparable columnKey, Comparable rowKey, CategoryDataset data,
            double itemMargin, RectF area, Edge edge) {
        int count = data.getColumnCount();
        double start = getCategoryStart(data.getColumnIndex(columnKey), count, area, edge);
        double size = getCategorySize(count, area, edge);
        int rows = data.getRowCount();
        if (rows < 2) {
            return start + size / 2;
        }
        double gap = itemMargin * length(area, edge) / ((rows - 1) * count);
        double width = (size - (rows - 1) * gap) / rows;
        return start + data.getRowIndex(rowKey) * (width + gap) + width / 2;
    }

    private static double length(RectF area, Edge edge) {
        return edge == Edge.TOP || edge == Edge.BOTTOM ? area.width() : area.height();
    }
}
