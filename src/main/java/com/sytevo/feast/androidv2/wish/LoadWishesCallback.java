/*
 * Applies the wish list fetched by WishFragment.loadWishes. A Finished body becomes the fragment's
 * wishes array and both list views are refreshed. A Fail status shows the network error, and End
 * closes the progress dialog.
 */
package com.sytevo.feast.androidv2.wish;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.sytevo.feast.androidv2.R;

import org.json.JSONArray;

import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class LoadWishesCallback implements RequestCallback {
    final WishFragment fragment;
    final ProgressDialog dialog;

    LoadWishesCallback(WishFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onRequestComplete(Request request, String responseBody, Request.Status status) {
        if (status == Request.Status.Finished) {
            try {
                fragment.wishes = new JSONArray(responseBody);
                fragment.wishListView.refresh();
                fragment.voteListView.refresh();
                // Set only after a successful parse and refresh. onCreateView checks this flag
                // together with wishes, so a rebuilt view refreshes from the stored array instead
                // of fetching again. A body that is not a JSON array throws before this line,
                // leaving the flag unchanged.
                fragment.loading = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (status == Request.Status.Fail) {
            AlertDialog dialog = RocksUtils.showTwoButtonDialog(fragment.activity,
                    null,
                    fragment.getString(R.string.error_network),
                    fragment.getString(R.string.error_ok),
                    null,
                    null, null);
            dialog.show();
        }
        if (status == Request.Status.End) {
            dialog.dismiss();
        }
    }
}
