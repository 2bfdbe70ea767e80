package rocks.wildmud.android.libs;

import android.widget.BaseAdapter;

/**
 * The adapter a WListView installs; it lays out the data source's sections and rows.
 */
public abstract class WListBaseAdapter extends BaseAdapter {

    /**
     * The index of a list position: width = section, height = row. A section header has row -1,
     * and a position outside the list gives null.
     */
    public abstract Size getIndexPath(int position);
}
