/*
 * Opens a pager image's link in an external viewer when the picture's action code is 0; any other
 * code leaves the tap without effect.
 */
package com.sytevo.feast.androidv2.wish;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

class ImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;
    final int position;

    ImageClickListener(ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // Looks up the picture when tapped, using the position fixed when the page was built.
            // A missing entry or key throws, and the tap is then ignored.
            JSONObject picture = adapter.fragment.pictures.getJSONObject(position);
            switch (picture.getInt("action")) {
                case 0:
                    String url = picture.getString("picture");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    adapter.fragment.startActivity(intent);
                    break;
            }
        } catch (Exception e) {
        }
    }
}
