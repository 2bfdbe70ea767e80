// Stand-in for com.kankan.wheel.widget.WheelView of the android-wheel library (not served here):
// a vertical list of up to five of the adapter's items around the current item (shown
// selected). A tap on an item or a drag changes the current item; scrolling listeners hear the
// start and end of such a touch, changing listeners every change.
package com.kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {
    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private static final int VISIBLE_ITEMS = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    private final int touchSlop;
    private float downY;
    private int downItem;
    private boolean scrolling;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // No data observer is registered, unlike the library, which redraws the wheel when the
        // adapter reports a change; here the items are only rebuilt on the next change of the
        // current item or a new adapter.
        this.viewAdapter = viewAdapter;
        showItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    // An index outside the adapter's items is ignored, as in the library.
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        showItems();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    // A tap on a shown item scrolls the wheel to it.
    void selectByTouch(int index) {
        if (index == currentItem) {
            return;
        }
        startScrolling();
        setCurrentItem(index);
        finishScrolling();
    }

    private void showItems() {
        removeAllViews();
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        int first = Math.max(0, Math.min(currentItem - VISIBLE_ITEMS / 2, count - VISIBLE_ITEMS));
        for (int i = first; i < Math.min(count, first + VISIBLE_ITEMS); i++) {
            View item = viewAdapter.getItem(i, null, this);
            item.setSelected(i == currentItem);
            item.setOnClickListener(new WheelItemClickListener(this, i));
            addView(item);
        }
    }

    private void startScrolling() {
        scrolling = true;
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    // A drag keeps the rest of the gesture for the wheel, away from a scrolling parent.
    private void startDrag() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        startScrolling();
    }

    private void finishScrolling() {
        scrolling = false;
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    // Taps go to the items; a move beyond the touch slop is taken over as a drag of the wheel.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downItem = currentItem;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scrolling
                && Math.abs(event.getY() - downY) > touchSlop) {
            startDrag();
        }
        return scrolling;
    }

    // Dragging by one item height moves the current item by one: up shows later items.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    startDrag();
                }
                if (scrolling && viewAdapter != null) {
                    int itemHeight = getChildCount() > 0 && getChildAt(0).getHeight() > 0 ? getChildAt(0).getHeight()
                            : (int) (40 * getResources().getDisplayMetrics().density);
                    int target = downItem - Math.round((event.getY() - downY) / itemHeight);
                    setCurrentItem(Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, target)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    // Release ends the scroll at once, with no fling or settling, whereas the
                    // library flings and snaps to an item before it tells the listeners that
                    // scrolling finished.
                    finishScrolling();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
