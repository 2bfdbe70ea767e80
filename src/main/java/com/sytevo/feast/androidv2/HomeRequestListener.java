/*
 * Handles the home data request, one status per call. On Finished it parses the response into
 * HomeActivity fields, attaches the banner adapter and indicator, marks categories loaded and
 * calls openNotificationData. On Fail it shows a network error dialog, and on End it dismisses the
 * progress dialog.
 */
package com.sytevo.feast.androidv2;

import android.app.ProgressDialog;

import org.json.JSONObject;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class HomeRequestListener implements RequestCallback {

    final HomeActivity activity;

    final ProgressDialog dialog;

    HomeRequestListener(HomeActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override

    public void onRequestComplete(Request request, String chunk, Request.Status status) {
        if (status == Request.Status.Finished) {
            try {
                // The same chunk is parsed twice. JsonData serves typed reads, and JSONObject
                // turns "main" back into JSON text.
                JsonData obj = new JsonData(chunk);
                JSONObject jobj = new JSONObject(chunk);
                // category, ads and canShare are static on HomeActivity, while banners, pushPeriod
                // and pushDistance belong to this activity instance.
                HomeActivity.category = jobj.getJSONArray("main").toString();
                activity.banners = obj.getArray("banner");
                HomeActivity.ads = obj.getArray("ad");
                HomeActivity.canShare = obj.getBoolean("can_share");
                activity.pushPeriod = obj.getInt("push_period");
                activity.pushDistance = obj.getInt("push_distance");
                // The adapter is attached only after banners is set, since its getCount reads that
                // array.
                activity.viewPager.setAdapter(activity.pagerAdapter);
                activity.pageIndicator.setViewPager(activity.viewPager);
                activity.categoryLoaded = true;
                activity.openNotificationData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (status == Request.Status.Fail) {
            RocksUtils.showTwoButtonDialog(HomeActivity.instance, null, activity.getString(R.string.error_network),
                    activity.getString(R.string.error_ok), null, null, null).show();
        }

        // Only End dismisses the progress dialog; Finished and Fail leave it showing.
        if (status == Request.Status.End) {
            dialog.dismiss();
        }
    }
}
