/*
 * Fragment activity that hosts the hot-event screens, opening on the event list. The title bar is
 * removed before super.onCreate because a window feature must be requested before content is set.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.os.Bundle;
import android.view.Window;

import rocks.wildmud.android.libs.FragmentActivity;

public class HotEventActivity extends FragmentActivity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        showFragment(new HotEventFragment());
    }
}
