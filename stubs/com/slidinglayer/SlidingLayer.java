/*
 * Stand-in for the SlidingLayer view of the SlidingLayer library, which no package registry
 * serves. It holds just the members the app calls: a panel that shows its children while open and
 * nothing while closed, with an optional shadow strip along its inner edge.
 */
package com.slidinglayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A panel that slides over the screen: closed it is hidden, open it shows its children.
 */
public class SlidingLayer extends FrameLayout {

    private boolean mOpened;
    private int mShadowWidth;
    private Drawable mShadowDrawable;

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setWillNotDraw(false);
    }

    public boolean isOpened() {
        return mOpened;
    }

    /**
     * Shows the layer. The animation flag is accepted for the callers; the layer appears at once.
     */
    public void openLayer(boolean smoothAnim) {
        mOpened = true;
        setVisibility(VISIBLE);
    }

    public void closeLayer(boolean smoothAnim) {
        mOpened = false;
        setVisibility(GONE);
    }

    public void setShadowWidth(int shadowWidth) {
        mShadowWidth = shadowWidth;
        invalidate();
    }

    public void setShadowWidthRes(int resId) {
        setShadowWidth(getResources().getDimensionPixelSize(resId));
    }

    public void setShadowDrawable(int resId) {
        setShadowDrawable(getResources().getDrawable(resId));
    }

    public void setShadowDrawable(Drawable d) {
        mShadowDrawable = d;
        invalidate();
    }

    /**
     * Draws the shadow over the edge that faces the rest of the screen: the right edge of a layer
     * at the parent's left side, the left edge otherwise.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShadowDrawable != null && mShadowWidth > 0) {
            int left = getLeft() == 0 ? getWidth() - mShadowWidth : 0;
            mShadowDrawable.setBounds(left, 0, left + mShadowWidth, getHeight());
            mShadowDrawable.draw(canvas);
        }
    }
}
