package com.veltalix.android.chart;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Wraps a packed ARGB int as used by android.graphics.Color. Instances can be changed through
 * setColor, and that includes the shared named colors.
 */
public class AndroidColor {

    /**
     * These are not final. They are assigned in the static block below, and any caller can
     * reassign them.
     */
    public static AndroidColor black;
    public static AndroidColor gray;
    public static AndroidColor ltgray;
    public static AndroidColor darkGray;
    public static AndroidColor white;
    public static AndroidColor blue;
    public static AndroidColor yellow;
    public static AndroidColor green;
    public static AndroidColor pink;
    public static AndroidColor red;
    public static AndroidColor orange;
    public static AndroidColor cyan;
    public static AndroidColor magenta;
    /** 
     * The brightness reduction factor used in <code>brighter</code> and 
     * <code>darker</code> methods of <code>AndroidColor</code>
     */
    private static final double BRIGHTNESS_REDUCER = 0.7;

    public static final AndroidColor VERY_DARK_RED = new AndroidColor(0x80, 0, 0);
    public static final AndroidColor DARK_RED = new AndroidColor(0xC0, 0, 0);
    public static final AndroidColor LIGHT_RED = new AndroidColor(0xFF, 0x40, 0x40);
    public static final AndroidColor VERY_LIGHT_RED = new AndroidColor(0xFF, 0x80, 0x80);

    public static final AndroidColor VERY_DARK_YELLOW = new AndroidColor(0x80, 0x80, 0);
    public static final AndroidColor DARK_YELLOW = new AndroidColor(0xC0, 0xC0, 0);
    public static final AndroidColor LIGHT_YELLOW = new AndroidColor(0xFF, 0xFF, 0x40);
    public static final AndroidColor VERY_LIGHT_YELLOW = new AndroidColor(0xFF, 0xFF, 0x80);

    public static final AndroidColor VERY_DARK_GREEN = new AndroidColor(0, 0x80, 0);
    public static final AndroidColor DARK_GREEN = new AndroidColor(0, 0xC0, 0);
    public static final AndroidColor LIGHT_GREEN = new AndroidColor(0x40, 0xFF, 0x40);
    public static final AndroidColor VERY_LIGHT_GREEN = new AndroidColor(0x80, 0xFF, 0x80);

    public static final AndroidColor VERY_DARK_CYAN = new AndroidColor(0, 0x80, 0x80);
    public static final AndroidColor DARK_CYAN = new AndroidColor(0, 0xC0, 0xC0);
    public static final AndroidColor LIGHT_CYAN = new AndroidColor(0x40, 0xFF, 0xFF);
    public static final AndroidColor VERY_LIGHT_CYAN = new AndroidColor(0x80, 0xFF, 0xFF);

    public static final AndroidColor VERY_DARK_BLUE = new AndroidColor(0, 0, 0x80);
    public static final AndroidColor DARK_BLUE = new AndroidColor(0, 0, 0xC0);
    public static final AndroidColor LIGHT_BLUE = new AndroidColor(0x40, 0x40, 0xFF);
    public static final AndroidColor VERY_LIGHT_BLUE = new AndroidColor(0x80, 0x80, 0xFF);

    public static final AndroidColor VERY_DARK_MAGENTA = new AndroidColor(0x80, 0, 0x80);
    public static final AndroidColor DARK_MAGENTA = new AndroidColor(0xC0, 0, 0xC0);
    public static final AndroidColor LIGHT_MAGENTA = new AndroidColor(0xFF, 0x40, 0xFF);
    public static final AndroidColor VERY_LIGHT_MAGENTA = new AndroidColor(0xFF, 0x80, 0xFF);
    
    static
    {
        black = new AndroidColor(Color.BLACK);
        gray = new AndroidColor(Color.GRAY);
        ltgray = new AndroidColor(Color.LTGRAY);
        darkGray = new AndroidColor(Color.DKGRAY);
        white = new AndroidColor(Color.WHITE);
        blue = new AndroidColor(Color.BLUE);
        yellow = new AndroidColor(Color.YELLOW);
        green = new AndroidColor(Color.GREEN);
        pink = new AndroidColor(255, 175, 175);
        red = new AndroidColor(Color.RED);
        orange = new AndroidColor(255, 200, 0);
        cyan = new AndroidColor(Color.CYAN);
        magenta = new AndroidColor(Color.MAGENTA);
    }
       
    private int value;
    
    /**
     * A value of 0 has alpha 0, so this color is fully transparent.
     */
    public AndroidColor() {
        value = Color.TRANSPARENT;
    }
    
    public AndroidColor(int color) {
        value = color;
    }

    /**
     * Color.rgb sets alpha to 255, so the color is opaque.
     */
    public AndroidColor(int red, int green, int blue) {
        value = Color.rgb(red, green, blue);
    }
    
    public AndroidColor(int alpha, int red, int green, int blue) {
        value = Color.argb(alpha, red, green, blue);
    }
    
    /**
     * Creates and returns default colors.
     * @return the default series colors
     */
    public static AndroidColor[] createDefaultColorArray() {
        // Each call returns a new array of 34 colors, but the entries are shared instances.
        // Calling setColor on one changes every palette that holds it.
        return new AndroidColor[] { 
            new AndroidColor(255, 85, 85), new AndroidColor(85,  85, 255), 
            new AndroidColor(85, 255,  85), new AndroidColor(255, 255,  85),
            new AndroidColor(255,  85, 255), new AndroidColor(85, 255, 255),
            pink, gray,
            DARK_RED,         DARK_BLUE,       DARK_GREEN, 
            DARK_YELLOW,      DARK_MAGENTA,    DARK_CYAN,
            darkGray,         LIGHT_RED,       LIGHT_BLUE,
            LIGHT_GREEN,      LIGHT_YELLOW,    LIGHT_MAGENTA,
            LIGHT_CYAN,       ltgray,          VERY_DARK_RED,
            VERY_DARK_BLUE,   VERY_DARK_GREEN, VERY_DARK_YELLOW,
            VERY_DARK_MAGENTA, VERY_DARK_CYAN,  VERY_LIGHT_RED,
            VERY_LIGHT_BLUE,  VERY_LIGHT_GREEN, VERY_LIGHT_YELLOW,
            VERY_LIGHT_MAGENTA, VERY_LIGHT_CYAN
        };
    }
    
    /**
     * Creates a Color object based on the specified values for 
     * the red, green, and blue components of the color, nominally in 
     * the range 0 - 255.
     * @param r - the red component
     * @param g - the green component
     * @param b - the blue component
     * @return the new color
     */
    public static AndroidColor rgb(int r, int g, int b) {
        return new AndroidColor(r, g, b);
    }
    
    public AndroidColor brighter() {
        int r = Color.red(value);
        int g = Color.green(value);
        int b = Color.blue(value);

        /* Black becomes a dark gray; small non-zero components are raised
         * first so that repeated calls eventually reach full brightness.
        */
        int i = (int)(1.0/(1.0-BRIGHTNESS_REDUCER));
        if ( r == 0 && g == 0 && b == 0) {
           return new AndroidColor(i, i, i);
        }
        // Here i is (int)(1/0.3) = 3. Without raising small components, values of 1 and 2 would
        // never grow: 2/0.7 = 2.86 truncates back to 2.
        if ( r > 0 && r < i ) r = i;
        if ( g > 0 && g < i ) g = i;
        if ( b > 0 && b < i ) b = i;

        // Each component is divided by 0.7 and capped at 255: 100 becomes 142, and 200 becomes
        // 255. Alpha is dropped and the result is opaque.
        return new AndroidColor(Math.min((int)(r/BRIGHTNESS_REDUCER), 255),
                     Math.min((int)(g/BRIGHTNESS_REDUCER), 255),
                     Math.min((int)(b/BRIGHTNESS_REDUCER), 255));
    }
    
    public AndroidColor darker() {
        // Each component is multiplied by 0.7 and truncated: 200 becomes 140, and 1 becomes 0.
        // Alpha is dropped and the result is opaque.
        int r = Math.max((int)(Color.red(value)  *BRIGHTNESS_REDUCER), 0);
        int g = Math.max((int)(Color.green(value)*BRIGHTNESS_REDUCER), 0);
        int b = Math.max((int)(Color.blue(value) *BRIGHTNESS_REDUCER), 0);
        
        return new AndroidColor(r, g, b);
    }
    
    public int getAlpha() {
        return Color.alpha(value);
    }
    
    public int getBlue() {
        return Color.blue(value);
    }
    
    public int getColor() {
        return value;
    }
    
    public int getGreen() {
        return Color.green(value);
    }
    
    public int getRed() {
        return Color.red(value);
    }
    
    /**
     * Creates a {@code AndroidColor} object from the specified color string.
     * 
     * <p>Examples of allowed values:
     * <pre>"#203040", "0x203040"</pre>
     * 
     * <p>The first character of the string can be a number sign (#) instead of
     * the 0x.
     * 
     * <p>Only the red, green and blue components are used; the resulting
     * color is fully opaque.
     * 
     * @param string the color string
     * @exception NumberFormatException if {@code string} cannot be parsed 
     * as the color string
     * @exception NullPointerException if {@code string} is {@code null}
     */
    public static AndroidColor decode(String string) throws NumberFormatException {
        // Integer.decode also accepts decimal, leading-zero octal and a minus sign. An eight-digit
        // ARGB string whose first digit is 8 to F exceeds 0x7FFFFFFF and throws
        // NumberFormatException.
        int intDecode = Integer.decode(string);
        
        // "#203040" gives red 0x20, green 0x30 and blue 0x40. Any alpha byte is discarded.
        return new AndroidColor((intDecode >> 16) & 0xff, (intDecode >> 8) & 0xff, intDecode & 0xff);
    }
    
    public static void paint(AndroidColor color, Paint paint){
        // A null color leaves the paint unchanged.
        if(color != null){
            color.updatePaint(paint);
        }
    }
    
    public void setColor(int c) {
        value = c;
    }
    
    public String toString() {
        return "AndroidColor color: r: " + Color.red(value) + ", g: " + Color.green(value) + ", b:" + Color.blue(value) + ", alpha:" + getAlpha();
    }

    public void updatePaint(Paint paint) {
        // A shader on the paint would override the flat color, so any earlier gradient is removed
        // first.
        paint.setShader(null);
        paint.setColor(value);
    }
}
