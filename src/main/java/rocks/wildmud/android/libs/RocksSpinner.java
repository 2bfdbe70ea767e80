/*
 * Spinner that also reports a selection made in code to a separately stored listener, calling it
 * on every setSelection even when the position does not change.
 */
package rocks.wildmud.android.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;

public class RocksSpinner extends Spinner {

    AdapterView.OnItemSelectedListener onItemSelectedListener;

    public RocksSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Stored apart from the standard selection listener, which Spinner fires only when the
     * position changes.
     */
    public void setOnItemSelectedEvenIfUnchangedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);

        if (onItemSelectedListener != null) {
            // Called after the base selection with a null parent and view and an id of 0, so the
            // listener may rely only on position.
            onItemSelectedListener.onItemSelected(null, null, position, 0);
        }
    }
}
