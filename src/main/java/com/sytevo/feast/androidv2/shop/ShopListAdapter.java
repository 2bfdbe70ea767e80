/*
 * Supplies one list row per shop from the fragment's items JSON array, with no sections. Rows
 * reuse a cached view holder. Each fill writes the name, date range and subtitle, starts a picture
 * load, and records the icon view in the fragment's entries list.
 */
package com.sytevo.feast.androidv2.shop;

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

class ShopListAdapter implements WListDataSource {

    final ShopListFragment shopFragment;

    /**
     * @param fragment the fragment to get variables
     */
    ShopListAdapter(ShopListFragment fragment) {
        this.shopFragment = fragment;
    }

    @Override
    public int getSectionCount(WListBaseAdapter adapter) {
        return 0;
    }

    @Override
    public int getRowCount(WListBaseAdapter adapter, int section) {
        // A null items array gives zero rows.
        return (shopFragment.items == null) ? 0 : shopFragment.items.length();
    }

    @Override
    public View getSectionView(WListView wListView, View convertView, int section) {
        return null;
    }

    @Override
    public View getRowView(WListView wListView, View view, Size row) {
        // Checked before this row adds its icon view. With 20 or more recorded views, trimImages
        // runs first.
        if (shopFragment.entries.size() >= 20) {
            shopFragment.trimImages();
        }

        ShopListViewHolder viewHolder = null;

        // Inflation and view lookups happen only for a new row; recycled rows read the holder back
        // from their tag.
        if (view == null) {
            LayoutInflater inflater = shopFragment.getActivity().getLayoutInflater();
            view = inflater.inflate(R.layout.cell_list_store_item, null);

            ImageView iconView = (ImageView) view.findViewById(R.id.img_icon);

            viewHolder = new ShopListViewHolder();

            viewHolder.icon = iconView;
            viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.duration = (TextView) view.findViewById(R.id.tv_duration);
            viewHolder.subtitle = (TextView) view.findViewById(R.id.tv_subtitle);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ShopListViewHolder) view.getTag();
        }

        try {
            // row.height serves as the row index. sdate and edate are treated as seconds and
            // multiplied by 1000 for Date.
            JSONObject cardObj = shopFragment.items.getJSONObject(row.height);
            long beginTime = Long.valueOf(cardObj.getLong("sdate")) * 1000;
            long endTime = Long.valueOf(cardObj.getLong("edate")) * 1000;

            Date dateBegin = new Date(beginTime);
            Date dateEnd = new Date(endTime);

            SimpleDateFormat sdf = new SimpleDateFormat("yyy/MM/dd", Locale.TAIWAN);
            String strDate0 = sdf.format(dateBegin);
            String strDate1 = sdf.format(dateEnd);

            viewHolder.title.setText(cardObj.getString("name"));
            viewHolder.duration.setText(strDate0 + "~" + strDate1);
            viewHolder.subtitle.setText(cardObj.getString("subtitle"));

            ImageView iconImageView = viewHolder.icon;

            String imagePath = cardObj.getString("picture");
            // ShopListIconCallback marks the icon view's own tag, which is separate from the row's
            // holder tag. A null result, or one arriving after the row is reused, is not applied.
            RocksUtils.loadImage(shopFragment.activity, imagePath, new ShopListIconCallback(this, iconImageView));

            // Appended on every fill, so a reused icon view can appear in entries more than once.
            shopFragment.entries.add(iconImageView);

        } catch (Exception e) {
            // A missing key stops the fill there. Earlier fields stay set, and the view is still
            // returned.
            e.printStackTrace();
        }

        return view;
    }
}
