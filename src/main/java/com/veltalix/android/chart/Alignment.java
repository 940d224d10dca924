package com.veltalix.android.chart;

/**
 * CENTER is the only middle value. There is no value between TOP and BOTTOM.
 */
public enum Alignment {
    
    /**
     * Horizontal Alignments.
     */
    LEFT,
    RIGHT,
    CENTER,
    
    /**
     * Vertical Alignments
     */
    TOP,
    BOTTOM
}
