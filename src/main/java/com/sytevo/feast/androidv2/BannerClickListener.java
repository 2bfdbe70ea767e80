/*
 * Handles a tap on one banner page: looks up that banner's JSON by the saved position and, when
 * its action is 0, opens WebViewActivity on the banner's target.
 */
package com.sytevo.feast.androidv2;

import android.content.Intent;
import android.view.View;

import rocks.wildmud.android.libs.JsonData;

class BannerClickListener implements View.OnClickListener {

    final BannerPagerAdapter adapter;

    final int position;

    BannerClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        try {
            // Reads banners at click time. If the array has been replaced, the saved position
            // indexes the new one.
            JsonData obj = adapter.activity.banners[position];
            int action = obj.getInt("action");

            // Other action values fall through and the tap does nothing.
            if (action == 0) {
                String target = obj.getString("target");
                intent = new Intent(adapter.activity, WebViewActivity.class);
                intent.putExtra("url", target);
                adapter.activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
