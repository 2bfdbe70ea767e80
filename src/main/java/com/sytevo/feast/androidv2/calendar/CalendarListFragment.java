/*
 * Lists calendar entries read from local preferences, with no network request. On view creation it
 * hides the search bar, loads the JSON array stored under "CALENDAR" into calendarItems, and
 * attaches a CalendarAdapter that reads that array and the activity field. Taps go to
 * ItemClickListener.
 */
package com.sytevo.feast.androidv2.calendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import org.json.JSONArray;

import rocks.wildmud.android.libs.PrefsUtils;
import rocks.wildmud.android.libs.WListView;

@SuppressLint("InflateParams")
public class CalendarListFragment extends RootFragment {

    private WListView listView = null;
    public JSONArray calendarItems = null;
    /**
     * Kept so that CalendarAdapter can start image loads with it.
     */
    Activity activity = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, null);
        activity = getActivity();
        // The shared list layout has a search bar, and this screen does not use it.
        rootView.findViewById(R.id.ll_search).setVisibility(View.GONE);
        this.title = "行事曆";

        // The array is read only here, so entries stored later show up only when the view is
        // created again.
        calendarItems = PrefsUtils.getJsonArray(getActivity(), "CALENDAR");
        listView = (WListView) rootView.findViewById(R.id.listView);
        listView.selectionListener = new ItemClickListener(this);
        listView.setDataSource(new CalendarAdapter(this));
        return rootView;
    }

}
