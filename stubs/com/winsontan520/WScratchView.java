// Stand-in for com.winsontan520.WScratchView of the Android-WScratchView library (not served here):
// a plain View (not a SurfaceView, so it also works under Robolectric) covered by an overlay colour
// that touch clears along the finger's path. The view is split into a grid of cells; after each
// touch that clears cells, the scratched share of them, in percent, goes to its OnScratchCallback.
package com.winsontan520;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WScratchView extends View {

    public abstract static class OnScratchCallback {
        public abstract void onScratch(float percent);
    }

    private static final int GRID = 40;
    private static final int OVERLAY_COLOR = 0xff444444;

    private final boolean[] scratched = new boolean[GRID * GRID];
    private int scratchedCount;
    private final Paint overlayPaint = new Paint();
    private final float revealSize;
    private float lastX;
    private float lastY;
    private OnScratchCallback onScratchCallback;

    public WScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint.setColor(OVERLAY_COLOR);
        revealSize = 30 * getResources().getDisplayMetrics().density;
    }

    public void setOnScratchCallback(OnScratchCallback callback) {
        onScratchCallback = callback;
    }

    // The overlay is drawn row by row as runs of cells not yet scratched.
    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) GRID;
        float cellHeight = getHeight() / (float) GRID;
        for (int row = 0; row < GRID; row++) {
            int col = 0;
            while (col < GRID) {
                if (scratched[row * GRID + col]) {
                    col++;
                    continue;
                }
                int start = col;
                while (col < GRID && !scratched[row * GRID + col]) {
                    col++;
                }
                canvas.drawRect(start * cellWidth, row * cellHeight, col * cellWidth, (row + 1) * cellHeight, overlayPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Scratching inside a scroll view must not scroll it.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scratch(event.getX(), event.getY(), event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                scratch(lastX, lastY, event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return super.onTouchEvent(event);
    }

    // Clears every cell the revealSize-wide stroke from (x0,y0) to (x1,y1) touches.
    private void scratch(float x0, float y0, float x1, float y1) {
        lastX = x1;
        lastY = y1;
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float cellWidth = getWidth() / (float) GRID;
        float cellHeight = getHeight() / (float) GRID;
        float radius = revealSize / 2;
        int before = scratchedCount;
        int steps = Math.max(1, (int) Math.ceil(Math.hypot(x1 - x0, y1 - y0) / radius));
        for (int i = 0; i <= steps; i++) {
            float x = x0 + (x1 - x0) * i / steps;
            float y = y0 + (y1 - y0) * i / steps;
            for (int row = 0; row < GRID; row++) {
                for (int col = 0; col < GRID; col++) {
                    float left = col * cellWidth;
                    float top = row * cellHeight;
                    boolean inside = x >= left && x < left + cellWidth && y >= top && y < top + cellHeight;
                    if (!scratched[row * GRID + col] && (inside
                            || Math.hypot(left + cellWidth / 2 - x, top + cellHeight / 2 - y) <= radius)) {
                        scratched[row * GRID + col] = true;
                        scratchedCount++;
                    }
                }
            }
        }
        if (scratchedCount != before) {
            invalidate();
            if (onScratchCallback != null) {
                onScratchCallback.onScratch(scratchedCount * 100f / (GRID * GRID));
            }
        }
    }
}
