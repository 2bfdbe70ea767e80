/*
 * Switches the wish screen to the vote tab. The tapped button is marked selected, the list and
 * item tab buttons in the root view are cleared, and only the vote list stays visible.
 */
package com.sytevo.feast.androidv2.wish;

import android.view.View;

import com.sytevo.feast.androidv2.R;

class VoteTabListener implements View.OnClickListener {
    final WishFragment fragment;
    final View view;

    VoteTabListener(final WishFragment fragment, final View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(true);

        view.findViewById(R.id.btn_wish_list).setSelected(false);
        view.findViewById(R.id.btn_wish_item).setSelected(false);

        fragment.itemLayout.setVisibility(View.GONE);
        fragment.wishListView.setVisibility(View.GONE);
        fragment.voteListView.setVisibility(View.VISIBLE);
    }
}
