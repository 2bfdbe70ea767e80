/*
 * Applies the result of the favorites request to FavoriteFragment. A Finished status parses the
 * "data" array into the fragment, hides the login hint, shows or hides the empty-list hint and
 * refreshes the list. A Fail status shows a network error dialog, and an End status dismisses the
 * progress dialog. Each status is handled on its own, so one call can match only one branch.
 */
package com.sytevo.feast.androidv2.favorite;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class FavoriteResponseHandler implements RequestCallback {
    final FavoriteFragment fragment;
    final ProgressDialog dialog;

    FavoriteResponseHandler(FavoriteFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onRequestComplete(Request request, String responseString, Request.Status status) {
        if (status == Request.Status.Finished) {
            try {
                JsonData response = new JsonData(responseString);
                // This is assigned before the view updates, so the adapter sees the new items even
                // if a later step throws.
                fragment.favorites = response.getArray("data");

                TextView loginView = (TextView) fragment.rootView.findViewById(R.id.tv_login);
                // Reaching this point means the request used a token, so the login hint is hidden.
                loginView.setVisibility(View.INVISIBLE);
                // Zero items shows tv_nofav; one or more items hide it.
                if (fragment.favorites.length == 0) {
                    fragment.rootView.findViewById(R.id.tv_nofav).setVisibility(View.VISIBLE);
                } else {
                    fragment.rootView.findViewById(R.id.tv_nofav).setVisibility(View.INVISIBLE);
                }
                fragment.listView.refresh();
                // Set only after the refresh succeeds; a parse failure leaves it unchanged.
                fragment.loaded = true;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (status == Request.Status.Fail) {
            // The dialog has only the OK button text, with no title and no click handlers.
            RocksUtils.showTwoButtonDialog(fragment.activity, null, fragment.getString(R.string.error_network), fragment.getString(R.string.error_ok), null, null, null).show();
        }

        if (status == Request.Status.End) {
            // The progress dialog goes away only here, not on Finished or Fail.
            dialog.dismiss();
        }
    }
}
