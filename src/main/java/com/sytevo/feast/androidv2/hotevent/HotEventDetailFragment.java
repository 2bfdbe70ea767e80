/*
 * Detail screen of one event. It fills the title, period, intro and notice from eventData, loads
 * the banner picture and wires the start button to GameStartClickListener.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.annotation.SuppressLint;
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
public class HotEventDetailFragment extends RootFragment {

    /**
     * One row of the event list; must be set before the view is created.
     */
    public JsonData eventData = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hot_event_detail, null);
        AppUtils.trackPageView(this.getActivity(), "HotEventVC");

        this.showBack = true;
        this.title = "哈燒活動";

        // A null eventData or a failing lookup is logged in the catch below, leaving the remaining
        // fields unset.
        try {
            ImageView imageView = (ImageView) rootView.findViewById(R.id.img_banner);
            ((TextView) rootView.findViewById(R.id.tvv_title)).setText(eventData.getString("name"));
            ((TextView) rootView.findViewById(R.id.tv_duration)).setText("活動期間:" + eventData.getString("start_timestamp") + " ~ " + eventData.getString("end_timestamp"));
            ((TextView) rootView.findViewById(R.id.tv_info)).setText(eventData.getString("intro"));
            ((TextView) rootView.findViewById(R.id.tv_notice)).setText(eventData.getString("notice"));

            // The placeholder shows until the remote picture arrives.
            imageView.setImageResource(R.drawable.list_banner_img_bg);
            RocksUtils.loadImage(this.getActivity(), eventData.getString("picture"), new DetailBannerCallback(this, imageView));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the button is wired even when filling the fields failed.
        rootView.findViewById(R.id.btn_submit).setOnClickListener(new GameStartClickListener(this));
        return rootView;
    }
}
