/*
 * Opens a MapFragment in a window without a title bar.
 */
package com.sytevo.feast.androidv2.map;

import android.os.Bundle;
import android.view.Window;

import rocks.wildmud.android.libs.FragmentActivity;

public class MapActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, hence ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        showFragment(new MapFragment());
    }
}
