/*
 * The contract WListViewAdapter queries for counts and views. The adapter reads the data source
 * from the list on every call, so its answers always reflect the current data.
 */
package rocks.wildmud.android.libs;

import android.view.View;

/**
 * Supplies a WListView's sections and rows. A section count of 0 means one flat list of
 * getRowCount(adapter, 0) rows with no section header.
 */
public interface WListDataSource {

    /**
     * Any positive count gives each section one header position before its rows.
     */
    public int getSectionCount(WListBaseAdapter adapter);

    public int getRowCount(WListBaseAdapter adapter, int section);

    /**
     * convertView is a recycled section header, or null.
     */
    public View getSectionView(WListView listView, View convertView, int section);

    /**
     * convertView is a recycled row, or null. The index has width = section and height = row.
     */
    public View getRowView(WListView listView, View convertView, Size indexPath);
}
