/*
 * Feeds a WListView from WishFragment.wishes, one row per JSON object, using the layout chosen at
 * construction: cell_wish_item by default, or the one a subclass passes. Counts and row data are
 * read from wishes on every call, so replacing that array changes what the next layout pass shows.
 */
package com.sytevo.feast.androidv2.wish;

import android.view.View;
import android.widget.TextView;

import com.sytevo.feast.androidv2.R;

import org.json.JSONObject;

import rocks.wildmud.android.libs.Size;
import rocks.wildmud.android.libs.WListBaseAdapter;
import rocks.wildmud.android.libs.WListDataSource;
import rocks.wildmud.android.libs.WListView;

class WishListDataSource implements WListDataSource {
    final WishFragment fragment;

    /**
     * The layout inflated for new rows; it must contain tv_title, while tv_count is optional.
     */
    final int cellLayout;

    WishListDataSource(WishFragment fragment) {
        this(fragment, R.layout.cell_wish_item);
    }

    WishListDataSource(WishFragment fragment, int cellLayout) {
        this.fragment = fragment;
        this.cellLayout = cellLayout;
    }

    /**
     * One flat list without section headers.
     */
    @Override
    public int getSectionCount(WListBaseAdapter adapter) {
        // With 0 sections the adapter asks getRowCount only for section 0.
        return 0;
    }

    /**
     * One row per loaded wish; none until the first load has finished.
     */
    @Override
    public int getRowCount(WListBaseAdapter adapter, int section) {
        int rows = 0;
        if (fragment.wishes != null) {
            rows = fragment.wishes.length();
        }

        return rows;
    }

    @Override
    public View getSectionView(WListView listView, View convertView, int section) {
        // Not called for this flat list, because with 0 sections the adapter creates no
        // section-header positions.
        return null;
    }

    /**
     * Shows the wish's name in tv_title, and its vote count where the cell has tv_count; a
     * recycled cell is reused.
     */
    @Override
    public View getRowView(WListView listView, View convertView, Size indexPath) {
        View view = convertView;
        if (view == null) {
            // Inflated with no parent; getActivity() must not be null here.
            view = fragment.getActivity().getLayoutInflater().inflate(cellLayout, null);
        }

        try {
            // A missing name or count throws and is only logged. The cell then keeps whatever a
            // recycled view last showed in any field not yet set.
            JSONObject wish = fragment.wishes.getJSONObject(indexPath.height);
            ((TextView) view.findViewById(R.id.tv_title)).setText(wish.getString("name"));
            TextView count = (TextView) view.findViewById(R.id.tv_count);
            if (count != null) {
                count.setText(String.valueOf(wish.getInt("count")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
