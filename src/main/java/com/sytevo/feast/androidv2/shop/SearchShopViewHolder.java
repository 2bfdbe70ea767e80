/*
 * Caches a search row's icon and text views so recycled rows skip findViewById.
 */
package com.sytevo.feast.androidv2.shop;

import android.widget.ImageView;
import android.widget.TextView;

class SearchShopViewHolder {
    ImageView icon;
    TextView title;
    TextView duration;

    // distance from me
    TextView distance;
}
