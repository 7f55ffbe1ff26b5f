package com.jalritor.Unseen.NolastSeen.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager for zoomable pages: a pinch gesture can make ViewPager's touch handling throw
 * IllegalArgumentException ("pointerIndex out of range"), which is swallowed here.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // A pinch can make this call throw IllegalArgumentException while the pointer index is
            // out of range.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // False leaves the gesture with the page, so a pinch-zoom is not taken over as a
            // swipe.
            return false;
        }
    }
}
