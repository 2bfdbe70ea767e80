/*
 * Row tap handler for the vote list: it turns the tapped row into a wish id and passes it to
 * WishFragment.voteWish.
 */
package com.sytevo.feast.androidv2.wish;

import android.view.View;

import rocks.wildmud.android.libs.Size;
import rocks.wildmud.android.libs.WListSelectionListener;

class VoteSelectionListener implements WListSelectionListener {
    final WishFragment fragment;

    VoteSelectionListener(WishFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Votes for the tapped wish by its id; indexPath.height is the row in wishes.
     */
    @Override
    public void onItemClick(View view, Size indexPath) {
        try {
            // A row past the end of wishes, or a wish without an integer id, throws here and is
            // only logged, so no vote is sent.
            fragment.voteWish(fragment.wishes.getJSONObject(indexPath.height).getInt("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
