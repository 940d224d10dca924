package com.veltalix.android.chart;

public class CategoryAxis extends AbstractAxis {
    
    private static boolean defaultLabelPositionUp = true;
    /**
     * A value of -1 means no label rotation has been chosen.
     */
    private static double defaultLabelPositionAngle = -1;
    
    private boolean labelPositionUp = defaultLabelPositionUp;
    private double labelPositionAngle = defaultLabelPositionAngle;
    
    public CategoryAxis() {
        
    }
    
    public CategoryAxis(String title) {
        super(title);
    }
    
    public double getLabelPositionAngle() {
        return labelPositionAngle;
    }
    
    /**
     * This compares only against the -1 sentinel. An angle of 0 or any other value counts as set,
     * while an explicit -1 reads as unset.
     */
    public boolean hasValidAngle() {
        return labelPositionAngle != defaultLabelPositionAngle;
    }
    
    public boolean isLabelPositionUp() {
        return labelPositionUp;
    }
    
    /**
     * Tick labels are position down by the axis with the rotation given by <code>angle</code> in
     * degrees.
     */
    public void setLabelPositionDownRotation(double angle) {
        // Direction and angle are always set together.
        labelPositionUp = false;
        this.labelPositionAngle = angle;
    }
    
    /**
     * Tick labels are position up by the axis with the rotation given by <code>angle</code> in
     * degrees.
     */
    public void setLabelPositionUpRotation(double angle) {
        labelPositionUp = true;
        this.labelPositionAngle = angle;
    }

}
