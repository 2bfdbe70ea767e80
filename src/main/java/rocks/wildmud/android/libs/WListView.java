package rocks.wildmud.android.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that builds and keeps its own WListViewAdapter and click listener in every constructor.
 * Callers supply data and selection handling by setting dataSource and selectionListener, then
 * call refresh or setDataSource to redraw the rows.
 */
public class WListView extends ListView {

    public WListSelectionListener selectionListener = null;
    public WListDataSource dataSource = null;
    public WListBaseAdapter adapter;


    public WListView(Context context) {
        super(context);
        adapter = new WListViewAdapter(this);
        setAdapter(adapter);
        setupItemClick();
    }

    public WListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new WListViewAdapter(this);
        setAdapter(adapter);
        setupItemClick();
    }

    public WListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adapter = new WListViewAdapter(this);
        setAdapter(adapter);
        setupItemClick();
    }


    private void setupItemClick() {
        setOnItemClickListener(new WListItemClickListener(this));
    }


    public void refresh() {
        // Makes the list ask the adapter for its rows again after the data source's contents
        // change.
        adapter.notifyDataSetChanged();
    }


    // overriding ListView methods for when adding footer or header views

    @Override
    public void addFooterView(View footerView) {

        // Detaching first and then calling setAdapter again makes ListView rebuild its internal
        // wrapper so the new footer shows even after the adapter was already set.
        if (getAdapter() != null) {
            setAdapter(null);
        }
        super.addFooterView(footerView);
        setAdapter(adapter);
    }

    @Override
    public void addHeaderView(View headerView) {

        // Same detach and reattach as for footers, so a header can be added at any time.
        if (getAdapter() != null) {
            setAdapter(null);
        }
        super.addHeaderView(headerView);
        setAdapter(adapter);
    }

    public void setDataSource(WListDataSource dataSource) {
        this.dataSource = dataSource;
        // Notifying at once redraws the rows from the new source.
        adapter.notifyDataSetChanged();
    }
}
