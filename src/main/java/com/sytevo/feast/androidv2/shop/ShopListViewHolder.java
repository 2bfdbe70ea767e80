/*
 * Caches a shop list row's icon and text views for reuse.
 */
package com.sytevo.feast.androidv2.shop;

import android.widget.ImageView;
import android.widget.TextView;

class ShopListViewHolder {
    ImageView icon;
    TextView title;
    TextView duration;
    TextView subtitle;
}
