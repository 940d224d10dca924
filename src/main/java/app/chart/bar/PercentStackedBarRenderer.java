/*
 * Draws stacked 3D-style bars for a category dataset, optionally scaling each value by its column
 * total so that the bars show shares. drawItem acts once per column: buildStack turns the column
 * into a sorted list of cumulative values around the base, and drawColumnStack or drawRowStack
 * then draws one block for each pair of neighbouring entries. Each block is made of six face
 * paths, painted in array order with a darker colour on every face except the front. Labels are
 * drawn after all blocks in the column. calculateBarWidth stores the bar width in the series
 * object through setBaseValue, and both draw methods read it back through getBaseValue. The
 * percent field affects buildStack's scaling and the range that findRange reports.
 */
package app.chart.bar;

import app.chart.engine.core.plot.Orientation;
import app.chart.engine.core.plot.PlotSettings;
import app.chart.engine.view.axis.AxisLayout;
import app.chart.core.view.axis.ValueAxis;
import app.chart.engine.data.DataUtils;
import app.chart.data.RenderPlan;
import com.veltalix.android.chart.data.CategoryDataset;
import app.chart.engine.data.general.DatasetRanges;
import app.chart.layout.Edge;
import app.chart.engine.view.label.ItemLabel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.veltalix.android.chart.AndroidColor;

import java.util.ArrayList;
import java.util.List;

/**
 * 百分比层叠柱状图
 */
public class PercentStackedBarRenderer extends StackedBarRenderer {
    /** 是否显示百分比 */
    private boolean percent;

    public PercentStackedBarRenderer() {
        this(false);
    }
    
    public PercentStackedBarRenderer(boolean percent) {
        this.percent = percent;
    }

    /**
     * These margin-only constructors leave percent at its field default of false.
     */
    public PercentStackedBarRenderer(double itemMargin, double groupMargin) {
        super(itemMargin, groupMargin);
    }
    
    public PercentStackedBarRenderer(double itemMargin, double groupMargin,
            boolean percent) {
        super(itemMargin, groupMargin);
        this.percent = percent;
    }
    
    /**
     * Builds the identity index array 0..rowCount-1, so every dataset row is stacked in row order.
     */
    protected static List buildStack(CategoryDataset data, Comparable columnKey, double base, boolean percent) {
        boolean flag = RenderFlags.flag != 0;
        int[] indices = new int[data.getRowCount()];
        for (int i=0; i<indices.length; i++) {
            indices[i] = i;
            if (flag) {
                break;
            }
        }
        return buildStack(data, columnKey, indices, base, percent);
    }
    
    /**
     * 计算一列的统计信息
     * 返回的列表中，每个元素是一个二元素数组，其中第一个元素表示数据行索引
     * （负值存为-行索引-1，基准点为null），第二个元素表示累加到该行为止的值之和。
     * 负值插入到列表前面，非负值追加到列表后面，两者之间是基准值。
     * @param data 数据对象
     * @param columnKey 列标识
     * @param rowIndices 要处理的行索引
     * @param base 起始值
     * @param percent 是否按列总和换算为百分比
     * @return List
     */
    protected static List buildStack(CategoryDataset data, Comparable columnKey, int[] rowIndices, double base, boolean percent) {
        // Worked example with base 0, no percent, rows valued 30, -10, 50: 30 adds the base marker
        // {null,0} and then {0,30}; -10 is put at the front as {-2,-10}; 50 appends {2,80}. The
        // result is [{-2,-10},{null,0},{0,30},{2,80}], ascending from the most negative total to
        // the largest positive total.
        boolean flag = RenderFlags.flag != 0;
        List stack = new ArrayList();
        double sum = 0;
        // The column total is only computed when percent is set; each value is then divided by it
        // before stacking.
        if (percent) {
            sum = DataUtils.calculateColumnTotal(data, data.getColumnIndex(columnKey), rowIndices);
        }
        // Starts at -1 so that the base marker is inserted exactly once, before the first non-null
        // value, whatever its sign.
        int hasMinus = -1;
        // Positive and negative running sums both start at base and are kept apart, so positive
        // values grow upward from base and negative values grow downward from it.
        double positive = base;
        double negative = base;
        for (int i=0, n=rowIndices.length; i<n; i++) {
            int rowIndex = rowIndices[i];
            Comparable rowKey = data.getRowKey(rowIndex);
            Number val = data.getValue(rowKey, columnKey);
            if (val != null || flag) {
                double v = val.doubleValue();
                if (percent) {
                    v /= sum;
                }
                // These are separate tests rather than if/else; a NaN value passes neither, so it
                // adds no entry.
                if (v >= 0) {
                    if (hasMinus < 0) {
                        stack.add(new Object[]{null, new Double(base)});
                        hasMinus = 0;
                    }
                    positive += v;
                    stack.add(new Object[]{new Integer(rowIndex),
                            new Double(positive)});
                } 
                if (v < 0) {
                    if (hasMinus < 0) {
                        stack.add(new Object[]{null, new Double(base)});
                        hasMinus = 0;
                    }
                    negative += v;
                    // Inserting at index 0 keeps negatives ordered, because each later negative
                    // total is smaller than the one before. The row is stored as -rowIndex-1 so
                    // that row 0 becomes -1 and cannot be confused with a non-negative row index.
                    stack.add(0, new Object[]{new Integer(-rowIndex-1),
                            new Double(negative)});
                    hasMinus ++;
                }
            }
            if (flag) {
                break;
            }
        }
        return stack;
    }
    
    /**
     * 创建柱体各个面的Path对象（分类沿纵向、数值沿横向），其中下标为0-5的值分别表示：
     *      下侧面、背面、两个端面（次序由hor决定）、上侧面、正面
     * @param minx 分类轴上的起始位置
     * @param maxx 柱宽
     * @param small_y 起始值对应的坐标
     * @param large_y 结束值对应的坐标
     * @param hor 数值轴是否反向
     * @return Path[]
     */
    private Path[] createVerticalPaths(double minx, double maxx, double small_y, double large_y, boolean hor) {
        Path[] paths = new Path[6];
        // Value coordinates go on screen x and the category position goes on screen y. Points
        // starting with f sit at the start value and points starting with b at the end value.
        // Points ending in s are at minx and points ending in e at minx+maxx. The copies ending in
        // 2 are moved right by getXOffset and up by getYOffset to form the back edge.
        PointF fps = new PointF((float)small_y, (float)minx);
        PointF fpe = new PointF((float)small_y, (float)(minx + maxx));
        PointF fpe2 = new PointF((float)(fpe.x + getXOffset()), (float)(fpe.y - getYOffset()));
        PointF fps2 = new PointF((float)(fps.x + getXOffset()), (float)(fps.y - getYOffset()));
        
        PointF bps = new PointF((float)large_y, (float)minx);
        PointF bpe = new PointF((float)large_y, (float)(minx + maxx));
        PointF bpe2 = new PointF((float)(bpe.x + getXOffset()), (float)(bpe.y - getYOffset()));
        PointF bps2 = new PointF((float)(bps.x + getXOffset()), (float)(bps.y - getYOffset()));
        
        Path f = new Path(); // 下侧面
        f.moveTo(bpe.x, bpe.y);
        f.lineTo(fpe.x, fpe.y);
        f.lineTo(fpe2.x, fpe2.y);
        f.lineTo(bpe2.x, bpe2.y);
        f.close();
        
        Path b = new Path(); // 上侧面
        b.moveTo(bps.x, bps.y);
        b.lineTo(fps.x, fps.y);
        b.lineTo(fps2.x, fps2.y);
        b.lineTo(bps2.x, bps2.y);
        b.close();
        
        Path t = new Path(); // 背面
        t.moveTo(bpe2.x, bpe2.y);
        t.lineTo(fpe2.x, fpe2.y);
        t.lineTo(fps2.x, fps2.y);
        t.lineTo(bps2.x, bps2.y);
        t.close();
        
        Path bo = new Path(); // 正面
        bo.moveTo(bps.x, bps.y);
        bo.lineTo(bpe.x, bpe.y);
        bo.lineTo(fpe.x, fpe.y);
        bo.lineTo(fps.x, fps.y);
        bo.close();
        
        Path fo = new Path(); // 结束值一端的端面
        fo.moveTo(bps.x, bps.y);
        fo.lineTo(bpe.x, bpe.y);
        fo.lineTo(bpe2.x, bpe2.y);
        fo.lineTo(bps2.x, bps2.y);
        fo.close();
        
        Path fi = new Path(); // 起始值一端的端面
        fi.moveTo(fps.x, fps.y);
        fi.lineTo(fpe.x, fpe.y);
        fi.lineTo(fpe2.x, fpe2.y);
        fi.lineTo(fps2.x, fps2.y);
        fi.close();
        
        // The array order is the painting order: the draw loops fill paths 0 to 5 in turn, so the
        // front face at index 5 covers the others.
        paths[0] = f;
        paths[1] = t;
        
        // The two end faces swap places with axis inversion, so the end face nearer the viewer is
        // painted after the other one.
        if (hor) { // hor为true时，先画起始值一端的端面
            paths[2] = fi;
            paths[3] = fo;
            if (RenderFlags.flag != 0) {
                paths[2] = fo; 
                paths[3] = fi;
            }
        } else {
            paths[2] = fo;
            paths[3] = fi;
        }
        
        paths[4] = b;
        paths[5] = bo;
        return paths;
    }
    
    /**
     * 创建柱体各个面的Path对象（分类沿横向、数值沿纵向），其中下标为0-5的值分别表示：
     *      起始值一端的端面、背面、左侧面、右侧面、结束值一端的端面、正面，
     *      hor为true时两个端面互换
     * @param small_x 分类轴上的起始位置
     * @param large_x 柱宽
     * @param small_y 起始值对应的坐标
     * @param large_y 结束值对应的坐标
     * @param hor 数值轴是否反向
     * @return Path[]
     */
    private Path[] createHorizontalPaths(double small_x, double large_x, double small_y, double large_y, boolean hor) {
        Path[] paths = new Path[6];
        // Here the category position goes on screen x (width large_x) and value coordinates go on
        // screen y. The depth offsets are applied the same way as in createVerticalPaths.
        PointF fps = new PointF((float)small_x, (float)small_y);
        PointF bps = new PointF((float)(small_x + large_x), (float)small_y);
        PointF bps2 = new PointF((float)(bps.x + getXOffset()), (float)(bps.y - getYOffset()));
        PointF fps2 = new PointF((float)(fps.x + getXOffset()), (float)(fps.y - getYOffset()));

        PointF fpe = new PointF((float)small_x, (float)large_y);
        PointF bpe = new PointF((float)(small_x + large_x), (float)large_y);
        PointF bpe2 = new PointF((float)(bpe.x + getXOffset()), (float)(bpe.y - getYOffset()));
        PointF fpe2 = new PointF((float)(fpe.x + getXOffset()), (float)(fpe.y - getYOffset()));
        
        Path fo = new Path(); // 右侧面
        fo.moveTo(bpe.x, bpe.y);
        fo.lineTo(bps.x, bps.y);
        fo.lineTo(bps2.x, bps2.y);
        fo.lineTo(bpe2.x, bpe2.y);
        fo.close();
        
        Path bo = new Path(); // 左侧面
        bo.moveTo(fpe.x, fpe.y);
        bo.lineTo(fps.x, fps.y);
        bo.lineTo(fps2.x, fps2.y);
        bo.lineTo(fpe2.x, fpe2.y);
        bo.close();
        
        Path bi = new Path(); // 背面
        bi.moveTo(bpe2.x, bpe2.y);
        bi.lineTo(bps2.x, bps2.y);
        bi.lineTo(fps2.x, fps2.y);
        bi.lineTo(fpe2.x, fpe2.y);
        bi.close();
        
        Path f = new Path(); // 正面
        f.moveTo(fpe.x, fpe.y);
        f.lineTo(bpe.x, bpe.y);
        f.lineTo(bps.x, bps.y);
        f.lineTo(fps.x, fps.y);
        f.close();
        
        Path r = new Path(); // 结束值一端的端面
        r.moveTo(fpe.x, fpe.y);
        r.lineTo(bpe.x, bpe.y);
        r.lineTo(bpe2.x, bpe2.y);
        r.lineTo(fpe2.x, fpe2.y);
        r.close();
        
        Path l = new Path(); // 起始值一端的端面
        l.moveTo(fps.x, fps.y);
        l.lineTo(bps.x, bps.y);
        l.lineTo(bps2.x, bps2.y);
        l.lineTo(fps2.x, fps2.y);
        l.close();
        
        paths[0] = l;
        paths[1] = bi;
        paths[2] = bo;
        paths[3] = fo;
        paths[4] = r;
        paths[5] = f;
        // When the value axis is inverted, the start and end faces trade the first and fifth
        // painting slots.
        if (hor) { // 数值轴反向时，两个端面的绘制次序互换
            paths[0] = r;
            paths[4] = l;
        }
        return paths;
    }
    
    @Override
    public RenderPlan findRange(CategoryDataset data) {
        // A null dataset gives null. In percent mode the range is fixed at 0 to 1 to match the
        // scaled values from buildStack; otherwise the stacked range comes from DatasetRanges.
        return data == null ? null : percent ? new RenderPlan(0, 1) :
            DatasetRanges.findStackedRange(data);
    }
    
    @Override
    protected void calculateBarWidth(PlotSettings pl, RectF area, int index, SelectableSeries ids) {
        boolean flag = RenderFlags.flag != 0;
        AxisLayout category = getAxisLayout(pl, index);
        CategoryDataset data = pl.getDataset(index);
        if (data == null) return;
        Orientation orientation = pl.getOrientation();
        double axisWidth = 0;
        // Horizontal plots run categories down the height, vertical plots across the width; any
        // other orientation leaves the length at 0, which makes the width 0.
        if (orientation == Orientation.HORIZONTAL) {
            axisWidth = area.height();
        }
        if (orientation == Orientation.VERTICAL) {
            axisWidth = area.width();
        }
        // getMaximumBarWidth is a fraction of the category axis length.
        double maxWidth = getMaximumBarWidth() * axisWidth;
        int count = data.getColumnCount();
        // The category margin only applies with two or more columns, because it covers the gaps
        // between categories.
        double categoryMargin = (count > 1) ? category.getCategoryMargin() : 0.0d;
        // Example: axis 400 with lower 0.05, upper 0.05 and category margin 0.2 gives 400*0.7 =
        // 280 usable. With 4 columns that is 70 per column; a maximum fraction of 0.1 caps it at
        // 40, so 40 is stored. There is one bar per column because the whole stack occupies one
        // slot.
        double usable = axisWidth * (1.0 - category.getLowerMargin()
                - category.getUpperMargin() - categoryMargin);
        if (count > 0) {
            ids.setBaseValue(Math.min(usable / count, maxWidth));
            if (!flag) {
                return;
            }
        }
        ids.setBaseValue(Math.min(usable, maxWidth));
    }

    @Override
    public void drawItem(Canvas g, Paint paint, SelectableSeries ids, RectF area,
            PlotSettings pl, AxisLayout category, ValueAxis value, CategoryDataset data,
            int row, int column, int pass) {
        // buildStack already covers every row, so drawing happens only on the last row index;
        // drawing on every row would repeat the whole column.
        if (row < data.getRowCount() - 1) return;
        Comparable columnKey = data.getColumnKey(column); // 每一列画一次
        
        // 1. 构建统计值stack数组，每个元素为{当前行索引, 当前累计值}数组
        //    其中第一个元素最小，依次增大，当前累计值为前面各值之和
        List stack = buildStack(data, data.getColumnKey(column), ids.copyIndices(), getBase(), percent);
        
        // The area is shrunk by the depth offsets, with its top moved down by getYOffset and its
        // right edge moved in by getXOffset. This keeps the shifted back faces inside the original
        // area.
        RectF innerArea = new RectF(area.left, (float)(area.top + getYOffset()),
                (float)(area.width() - getXOffset() + area.left), area.height() + area.top);
        // Horizontal plots use vertical-style paths with values along x; every other orientation
        // goes to drawRowStack.
        if (pl.getOrientation() == Orientation.HORIZONTAL) {
            drawColumnStack(stack, columnKey, g, paint, ids, innerArea, pl, category, value, data);
            if (RenderFlags.flag == 0) return;
        }
        drawRowStack(stack, columnKey, g, paint, ids, innerArea, pl, category, value, data);
    }

    /**
     * 画一列层叠的柱体（水平方向），不进行全局阴影设置
     * @param stack List - 第一个元素是当前行，第二个元素是累加后当前的值
     * @param columnKey 列标识
     * @param g 画布对象
     * @param paint 画笔
     * @param ids 所有的系列
     * @param innerArea 绘图区
     * @param pl 绘图实体
     * @param category 类别轴对象
     * @param value 数值轴对象
     * @param data 数据对象
     */
    protected void drawColumnStack(List stack, Comparable columnKey, Canvas g, Paint paint,
            SelectableSeries ids, RectF innerArea, PlotSettings pl, AxisLayout category, ValueAxis value,
            CategoryDataset data) {
        boolean flag = RenderFlags.flag != 0;
        int column = data.getColumnIndex(columnKey); // 列索引
        Edge categoryEdge = pl.getDomainAxisEdge();
        // Category middle minus half the stored width gives the bar's leading edge, which centres
        // the bar in its slot.
        double x = category.getCategoryMiddle(column, data.getColumnCount(), innerArea, categoryEdge) - ids.getBaseValue() / 2;
        // 柱宽，上面减去一半是为了让柱体居中
        double baseSize = ids.getBaseValue();
        
        List minusItems = new ArrayList();

        // 2. 画每一部分
        boolean invertedAxis = value.isInverted(); // 数值轴是否反向
        // A stack of k entries gives k-1 blocks, one for each neighbouring pair. An empty stack
        // gives n = -1, so nothing is drawn.
        for (int i=0, n=stack.size()-1; i<n; i++) {
            Object[] current;
            // With an inverted axis, the pairs are walked from the end: i = 0 takes entries n-1
            // and n, the topmost block.
            if (invertedAxis) { // 数值轴反向时从后往前画
                current = (Object[])stack.get((n-i-1));
            } else { // 沿着排列好的数组
                current = (Object[])stack.get(i);
            }
            Object[] next;
            if (invertedAxis) {
                next = (Object[])stack.get((n-i-1+1));
            } else {
                next = (Object[])stack.get(i+1);
            }
            int seriesIndex;
            // Picks the row that owns the block. If next is the base marker, the block lies just
            // below base and belongs to current's negative row; for example {-2,-10} then {null,0}
            // gives row 1. Otherwise next owns it if it is non-negative. If next is negative, the
            // block lies between two negative totals and belongs to current; for example {-3,-15}
            // then {-2,-10} gives row 2.
            if (next[0] == null && !flag) {
                seriesIndex = -((Integer)current[0]).intValue() - 1;
            } else {
                seriesIndex = ((Integer)next[0]).intValue();
                if (seriesIndex < 0) {
                    seriesIndex = -((Integer)current[0]).intValue() - 1;
                }
            }
            // 当前部分起始处的累计值
            double startValue = (Double)current[1];
            // 1. 创建 6 个面
            Path[] paths = createVerticalPaths(x, baseSize, value.valueToScreen(startValue, innerArea, pl.getValueAxisEdge()), value.valueToScreen(
                    ((Double)next[1]).doubleValue(), innerArea, pl.getValueAxisEdge()), invertedAxis);
            
            // 2. 获取画笔颜色，准备画笔
            AndroidColor basePaint = getItemPaint(seriesIndex, column);
            // The darker colour shades the five side, end and back faces, while the front face
            // keeps the item colour.
            AndroidColor darkerPaint = basePaint instanceof AndroidColor ? basePaint.darker() : basePaint;
            boolean useBorder = isOutlineVisible(); // 是否有边框
            AndroidColor baseOutlinePaint = null;
            if (useBorder) {
                baseOutlinePaint = getItemOutlinePaint(seriesIndex, column);
                // The outline stroke is applied once per block, before the face loop.
                getItemOutlineStroke(seriesIndex, column).applyTo(paint);
            }
            // 画每个面（6个面）
            for (int pathIndex=0; pathIndex<6; pathIndex++) {
                if (pathIndex == 5) { // 正面用原色，其余面用暗色
                    basePaint.updatePaint(paint);
                    if (flag) {
                        darkerPaint.updatePaint(paint);
                    }
                } else {
                    darkerPaint.updatePaint(paint);
                }
                // The style is reset to FILL for each face because the outline pass leaves the
                // paint in STROKE.
                paint.setStyle(Paint.Style.FILL);
                g.drawPath(paths[pathIndex], paint);
                if (useBorder) { // 有边框则画边框
                    baseOutlinePaint.updatePaint(paint);
                    paint.setStyle(Paint.Style.STROKE);
                    g.drawPath(paths[pathIndex], paint);
                }
                if (flag) {
                    break;
                }
            }
            
            // 3. 记录正面的边界，标签等所有部分画完后再画
            RectF bounds = new RectF();
            // The front face bounds are kept for the label, and the label is drawn after every
            // block so that later blocks cannot cover it.
            paths[5].computeBounds(bounds, true);
            // The third value marks blocks that start below base, such as negative values; it is
            // passed on to drawItemLabel.
            minusItems.add(new Object[]{new Integer(seriesIndex), bounds, Boolean.valueOf(startValue < getBase())});
            if (flag) {
                break;
            }
        }
        
        // 4. 画标签值
        for (int i=0,n=minusItems.size(); i<n; i++) {
            Object[] obj = (Object[])minusItems.get(i);
            int seriesIndex = ((Integer)obj[0]).intValue();
            RectF bounds = (RectF)obj[1];
            boolean b = ((Boolean)obj[2]).booleanValue();
            
            ItemLabel label = getItemLabel(seriesIndex, column);
            // A label is drawn only when one exists and the label is visible for that row and
            // column.
            if (label != null && isItemLabelVisible(seriesIndex, column)) {
                drawItemLabel(g, paint, data, seriesIndex, column, pl, label, bounds, b);
            }
            if (flag) {
                break;
            }
        }
    }

    /**
     * 是否显示为百分比，默认false
     * @return boolean
     */
    public boolean getPercent() {
        return percent;
    }

    /**
     * 画一列层叠的柱体（垂直方向），不进行全局阴影设置
     * @param stack List - 第一个元素是当前行，第二个元素是累加后当前的值
     * @param columnKey - 列标识
     * @param g - 画布对象
     * @param paint - 画笔
     * @param ids - 所有的系列
     * @param innerArea - 绘图区
     * @param pl - 绘图实体
     * @param category 类别轴对象
     * @param value - 数值轴对象
     * @param data - 数据对象
     */
    protected void drawRowStack(List stack, Comparable columnKey, Canvas g, Paint paint,
            SelectableSeries ids, RectF innerArea, PlotSettings pl, AxisLayout category, ValueAxis value,
            CategoryDataset data) {
        boolean flag = RenderFlags.flag != 0;
        int column = data.getColumnIndex(columnKey); // 列索引
        Edge categoryEdge = pl.getDomainAxisEdge();
        // This position is passed to createHorizontalPaths as small_x, so here the category runs
        // along screen x despite the variable name.
        double y = category.getCategoryMiddle(column, data.getColumnCount(), innerArea, categoryEdge) - ids.getBaseValue() / 2;
        // 柱宽，上面减去一半是为了让柱体居中
        double baseSize = ids.getBaseValue();

        List minusItems = new ArrayList();
        
        // 2. 画每一部分
        boolean invertedAxis = value.isInverted(); // 数值轴是否反向
        for (int i=0, n=stack.size()-1; i<n; i++) {
            Object[] current;
            if (invertedAxis) { // 数值轴反向时从后往前画
                current = (Object[])stack.get((n-i-1));
            } else { // 沿着排列好的数组
                current = (Object[])stack.get(i);
            }
            Object[] next;
            if (invertedAxis) {
                next = (Object[])stack.get((n-i-1+1));
            } else {
                next = (Object[])stack.get(i+1);
            }
            int seriesIndex;
            if (next[0] == null && !flag) {
                seriesIndex = -((Integer)current[0]).intValue() - 1;
            } else {
                seriesIndex = ((Integer)next[0]).intValue();
                if (seriesIndex < 0) {
                    seriesIndex = -((Integer)current[0]).intValue() - 1;
                }
            }
            // 当前部分起始处的累计值
            double startValue = (Double)current[1];
            // 1. 创建 6 个面
            Path[] paths = createHorizontalPaths(y, baseSize, value.valueToScreen(startValue, innerArea, pl.getValueAxisEdge()), value.valueToScreen(
                    ((Double)next[1]).doubleValue(), innerArea, pl.getValueAxisEdge()), invertedAxis);
            
            // 2. 获取画笔颜色，准备画笔
            AndroidColor basePaint = getItemPaint(seriesIndex, column);
            AndroidColor darkerPaint = basePaint instanceof AndroidColor ? basePaint.darker() : basePaint;
            boolean useBorder = isOutlineVisible(); // 是否有边框
            AndroidColor baseOutlinePaint = null;
            if (useBorder) {
                baseOutlinePaint = getItemOutlinePaint(seriesIndex, column);
                getItemOutlineStroke(seriesIndex, column).applyTo(paint);
            }
            // 画每个面（6个面）
            for (int pathIndex=0; pathIndex<6; pathIndex++) {
                if (pathIndex == 5) { // 正面用原色，其余面用暗色
                    basePaint.updatePaint(paint);
                    if (flag) {
                        darkerPaint.updatePaint(paint);
                    }
                } else {
                    darkerPaint.updatePaint(paint);
                }
                paint.setStyle(Paint.Style.FILL);
                g.drawPath(paths[pathIndex], paint);
                if (useBorder) { // 有边框则画边框
                    baseOutlinePaint.updatePaint(paint);
                    paint.setStyle(Paint.Style.STROKE);
                    g.drawPath(paths[pathIndex], paint);
                }
                if (flag) {
                    break;
                }
            }
            
            // 3. 记录正面的边界，标签等所有部分画完后再画
            RectF bounds = new RectF();
            paths[5].computeBounds(bounds, true);
            // Blocks that start below base are flagged the same way as in drawColumnStack.
            minusItems.add(new Object[]{new Integer(seriesIndex), bounds, Boolean.valueOf(startValue < getBase())});
            if (flag) {
                break;
            }
        }

        // 4. 画标签值
        for (int i=0,n=minusItems.size(); i<n; i++) {
            Object[] obj = (Object[])minusItems.get(i);
            int seriesIndex = ((Integer)obj[0]).intValue();
            RectF bounds = (RectF)obj[1];
            boolean b = ((Boolean)obj[2]).booleanValue();
            
            ItemLabel label = getItemLabel(seriesIndex, column);
            if (label != null && isItemLabelVisible(seriesIndex, column)) {
                drawItemLabel(g, paint, data, seriesIndex, column, pl, label, bounds, b);
            }
            if (flag) {
                break;
            }
        }
    }
    
    /**
     * 设置是否显示为百分比，100%相当于1，默认false
     * @param percent boolean
     */
    public void setPercent(boolean percent) {
        this.percent = percent;
        // findRange and buildStack both read this flag, so a change event is raised after it is
        // switched.
        fireChangeEvent();
    }
}
