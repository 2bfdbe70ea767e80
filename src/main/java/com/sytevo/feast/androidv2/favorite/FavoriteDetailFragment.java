/*
 * Shows one saved favorite: its name, timestamp text, intro and a picture. The item field has to
 * be set by the caller before the view is created; FavoriteClickListener does this. The
 * placeholder image is set first, and DetailImageCallback replaces it when the load ends.
 */
package com.sytevo.feast.androidv2.favorite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;

@SuppressLint("InflateParams")
public class FavoriteDetailFragment extends RootFragment {

    /**
     * Set from outside before onCreateView runs; if it is null, every getString call below throws.
     */
    public JsonData item = null;
    public String title2 = null;
    private Activity activity = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_scratch_res, null);
        // Records a page view under the name "FavoriteVC".
        AppUtils.trackPageView(this.getActivity(), "FavoriteVC");
        activity = getActivity();
        this.showBack = true;
        this.title = "我的收藏";

        try {
            TextView titleView = (TextView) rootView.findViewById(R.id.tv_sc_title);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.scratch_view);
            TextView detailView = (TextView) rootView.findViewById(R.id.tv_detail);
            TextView durationView = (TextView) rootView.findViewById(R.id.tv_duration);
            // Shown until DetailImageCallback delivers the loaded picture.
            imageView.setImageResource(R.drawable.detail_img_bg);

            titleView.setText(item.getString("a_name"));
            // The duration view shows the "c_timestamp" value exactly as stored, with no date
            // formatting.
            durationView.setText(item.getString("c_timestamp"));
            detailView.setText(item.getString("intro"));

            String url = item.getString("s_picture");
            RocksUtils.loadImage(activity, url, new DetailImageCallback(this, imageView));
        } catch (Exception e) {
            // A null item or missing key stops filling at that field, and the layout's defaults
            // stay for the rest.
            e.printStackTrace();
        }
        return rootView;
    }

}
