package com.veltalix.android.chart;

import android.graphics.Typeface;
import app.chart.engine.core.ChartRenderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for all charts. Every field starts as a shared static default. Setters swap in a new
 * object, but changing an object returned by a getter changes the default for every chart still
 * using it.
 */
public class AbstractChart {
    
    private static Title defaultChartTitle = new Title();
    private static List<Title> defaultSubTitles = new ArrayList<Title>();

    private static AndroidColor defaultBackgroundColor = AndroidColor.white;
    private static boolean defaultDisplayItemLabels = false;
    private static AndroidColor defaultItemLabelsColor = AndroidColor.black;
    private static AndroidFont defaultItemLabelsFont = new AndroidFont("SansSerif", Typeface.NORMAL, 12);
    private static boolean defaultDisplayLegend = true;
    private static Legend defaultLegend = new Legend();
    
    private static List<AndroidColor> defaultSeriesColors = new ArrayList<AndroidColor>();
    
    protected Title chartTitle = defaultChartTitle;
    protected List<Title> subTitles = defaultSubTitles;
    protected AndroidColor backgroundColor = defaultBackgroundColor;
    protected boolean displayItemLabels = defaultDisplayItemLabels;
    protected AndroidColor itemLabelsColor = defaultItemLabelsColor;
    protected AndroidFont itemLabelsFont = defaultItemLabelsFont;
    protected boolean displayLegend = defaultDisplayLegend;
    protected Legend legend = defaultLegend;
    
    protected List<AndroidColor> seriesColors = defaultSeriesColors;
    
    public AbstractChart() {

    }
    
    public AbstractChart(Title title) {
        this();
        
        this.chartTitle = title;
    }
    
    public AbstractChart(String title) {
        this(new Title(title));
    }
    
    /**
     * A new paint is made on each draw, with a white fill and text size 10.
     */
    protected Paint createPaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(10);
        paint.setColor(AndroidColor.white.getColor());
        
        return paint;
    }
    
    protected void applyChartSettings(ChartRenderer renderer) {
        // A null title font keeps the renderer's own title font.
        if(chartTitle.getTitleFont()!= null) {
            renderer.getFonts().setTitleFont(chartTitle.getTitleFont());
        }
    }
    
    public void clearSeriesColors(){
        // Assigns a new list instead of clearing the current one, so the shared default list is
        // left unchanged.
        seriesColors = new ArrayList<AndroidColor>();
    }
    
    public AndroidColor getBackgroundColor(){
        return backgroundColor;
    }
    
    public Title getChartTitle() {
        return chartTitle;
    }
    
    public AndroidColor getItemLabelsColor(){
        return itemLabelsColor;
    }
    
    public AndroidFont getItemLabelsFont(){
        return itemLabelsFont;
    }
    
    public Legend getLegend(){
        return legend;
    }
    
    /**
     * Returns the live list, not a copy.
     */
    public List<AndroidColor> getSeriesColors(){
        return seriesColors;
    }
    
    public List<Title> getSubTitles() {
        return subTitles;
    }
    
    public boolean isDisplayItemLabels() {
        return displayItemLabels;
    }
    
    public boolean isDisplayLegend() {
        return displayLegend;
    }
    
    /**
     * Defines color of the chart background around plot area.
     * 
     * @param color
     */
    public void setBackgroundColor(AndroidColor color) {
        backgroundColor = color;
    }
    
    /**
     * Sets the chart title.
     * @param chartTitle the chart title.
     */
    public void setChartTitle(Title chartTitle){
        this.chartTitle = chartTitle;
    }
    
    /**
     * Determines if the values labels are displayed
     * @param displayItemLabels true if item labels are displayed, false otherwise
     */
    public void setDisplayItemLabels(boolean displayItemLabels){
        this.displayItemLabels = displayItemLabels;
    }
    
    /**
     * Determines if the legend is displayed
     * @param displayLegend true if legend is displayed, false otherwise
     */
    public void setDisplayLegend(boolean displayLegend) {
        this.displayLegend = displayLegend;
    }
    
    /**
     * Sets the font color of the values labels.
     * 
     * @param color the color
     */
    public void setItemLabelsColor(AndroidColor color){
        itemLabelsColor = color;
    }

    /**
     * Sets the font of the values labels.
     * 
     * @param font the font
     */
    public void setItemLabelsFont(AndroidFont font){
        itemLabelsFont = font;
    }
    
    /**
     * Sets the chart legend.
     * 
     * @param legend
     */
    public void setLegend(Legend legend){
        this.legend = legend;
    }
    
    /**
     * Defines series colors to use instead the default colors.
     * It copies the elements of colors to new ArrayList to store it.
     * 
     * @param colors
     */
    public void setSeriesColors(List<AndroidColor> colors) {
        // Copies the elements, so later changes to the caller's list have no effect. A null
        // argument gives an empty list, and the engine's default colors are used.
        seriesColors = new ArrayList<AndroidColor>();
        if(colors != null) {
            for(AndroidColor c : colors) 
                seriesColors.add(c);    
        }
    }
    
    public void setSubTitles(List<Title> subTitles) {
        // Keeps the caller's list itself, without copying it.
        this.subTitles = subTitles;
    }

    /**
     * Title settings are applied before legend settings.
     */
    public void updateChartProperties(ChartRenderer renderer) {
        chartTitle.updateTitleSettings(renderer);
        
        legend.updateLegendSettings(renderer);
    }
}
