/*
 * Converts ListView's position-based clicks into WListView's section-and-row index. It reads the
 * list's adapter and selection listener when the click happens.
 */
package rocks.wildmud.android.libs;

import android.view.View;
import android.widget.AdapterView;

/**
 * Turns a tap on a list position into the row's index and hands it to the list's selection
 * listener. Header views, section headers and footer views are not rows and are ignored.
 */
final class WListItemClickListener implements AdapterView.OnItemClickListener {
    final WListView listView;

    WListItemClickListener(WListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView counts header views in its positions, so they are subtracted first. e.g. with
        // one header view, position 3 becomes adapter position 2, while a tap on that header gives
        // -1, which getIndexPath maps to null.
        Size indexPath = listView.adapter.getIndexPath(position - listView.getHeaderViewsCount());
        if (indexPath != null && indexPath.height >= 0 && listView.selectionListener != null) {
            listView.selectionListener.onItemClick(view, indexPath);
        }
    }
}
