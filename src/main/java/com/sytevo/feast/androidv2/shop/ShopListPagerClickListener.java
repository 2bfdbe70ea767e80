/*
 * Opens a card's picture value as a URL in an external viewer when its pager image is tapped.
 */
package com.sytevo.feast.androidv2.shop;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

class ShopListPagerClickListener implements View.OnClickListener {

    final ShopListPagerAdapter adapter;
    final int position;

    /**
     * @param adapter pager adapter
     * @param position pager position
     */
    ShopListPagerClickListener(final ShopListPagerAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            JSONObject cardObj = adapter.shopFragment.cards.getJSONObject(position);
            // Only action 0 launches the view intent; other values do nothing. A missing key, a
            // bad position or a failure to start the activity is swallowed by the catch.
            if (cardObj.getInt("action") == 0 ) {
                String url = cardObj.getString("picture");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                adapter.shopFragment.startActivity(webIntent);
            }
        } catch (Exception e) {
            // nothing to do
        }
    }
}
