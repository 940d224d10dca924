/*
 * Holds a legend entry. Its label, description, tool tip, shape, fill colour and optional outline
 * stroke and colour are fixed when it is built. The fill style, override colour, label formatter
 * and the link to the data item it stands for are set afterwards, one setter each, and can be
 * replaced at any time.
 */
package app.chart.shape;

import app.chart.core.model.source.ChartData;
import app.chart.util.ValueFormatter;

import com.veltalix.android.chart.AndroidColor;
import com.veltalix.android.chart.AndroidFont;

/**
 * A legend item: its texts, its shape and colours, and the data item it stands for.
 */
public class ShapeItem {

    private final String label;
    private final String description;
    private final String toolTip;
    private final ShapeHolder shape;
    private final AndroidColor fillColor;
    private final StrokeStyle outlineStroke;
    private final AndroidColor outlineColor;
    private AndroidFont fillStyle;
    private AndroidColor overrideColor;
    /**
     * The data item link starts empty: data and value are null, and the series and point indices
     * are 0, until their setters run.
     */
    private ChartData data;
    private int seriesIndex;
    private Comparable value;
    private int pointIndex;
    private ValueFormatter labelFormatter;

    /**
     * Leaves the outline stroke and outline colour null.
     */
    public ShapeItem(String label, String description, String toolTip, ShapeHolder shape,
            AndroidColor fillColor) {
        this(label, description, toolTip, shape, fillColor, null, null);
    }

    /**
     * Stores every argument as given, nulls included. Nothing here checks them.
     */
    public ShapeItem(String label, String description, String toolTip, ShapeHolder shape,
            AndroidColor fillColor, StrokeStyle outlineStroke, AndroidColor outlineColor) {
        this.label = label;
        this.description = description;
        this.toolTip = toolTip;
        this.shape = shape;
        this.fillColor = fillColor;
        this.outlineStroke = outlineStroke;
        this.outlineColor = outlineColor;
    }

    public void setFillStyle(AndroidFont fillStyle) {
        this.fillStyle = fillStyle;
    }

    public void setOverrideColor(AndroidColor overrideColor) {
        this.overrideColor = overrideColor;
    }

    public void setData(ChartData data) {
        this.data = data;
    }

    public void setSeriesIndex(int seriesIndex) {
        this.seriesIndex = seriesIndex;
    }

    public void setValue(Comparable value) {
        this.value = value;
    }

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    public void setLabelFormatter(ValueFormatter labelFormatter) {
        this.labelFormatter = labelFormatter;
    }
}
