/*
 * The callback through which WListItemClickListener reports a tap on a data row.
 */
package rocks.wildmud.android.libs;

import android.view.View;

public interface WListSelectionListener {

    /**
     * Called for a tapped row; the index has width = section and height = row.
     */
    public void onItemClick(View view, Size indexPath);
}
