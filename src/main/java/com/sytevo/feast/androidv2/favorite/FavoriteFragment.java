/*
 * Lists the signed-in user's favorites. Each onResume either shows the login hint when there is no
 * profile, or posts "api_favorite" with the profile's token. FavoriteResponseHandler then fills
 * favorites, toggles the hint views through rootView and refreshes listView, which FavoriteAdapter
 * draws from favorites. onCreateView has to run first, because the handler and onResume use
 * rootView, the fragment's view and listView.
 */
package com.sytevo.feast.androidv2.favorite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;

import org.json.JSONArray;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.WListView;

@SuppressLint("InflateParams")
public class FavoriteFragment extends RootFragment {

    public JsonData item = null;
    WListView listView = null;
    /**
     * Null until a response arrives; each reload replaces the whole array.
     */
    JsonData[] favorites = null;
    private JsonData[] cachedItems = null;
    private JSONArray dataArray = null;
    Activity activity = null;
    private ViewPager bannerPager = null;
    private CirclePageIndicator pageIndicator = null;
    /**
     * Set to true by the response handler after the first successful parse.
     */
    public boolean loaded = false;
    private LinearLayout headerLayout = null;
    public String title3 = null;
    /**
     * Kept so the response handler can reach tv_login and tv_nofav after the request ends.
     */
    View rootView = null;

    @Override
    public void onResume() {
        // Without a profile, the login hint is shown and nothing loads. With one, favorites are
        // reloaded on every call.
        super.onResume();

        // Checked on every resume, so signing in elsewhere and coming back triggers a load.
        if (AppUtils.getProfile(this.getActivity()) == null) {
            this.getView().findViewById(R.id.tv_login).setVisibility(View.VISIBLE);
        } else {
            // Runs on every resume, so returning from the detail screen fetches the list again.
            this.loadFavorites(this.title3);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_favorite, null);
        AppUtils.trackPageView(this.getActivity(), "FavoriteListVC");

        activity = getActivity();
        this.rootView = rootView;
        this.title = "我的收藏";
        listView = (WListView) rootView.findViewById(R.id.listView);
        listView.selectionListener = new FavoriteClickListener(this);
        listView.setDataSource(new FavoriteAdapter(this));
        return rootView;
    }

    protected void loadFavorites(String emailString) {
        // The dialog is shown here and dismissed only when the handler receives the End status.
        ProgressDialog dialog = RocksUtils.createProgressDialog(activity, getString(R.string.singup_processing));
        dialog.show();

        HashMap<String, String> params = new HashMap<String, String>();
        // Without a profile the request goes out with no token.
        if (AppUtils.getProfile(this.getActivity()) != null) {
            params.put("token", AppUtils.getProfile(this.getActivity()).getString("token"));
        }

        ApiClient.post("api_favorite", params, new FavoriteResponseHandler(this, dialog));
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
