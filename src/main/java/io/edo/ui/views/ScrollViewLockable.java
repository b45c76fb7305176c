package io.edo.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView whose scrolling can be switched off. When locked, it neither consumes touch downs
 * nor intercepts, so its children still receive touches.
 */
public class ScrollViewLockable extends ScrollView
{

    // true if we can scroll (not locked)
    // false if we cannot scroll (locked)
    private boolean mScrollable = true;

    public ScrollViewLockable(Context context)
    {
        super(context);
    }

    public ScrollViewLockable(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ScrollViewLockable(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * This takes effect for the next gesture. A gesture that started while unlocked keeps its
     * later events going to the superclass.
     */
    public void setScrollingEnabled(boolean enabled)
    {
        mScrollable = enabled;
    }

    public boolean isScrollable()
    {
        return mScrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Only ACTION_DOWN needs checking. Once a down is refused, the rest of that gesture is not
        // delivered to this view.
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // if we can scroll pass the event to the superclass
                if (mScrollable) return super.onTouchEvent(ev);
                // only continue to handle the touch event if scrolling enabled
                return mScrollable; // mScrollable is always false at this point
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Don't do anything with intercepted touch events if
        // we are not scrollable
        if (!mScrollable) return false;
        else return super.onInterceptTouchEvent(ev);
    }
}
