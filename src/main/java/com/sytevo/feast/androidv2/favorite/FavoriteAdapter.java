/*
 * Supplies the rows of the favorites list from the JsonData array that FavoriteResponseHandler
 * stores on the fragment. Each row shows a name, an intro line and a picture loaded
 * asynchronously. Each bound icon is added to the fragment's adViews, and once that list reaches
 * 20 entries, fragment.trimImages is called before the next row is bound.
 */
package com.sytevo.feast.androidv2.favorite;

import android.view.LayoutInflater;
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

class FavoriteAdapter implements WListDataSource {
    final FavoriteFragment fragment;

    FavoriteAdapter(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSectionCount(WListBaseAdapter listView) {
        // No sections, so the list is flat and getSectionView never needs to supply a header.
        return 0;
    }

    @Override
    public int getRowCount(WListBaseAdapter listView, int section) {
        int rows = 0;
        if (fragment.favorites != null) {
            // favorites is null until the first successful response, and then the count is 0.
            rows = fragment.favorites.length;
        }

        return rows;
    }

    @Override
    public View getSectionView(WListView listView, View convertView, int section) {
        return null;
    }

    @Override
    public View getRowView(WListView listView, View convertView, Size position) {
        FavoriteViewHolder holder = null;
        View view = convertView;

        // Every bind adds one icon, so this check runs again after each 20 additions, for example
        // on the 21st row bound.
        if (fragment.adViews.size() >= 20) {
            fragment.trimImages();
        }

        // A fresh row is inflated once and its children are cached in the tag; a recycled row
        // takes its holder back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
            view = inflater.inflate(R.layout.cell_list_fav_item, null);
            holder = new FavoriteViewHolder();

            holder.icon = (ImageView) view.findViewById(R.id.img_icon);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.distance = (TextView) view.findViewById(R.id.tv_distance);

            view.setTag(holder);

        } else {
            holder = (FavoriteViewHolder) view.getTag();
        }

        try {
            JsonData favorite = fragment.favorites[position.height];
            // title and distance are looked up again on every bind, even when the holder already
            // has them.
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.distance = (TextView) view.findViewById(R.id.tv_distance);

            holder.title.setText(favorite.getString("a_name"));
            // The distance view shows the item's "intro" text.
            holder.distance.setText(favorite.getString("intro"));

            ImageView icon = holder.icon;
            // The placeholder replaces the previous item's picture until the new one arrives.
            icon.setImageResource(R.drawable.list_img_bg);
            String url = favorite.getString("s_picture");

            // FavoriteImageCallback ignores the result if the icon has since been bound to another
            // row.
            RocksUtils.loadImage(fragment.getActivity(), url, new FavoriteImageCallback(this, icon));
            fragment.adViews.add(icon);

        } catch (Exception e) {
            // A missing key or bad index leaves later fields with the recycled row's old content.
            e.printStackTrace();
        }

        return view;
    }
}
