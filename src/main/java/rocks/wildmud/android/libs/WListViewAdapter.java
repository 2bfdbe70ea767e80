/*
 * Maps the data source's sections to ListView positions and back. getCount adds one header
 * position per section plus its rows, and getIndexPath walks the sections to turn a position into
 * a section and a row. getView and getItemViewType both go through getIndexPath, so each lookup
 * makes a new pass over the sections and asks the data source for its counts again.
 */
package rocks.wildmud.android.libs;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out the list's data source: with sections, each section header is followed by its rows;
 * with 0 sections, the rows of section 0 alone. Headers and rows are separate view types, so a
 * recycled view is only passed back for its own kind.
 */
public class WListViewAdapter extends WListBaseAdapter {

    /**
     * ListView's view recycler requires type values from 0 to getViewTypeCount() - 1.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ROW = 1;

    final WListView listView;

    public WListViewAdapter(WListView listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        WListDataSource dataSource = listView.dataSource;
        // A list with no data source yet is simply empty.
        if (dataSource == null) {
            return 0;
        }
        int sections = dataSource.getSectionCount(this);
        if (sections == 0) {
            // A flat list is section 0's rows with no header position.
            return dataSource.getRowCount(this, 0);
        }
        int count = 0;
        for (int section = 0; section < sections; section++) {
            // e.g. sections of 2 and 3 rows give (1 + 2) + (1 + 3) = 7 positions.
            count += 1 + dataSource.getRowCount(this, section);
        }
        return count;
    }

    @Override
    public Size getIndexPath(int position) {
        WListDataSource dataSource = listView.dataSource;
        if (dataSource == null || position < 0) {
            return null;
        }
        int sections = dataSource.getSectionCount(this);
        if (sections == 0) {
            // Position p is row p of section 0, or null past the end.
            return position < dataSource.getRowCount(this, 0) ? Size.of(0, position) : null;
        }
        int start = 0;
        for (int section = 0; section < sections; section++) {
            int rows = dataSource.getRowCount(this, section);
            // Position start is the section header; its rows follow.
            if (position <= start + rows) {
                // With sections of 2 and 3 rows: position 0 gives (0, -1), the header; position 2
                // gives (0, 1); position 3 fails 3 <= 2, start becomes 3, then it gives (1, -1);
                // position 6 gives (1, 2).
                return Size.of(section, position - start - 1);
            }
            start += 1 + rows;
        }
        // Positions at or past getCount end here.
        return null;
    }

    @Override
    public Object getItem(int position) {
        // The items are index paths, not data; the data source holds the data.
        return getIndexPath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // position must be below getCount, because getIndexPath returns null outside that range.
        return getIndexPath(position).height < 0 ? TYPE_SECTION : TYPE_ROW;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Size indexPath = getIndexPath(position);
        View view;
        if (indexPath.height < 0) {
            // A section view gets only the section number, while a row gets the full index.
            view = listView.dataSource.getSectionView(listView, convertView, indexPath.width);
        } else {
            view = listView.dataSource.getRowView(listView, convertView, indexPath);
        }
        // ListView cannot show a null view, so a data source without a view gets an empty one.
        return view != null ? view : new View(parent.getContext());
    }
}
