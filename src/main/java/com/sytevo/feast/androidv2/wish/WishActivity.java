/*
 * Hosts WishFragment in a window without a title bar.
 */
package com.sytevo.feast.androidv2.wish;

import android.os.Bundle;
import android.view.Window;

import rocks.wildmud.android.libs.FragmentActivity;

public class WishActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the feature is set before any content view is added,
        // which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        showFragment(new WishFragment());
    }
}
