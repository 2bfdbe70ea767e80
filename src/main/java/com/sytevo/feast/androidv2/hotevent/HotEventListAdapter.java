/*
 * Feeds the hot-event list as one flat run of rows, one per entry in the fragment's events array.
 * Each row reuses or inflates a cell and fills its title and a duration line built from the start
 * and end timestamps. It then shows a placeholder banner and loads the event picture into that
 * view asynchronously through RowBannerCallback.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.Size;
import rocks.wildmud.android.libs.WListBaseAdapter;
import rocks.wildmud.android.libs.WListDataSource;
import rocks.wildmud.android.libs.WListView;

class HotEventListAdapter implements WListDataSource {

    final HotEventFragment f;

    HotEventListAdapter(HotEventFragment f) {
        this.f = f;
    }

    @Override
    public int getSectionCount(WListBaseAdapter info) {
        // No section headers are used, which is why getSectionView returns null.
        return 0;
    }

    @Override
    public int getRowCount(WListBaseAdapter info, int section) {
        // Until the list data arrives, events is null and the list shows no rows.
        return this.f.events == null ? 0 : this.f.events.length;
    }

    @Override
    public View getSectionView(WListView listView, View header, int section) {
        return null;
    }

    @Override
    public View getRowView(WListView listView, View cell, Size location) {
        final JsonData event;
        final ImageView bannerImage;
        final TextView titleText;
        final ViewHolder holder;

        // Once 20 or more banner views are held in adViews, trimImages runs before another one is
        // added.
        if (this.f.adViews.size() >= 20) {
            this.f.trimImages();
        }
        // New cells get a ViewHolder stored as their tag; recycled cells read it back from the
        // tag.
        if (cell == null) {
            cell = this.f.getActivity().getLayoutInflater().inflate(R.layout.cell_baobao_item, null);
            holder = new ViewHolder();
            holder.bannerImage = (ImageView) cell.findViewById(R.id.img_banner);
            holder.titleText = (TextView) cell.findViewById(R.id.tv_title);
            holder.durationText = (TextView) cell.findViewById(R.id.tv_duration);
            cell.setTag(holder);
        } else {
            holder = (ViewHolder) cell.getTag();
        }

        try {
            // location.height carries the row index here; an index past the array end throws and
            // is caught below, so the cell is returned unchanged.
            event = this.f.events[location.height];
            bannerImage = (ImageView) cell.findViewById(R.id.img_banner);
            titleText = (TextView) cell.findViewById(R.id.tv_title);
            // The placeholder goes in first so a recycled cell does not show the previous row's
            // banner while the new picture loads.
            bannerImage.setImageResource(R.drawable.list_banner_img_bg);
            titleText.setText(event.getString("name"));
            holder.durationText.setText("活動期間:" + event.getString("start_timestamp") + " ~ " + event.getString("end_timestamp"));
            RocksUtils.loadImage(this.f.activity, event.getString("picture"), new RowBannerCallback(this, bannerImage));
            // Each bound banner view is recorded in adViews, and the size check above keeps that
            // list trimmed.
            this.f.adViews.add(bannerImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cell;
    } 
}
