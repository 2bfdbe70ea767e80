/*
 * Supplies the shop search list with one row per entry in the fragment's shops JSON array, and no
 * sections. Each row view is inflated once and reused through a view holder kept on its tag.
 * Filling a row writes the name and branch, the date range or an address, and the distance to the
 * nearest branch from the current GPS fix, then starts an icon load. Every icon view it fills is
 * appended to the fragment's items list.
 */
package com.sytevo.feast.androidv2.shop;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevo.feast.androidv2.GPSTracker;
import com.sytevo.feast.androidv2.MainActivity;
import com.sytevo.feast.androidv2.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.Size;
import rocks.wildmud.android.libs.WListBaseAdapter;
import rocks.wildmud.android.libs.WListDataSource;
import rocks.wildmud.android.libs.WListView;

class SearchShopAdapter implements WListDataSource {
    final SearchShopListFragment searchFragment;

    /**
     * @param fragment the fragment to get variable
     */
    SearchShopAdapter(SearchShopListFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public int getSectionCount(WListBaseAdapter adapter) {
        return 0;
    }

    @Override
    public int getRowCount(WListBaseAdapter adapter, int section) {
        // A null shops array reports zero rows.
        return (searchFragment.shops == null) ? 0 : searchFragment.shops.length();
    }

    @Override
    public View getSectionView(WListView wListView, View convertView, int section) {
        return null;
    }

    @Override
    public View getRowView(WListView wListView, View view, Size row) {

        // Checked before this row adds its own icon view. At 20 or more recorded views, trimImages
        // is called first.
        if (searchFragment.items.size() >= 20) {
            searchFragment.trimImages();
        }

        SearchShopViewHolder viewHolder = null;

        // A null view means no recycled row is available, so the layout is inflated and its child
        // views are looked up once. Recycled rows read the holder back from their tag.
        if (view == null) {
            LayoutInflater inflater = searchFragment.getActivity().getLayoutInflater();
            view = inflater.inflate(R.layout.cell_list_store_item, null);

            ImageView iconView = (ImageView) view.findViewById(R.id.img_icon);

            viewHolder = new SearchShopViewHolder();

            viewHolder.icon = iconView;
            viewHolder.title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.duration = (TextView) view.findViewById(R.id.tv_duration);
            viewHolder.distance = (TextView) view.findViewById(R.id.tv_distance);


            view.setTag(viewHolder);
        } else {
            viewHolder = (SearchShopViewHolder) view.getTag();
        }

        try {
            // row.height serves as the index into shops. sdate and edate are treated as seconds
            // and multiplied by 1000 for Date; for example, 1500 becomes 1500000 ms.
            JSONObject cardObj = searchFragment.shops.getJSONObject(row.height);
            long beginTime = Long.valueOf(cardObj.getLong("sdate")) * 1000;
            long endTime = Long.valueOf(cardObj.getLong("edate")) * 1000;

            Date dateBegin = new Date(beginTime);
            Date dateEnd = new Date(endTime);

            SimpleDateFormat sdf = new SimpleDateFormat("yyy/MM/dd", Locale.TAIWAN);
            String strDate0 = sdf.format(dateBegin);
            String strDate1 = sdf.format(dateEnd);

            viewHolder.title.setText(cardObj.getString("name"));
            viewHolder.duration.setText(strDate0 + "~" + strDate1);

            GPSTracker gpsTracker = MainActivity.gpsTracker;
            JSONArray locArray = cardObj.getJSONArray("location");

            // With exactly one branch whose location name is non-empty and differs from the shop
            // name, the title becomes name-branch. Several branches keep the plain name.
            if (locArray != null && locArray.length() == 1) {
                JSONObject branchObj = locArray.getJSONObject(0);
                String branchName = branchObj.getString("location");

                if (branchName.length() >0 && !branchName.equals(cardObj.getString("name"))) {
                    viewHolder.title.setText(cardObj.getString("name") + "-" + branchName);
                }
            }

            // A latitude or longitude of exactly 0.0 is taken as no fix. The date text is then
            // replaced by the first branch's address, and the distance text is not set.
            if (gpsTracker.getLatitude() == 0.0 || gpsTracker.getLongitude() == 0.0) {
                if (locArray.length() > 0) {
                    String addr = locArray.getJSONObject(0).getString("address");
                    viewHolder.duration.setText(addr);
                }
            } else {
                Location myLocation = new Location("mine");
                myLocation.setLatitude(gpsTracker.getLatitude());
                myLocation.setLongitude(gpsTracker.getLongitude());

                // Linear search for the nearest branch, starting from a large value that any real
                // distance replaces. An empty location array leaves index 0, so getJSONObject(0)
                // throws and the catch skips the address, distance and icon.
                float minDistance = 100000000;
                int lowerIndex = 0;

                for (int i=0; i<locArray.length(); i++) {
                    // create location object
                    JSONObject locObj = locArray.getJSONObject(i);
                    Location loc = new Location("o");
                    loc.setLatitude(locObj.getDouble("latitude"));
                    loc.setLongitude(locObj.getDouble("longitude"));

                    float dist = myLocation.distanceTo(loc);
                    if (dist < minDistance) {
                        minDistance = dist;
                        lowerIndex = i;
                    }
                }

                JSONObject addrObj = locArray.getJSONObject(lowerIndex);
                String addr = addrObj.getString("address");
                viewHolder.duration.setText(addr);

                // Metres with two decimals up to 1000, kilometres above that: 850 gives 850.00m,
                // exactly 1000 stays 1000.00m, and 1534.6 gives 1.53km.
                String dfm = String.format("%.2f", minDistance) + "m";

                if (minDistance > 1000) {
                    dfm = String.format("%.2f", minDistance/1000) + "km";
                }

                viewHolder.distance.setText(dfm);
            }

            ImageView iconImageView = viewHolder.icon;

            String imagePath = cardObj.getString("icon");
            // The holder sits on the row view's tag and the callback on the icon view's own tag,
            // so the two don't overwrite each other. A load that finishes after the row is reused
            // is dropped.
            RocksUtils.loadImage(searchFragment.activity, imagePath, new SearchShopIconCallback(this, iconImageView));

            // Appended on every fill, so a reused icon view can appear in items more than once.
            searchFragment.items.add(iconImageView);

        } catch (Exception e) {
            // Any failure stops the fill at that point. Fields already set stay set, and the view
            // is still returned.
            e.printStackTrace();
        }

        return view;
    }
}
