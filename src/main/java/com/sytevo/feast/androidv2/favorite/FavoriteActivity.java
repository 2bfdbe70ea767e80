/*
 * Hosts the favorites flow: it opens on FavoriteFragment, and screens pushed from it are popped by
 * the back key.
 */
package com.sytevo.feast.androidv2.favorite;

import android.os.Bundle;
import android.view.Window;

import rocks.wildmud.android.libs.FragmentActivity;

public class FavoriteActivity extends FragmentActivity {

    @Override
    public void onBackPressed() {
        // With more than one back-stack entry, a pushed screen such as the detail is on top and is
        // popped. Otherwise back closes the activity instead of popping the last screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            this.finish();
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        showFragment(new FavoriteFragment());
    }
}
