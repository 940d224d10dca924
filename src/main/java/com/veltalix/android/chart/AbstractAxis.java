/*
 * Holds the display settings of one chart axis: title text, color and font, plus flags for tick
 * labels, axis line and grid lines. Each instance field starts from a static default when the
 * object is built, so later setter calls change only that axis. The chart classes read these
 * values through the getters when they push settings into the renderer before drawing.
 */
package com.veltalix.android.chart;

import android.graphics.Typeface;

public class AbstractAxis {
    
    protected static String defaultTitle = null;
    protected static AndroidColor defaultTitleColor = AndroidColor.black;
    /**
     * One font object is created here, and every axis built without a font of its own refers to
     * this same instance.
     */
    protected static AndroidFont defaultTitleFont = new AndroidFont("SansSerif", Typeface.NORMAL, 12);
    protected static boolean defaultDisplayTickLabels = true;
    protected static boolean defaultDisplayAxisLine = true;
    protected static boolean defaultDisplayGridLines = false;
    
    private String title = defaultTitle;
    private AndroidColor titleColor = defaultTitleColor;
    private AndroidFont titleFont = defaultTitleFont;
    private boolean displayTickLabels = defaultDisplayTickLabels;
    private boolean displayAxisLine = defaultDisplayAxisLine;
    private boolean displayGridLines = defaultDisplayGridLines;
    
    public AbstractAxis(){
        
    }
    
    /**
     * Runs the no-argument constructor first so all defaults are in place, then replaces only the
     * title.
     */
    public AbstractAxis(String title) {
        this();
        this.title = title;
    }
    
    public String getTitle(){
        return title;
    }
    
    public AndroidColor getTitleColor(){
        return titleColor;
    }
    
    public AndroidFont getTitleFont() {
        return titleFont;
    }
    
    public boolean isDisplayAxisLine() {
        return displayAxisLine;
    }
    
    public boolean isDisplayGridLines() {
        return displayGridLines;
    }
    
    public boolean isDisplayTickLabels(){
        return displayTickLabels;
    }
    
    public void setDisplayAxisLine(boolean displayAxisLine) {
        this.displayAxisLine = displayAxisLine;
    }
    
    public void setDisplayGridLines(boolean displayGridLines){
        this.displayGridLines = displayGridLines;
    }

    /**
     * Determines if the tick labels of the axis are displayed.
     * Does not hide the axis title, this option only affects the tick labels.
     * @param displayTickLabels true if tick labels are displayed, false otherwise
     */
    public void setDisplayTickLabels(boolean displayTickLabels){
        this.displayTickLabels = displayTickLabels;
    }
    
    /**
     * A null title is stored as is; null is also the default.
     */
    public void setTitle(String str){
        title = str;
    }
    
    public void setTitleColor(AndroidColor c){
        titleColor = c;
    }
    
    public void setTitleFont(AndroidFont font) {
        titleFont = font;
    }
}
