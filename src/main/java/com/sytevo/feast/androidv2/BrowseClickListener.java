/*
 * Opens the "target" URL of one fixed ad in whatever app handles ACTION_VIEW for it, leaving the
 * web view screen in place.
 */
package com.sytevo.feast.androidv2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import rocks.wildmud.android.libs.JsonData;

class BrowseClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    final JsonData[] ads;

    final int index;

    BrowseClickListener(WebViewActivity activity, JsonData[] ads, int index) {
        this.activity = activity;
        this.ads = ads;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The index is fixed at construction, unlike AdClickListener, which reads the fragment's
        // current adIndex.
        String url = this.ads[this.index].getString("target");

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        this.activity.startActivity(i);
    }
}
