/*
 * Draws floating bars whose two ends come from a RangeCategoryDataset's start and end values.
 * drawItem sends such datasets to drawRange; other datasets fall through to ChartModel's drawing.
 * drawRange converts both values to screen coordinates and sorts them. It places the bar in its
 * category slot by the series' position among the selected series, then paints an optional shadow,
 * the bar and its label.
 */
package app.chart.bar;

import app.chart.engine.core.plot.Orientation;
import app.chart.engine.core.plot.PlotSettings;
import app.chart.engine.view.axis.AxisLayout;
import app.chart.core.view.axis.ValueAxis;
import com.veltalix.android.chart.data.CategoryDataset;
import app.chart.engine.data.category.RangeCategoryDataset;
import app.chart.layout.Edge;
import app.chart.engine.view.label.ItemLabel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 区间柱状图
 */
public class RangeBarRenderer extends ChartModel {

    /**
     * 如果是区间类型数据，则画区间柱，否则用默认方式画
     */
    @Override
    public void drawItem(Canvas g, Paint paint, SelectableSeries ids, RectF area,
            PlotSettings plot, AxisLayout category, ValueAxis value, CategoryDataset data,
            int row, int column, int pass) {
        if (data instanceof RangeCategoryDataset) {
            drawRange(g, paint, ids, area, plot, category, value, (RangeCategoryDataset) data, row, column);
            if (RenderFlags.flag == 0) return;
        }
        super.drawItem(g, paint, ids, area, plot, category, value, data, row, column, pass);
    }
    
    /**
     * 画一个区间柱及其标签，不设置全局阴影
     * @param g - 画布
     * @param paint - 画笔
     * @param ids - 系列条件，避免重新计算
     * @param area - 数据呈现区域
     * @param pl - 绘图实体对象
     * @param category - 分类轴对象
     * @param value - 数值轴对象
     * @param data - 区间数据对象
     * @param series - 系列索引
     * @param column - 分类索引，从0开始
     */
    protected void drawRange(Canvas g, Paint paint, SelectableSeries ids,
            RectF area, PlotSettings pl, AxisLayout category, ValueAxis value,
            RangeCategoryDataset data, int series, int column) {
        boolean flag = RenderFlags.flag != 0;
        // The series' position among the selected series; a series that is not in ids is not
        // drawn.
        int row = ids.indexOf(series); // 行索引
        if (row < 0) return;
        
        int totalSeries;
        // A negative selection size falls back to the total series count.
        if (ids.getSize() >= 0) {
            totalSeries = ids.getSize();
        } else {
            totalSeries = getSeriesCount(); // 系列条目总数量
        }
        int totalCategories = getCategoryCount(); // 分类总数量
        Orientation orientation = pl.getOrientation();
        Edge categoryEdge = pl.getDomainAxisEdge();
        Edge valueEdge = pl.getValueAxisEdge();
        
        // 1. 起始值对应的坐标
        Number number = data.getStartValue(series, column);
        // A missing start or end value skips the item, so nothing is drawn for it.
        if (number == null) return;
        double oc = value.valueToScreen(number.doubleValue(), area, valueEdge);
        
        // 2. 结束值对应的坐标
        number = data.getEndValue(series, column);
        if (number == null) return;
        double ec = value.valueToScreen(number.doubleValue(), area, valueEdge);
        // Makes ec the smaller screen coordinate so that it can serve as top or left; for example
        // 300 and 120 become ec 120 and oc 300, a length of 180.
        if (!(ec < oc)) { // 交换后ec为较小的坐标
            double temp = oc;
            oc = ec;
            ec = temp;
        }

        double width = ids.getBaseValue();
        double height = Math.abs(oc - ec);
        double left = 0;
        double top = 0;
        Edge barEdge = Edge.LEFT;
        
        if (orientation == Orientation.HORIZONTAL) {
            // 水平柱状图
            top = category.getCategoryStart(column, getCategoryCount(), area, categoryEdge);

            if (totalSeries > 1){ // 如果多于1个，则每两个之间留下按itemMargin分配的间隙
                // Each earlier series moves the bar by one bar width plus a gap of
                // itemMargin*height/((series-1)*categories). Example: margin 0.2, height 600, 3
                // series, 5 categories gives a gap of 12; with width 30, row 2 moves down
                // (12+30)*2 = 84.
                top += (getItemMargin() * area.height() / ((totalSeries - 1) * totalCategories) 
                        + ids.getBaseValue()) * row ;
                if (flag) {
                    top += (row * ids.getBaseValue());
                }
            } else {
                top += ids.getBaseValue() * row;
            }
            // Horizontally the values run along x, so the smaller coordinate becomes the left edge
            // and the bar width comes from the value extent.
            left = ec;
            width = Math.abs(oc - ec);
            height = ids.getBaseValue();
            barEdge = Edge.LEFT;
        }
        if (orientation == Orientation.VERTICAL) {
            // 垂直柱状图
            left = category.getCategoryStart(column, getCategoryCount(), area, categoryEdge);
            
            if (totalSeries > 1){ // 如果多于1个，则每两个之间留下按itemMargin分配的间隙
                left += ((getItemMargin() * area.width() / ((totalSeries - 1) * totalCategories) 
                        + ids.getBaseValue()) * row);
                if (flag) {
                    left += ids.getBaseValue() * row;
                }
            } else {
                left += ids.getBaseValue() * row;
            }
            top = ec;
            width = ids.getBaseValue();
            height = Math.abs(oc - ec);
            barEdge = Edge.BOTTOM;
        }
        
        // 3. 画柱状图
        RectF bar = new RectF((float) left, (float) top, (float) (width + left),
                (float) (height + top));
        // The shadow is painted before the bar so that the bar covers it.
        if (isShadowVisible()) {
            getBarPainter().paintShadow(g, paint, this, series, column, bar, barEdge, false);
        }
        getBarPainter().paintBar(g, paint, this, series, column, bar, barEdge);
        
        // 4. 画标签
        ItemLabel label = getItemLabel(series, column);
        if (label != null && isItemLabelVisible(series, column)) {
            // The label is placed against the bar rectangle, with false as the below-base flag.
            drawItemLabel(g, paint, data, series, column, pl, label, bar, false);
        }
    }
}
