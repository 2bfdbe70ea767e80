/*
 * Shows the calendar screen: the window title bar is turned off, then the whole display goes to a
 * new CalendarListFragment.
 */
package com.sytevo.feast.androidv2.calendar;

import android.os.Bundle;
import android.view.Window;

import rocks.wildmud.android.libs.FragmentActivity;

public class CalendarActivity extends FragmentActivity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android needs window features requested before content is added, so this call comes
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        showFragment(new CalendarListFragment());

    }

}
