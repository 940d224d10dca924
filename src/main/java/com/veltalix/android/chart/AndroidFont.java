/*
 * Holds a font's family name, Typeface style constant and text size, and applies them to a Paint
 * on request.
 */
package com.veltalix.android.chart;

import android.graphics.Paint;
import android.graphics.Typeface;

public class AndroidFont {

    private String name;
    private int style;
    private int size;
    
    public AndroidFont(String name, int style, int size){
        this.name = name;
        this.style = style;
        this.size = size;
    }
    
    public String getName() {
        return name;
    }
    
    public int getSize() {
        return size;
    }
    
    public int getStyle() {
        return style;
    }
    
    public String toString() {
        return "name: " + name + "; size: " + size + "; style: " + style;
    }

    public void updatePaint(Paint paint) {
        paint.setTextSize(size);
        // Builds a new Typeface from the stored name and style on every call.
        paint.setTypeface(Typeface.create(name, style));
    }

}
