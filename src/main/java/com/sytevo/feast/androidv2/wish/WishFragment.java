/*
 * Builds the wish screen with three tabs: a vote list, a wish list and an item layout.
 * onCreateView connects the tab buttons, list views, search field and send button to their
 * listeners, then either reuses loaded wishes or fetches them. Each request method shows a
 * progress dialog and calls ApiClient. Their callbacks write results back into the shared fields
 * wishes and loading and refresh both lists.
 */
package com.sytevo.feast.androidv2.wish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sytevo.feast.androidv2.ApiClient;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

import rocks.wildmud.android.libs.RocksUtils;
import rocks.wildmud.android.libs.WListView;

@SuppressLint("InflateParams")
public class WishFragment extends RootFragment {
    WListView voteListView = null;
    WListView wishListView = null;
    public JSONArray wishes = null;
    /**
     * Read by ImagePagerAdapter and ImageClickListener; it must be set before the pager counts its
     * pages.
     */
    JSONArray pictures = null;
    Activity activity = null;
    LinearLayout itemLayout = null;
    List items = new ArrayList();
    /**
     * When null, no q parameter is sent; SearchKeyListener sets it from the search field.
     */
    String keyword = null;
    /**
     * Built with the fragment itself; it reads pictures only when the pager queries it.
     */
    protected PagerAdapter pagerAdapter = new ImagePagerAdapter(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wish, null);

        // Assigned first because loadWishes and the callbacks build their dialogs from this field.
        activity = getActivity();
        title = "許願專區";

        itemLayout = (LinearLayout) rootView.findViewById(R.id.ll_wish);

        rootView.findViewById(R.id.btn_wish_vote).setOnClickListener(new VoteTabListener(this, rootView));
        rootView.findViewById(R.id.btn_wish_vote).setSelected(true);

        rootView.findViewById(R.id.btn_wish_list).setOnClickListener(new WishListTabListener(this, rootView));
        rootView.findViewById(R.id.btn_wish_item).setOnClickListener(new WishItemTabListener(this, rootView));

        voteListView = (WListView)rootView.findViewById(R.id.vote_list_view);
        wishListView = (WListView)rootView.findViewById(R.id.listView);

        wishListView.selectionListener = new WishSelectionListener(this);

        rootView.findViewById(R.id.btn_send_wish).setOnClickListener(new SendWishClickListener(this, rootView));

        // The data sources are attached before the refresh or load below, so the lists have
        // something to read.
        wishListView.setDataSource(new WishListDataSource(this));

        voteListView.selectionListener = new VoteSelectionListener(this);
        voteListView.setDataSource(new VoteListDataSource(this));


        // Skipping the request needs both a stored array and the loading flag set by
        // LoadWishesCallback; otherwise the lists are fetched again.
        if (wishes != null && loading) {
            wishListView.refresh();
            voteListView.refresh();
        } else {
            loadWishes();
        }

        EditText editText =(EditText) rootView.findViewById(R.id.et_keyword);
        editText.addTextChangedListener(new KeywordTextWatcher(this));

        editText.setOnKeyListener(new SearchKeyListener(this, editText));

        return rootView;
    }

    protected void loadWishes() {
        ProgressDialog progress = RocksUtils.createProgressDialog(activity, getString(R.string.singup_processing));
        progress.show();

        HashMap query = new HashMap();
        if (keyword != null) {
            query.put("q", keyword);
        }

        ApiClient.get("WISH_INFO", query, new LoadWishesCallback(this, progress));
    }

    protected void addWish(String word) {
        ProgressDialog progress = RocksUtils.createProgressDialog(activity, getString(R.string.singup_processing));
        progress.show();
        TelephonyManager tm = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        HashMap requestArgv = new HashMap();
        requestArgv.put("name", word);
        // The device id is sent as uuid; getDeviceId needs the phone-state permission to return
        // it.
        requestArgv.put("uuid", tm.getDeviceId());

        ApiClient.post("WISH_ADD_INFO", requestArgv, new AddWishCallback(this, progress));
    }

    protected void voteWish(int id) {
        ProgressDialog progress = RocksUtils.createProgressDialog(activity, getString(R.string.singup_processing));
        progress.show();
        TelephonyManager tm = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        HashMap requestArgv = new HashMap();
        // A fixed locale keeps the digits ASCII whatever the device language; for example, id 42
        // is sent as the string "42".
        requestArgv.put("id", String.format(Locale.TAIWAN, "%d", Integer.valueOf(id)));
        requestArgv.put("uuid", tm.getDeviceId());

        ApiClient.post("WISH_VOTE_INFO", requestArgv, new VoteResponseCallback(this, progress));
    }
}
