/*
 * Holds one calendar row's child views so rebinding avoids findViewById.
 */
package com.sytevo.feast.androidv2.calendar;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView icon;
    TextView title;
    TextView duration;
    TextView subtitle;
}
