/*
 * Makes a LinearLayoutManager's smooth scrolls, horizontal or vertical, end with the target item
 * centered in the RecyclerView. smoothScrollToPosition hands a fresh CenterSmoothScroller to
 * startSmoothScroll, and that scroller swaps edge snapping for a center-to-center offset.
 */
package com.zenritro.sdkui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 支持水平滚动和竖直滚动
 * 居中滚动
 */
public class CenterLayoutManager extends LinearLayoutManager
{

    /**
     * This is the constructor signature RecyclerView calls when the layout manager is named in
     * XML, so orientation and similar settings come from those attributes.
     */
    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position)
    {
        CenterLayoutManager.CenterSmoothScroller scroller = new CenterLayoutManager.CenterSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller
    {

        CenterSmoothScroller(Context context)
        {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference)
        {
            // Returns the distance from the view's center to the box's center and ignores
            // snapPreference; e.g. box 0..1000 and view 100..300 give 500 - 200 = 300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
