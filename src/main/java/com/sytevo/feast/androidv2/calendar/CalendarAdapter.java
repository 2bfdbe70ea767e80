/*
 * Supplies the rows of the calendar list from the JSON array held by CalendarListFragment. The
 * list asks for a row count, then asks for a view per row. Each row view is inflated once, and its
 * child views are cached in a ViewHolder stored as the view's tag. Every bind fills in the name, a
 * start~end date range and the subtitle. It also starts an asynchronous picture load whose
 * callback is tied to the row's icon.
 */
package com.sytevo.feast.androidv2.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevo.feast.androidv2.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.Size;
import rocks.wildmud.android.libs.WListBaseAdapter;
import rocks.wildmud.android.libs.WListDataSource;
import rocks.wildmud.android.libs.WListView;

class CalendarAdapter implements WListDataSource {
    final CalendarListFragment fragment;

    CalendarAdapter(CalendarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSectionCount(WListBaseAdapter adapter) {
        // Zero sections means the list is flat, so no section header view is ever needed.
        return 0;
    }

    @Override
    public int getRowCount(WListBaseAdapter adapter, int section) {
        // calendarItems stays null when nothing is stored, and the list then shows zero rows
        // instead of failing.
        return (fragment.calendarItems == null) ? 0 : fragment.calendarItems.length();
    }

    @Override
    public View getSectionView(WListView listView, View convertView, int section) {
        return null;
    }

    @Override
    public View getRowView(WListView listView, View convertView, Size position) {
        ViewHolder holder = null;
        View view = convertView;
        // A null convertView means there is no recycled row to reuse, so a row is inflated and its
        // children are looked up once; a recycled row gets its holder back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            view = inflater.inflate(R.layout.cell_list_store_item, null);

            ImageView icon = (ImageView) view.findViewById(R.id.img_icon);
            holder = new ViewHolder();
            holder.icon = icon;
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.duration = (TextView) view.findViewById(R.id.tv_duration);
            holder.subtitle = (TextView) view.findViewById(R.id.tv_subtitle);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            // position.height is used as the row index into calendarItems.
            JSONObject storeItem = fragment.calendarItems.getJSONObject(position.height);

            // Dates are given in seconds
            long startTimestamp = Long.valueOf(storeItem.getLong("sdate")) * 1000;
            long endTimestamp = Long.valueOf(storeItem.getLong("edate")) * 1000;
            // Example: an sdate of 1000 becomes 1,000,000 ms, which is 1000 seconds after the Unix
            // epoch.
            Date startDate = new Date(startTimestamp);
            Date endDate = new Date(endTimestamp);
            // Both ends use the same pattern and the Taiwan locale, and the text shown is joined
            // as "start~end".
            String startText = new SimpleDateFormat("yyy/MM/dd", Locale.TAIWAN).format(startDate);
            String endText = new SimpleDateFormat("yyy/MM/dd", Locale.TAIWAN).format(endDate);

            holder.title.setText(storeItem.getString("name"));
            holder.duration.setText(startText + "~" + endText);
            holder.subtitle.setText(storeItem.getString("subtitle"));

            ImageView icon = holder.icon;
            String url = storeItem.getString("picture");
            // The load finishes later; ImageLoadCallback puts the picture into the icon only if
            // the icon has not been rebound since.
            RocksUtils.loadImage(fragment.activity, url, new ImageLoadCallback(this, icon));
            // The icon is added to the fragment's adViews on every bind, so a recycled icon can
            // appear there more than once.
            fragment.adViews.add(icon);

        } catch (Exception e) {
            // A missing key or bad value stops the binding at that point: fields set earlier show
            // the new item, and later fields keep whatever the recycled view held.
            e.printStackTrace();
        }

        return view;
    }
}
