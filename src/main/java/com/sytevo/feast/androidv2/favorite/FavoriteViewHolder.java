/*
 * Holds one favorite row's child views so rebinding can reuse them.
 */
package com.sytevo.feast.androidv2.favorite;

import android.widget.ImageView;
import android.widget.TextView;

class FavoriteViewHolder {
    ImageView icon;
    TextView title;
    TextView distance;
}
