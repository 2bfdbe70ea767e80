/*
 * Switches the wish screen to the item tab. The tapped button becomes selected, the list and vote
 * tab buttons are cleared, and the item layout is shown while both list views are hidden.
 */
package com.sytevo.feast.androidv2.wish;

import android.view.View;

import com.sytevo.feast.androidv2.R;

class WishItemTabListener implements View.OnClickListener {
    final WishFragment fragment;
    final View view;

    WishItemTabListener(WishFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        v.setSelected(true);

        view.findViewById(R.id.btn_wish_list).setSelected(false);
        view.findViewById(R.id.btn_wish_vote).setSelected(false);

        fragment.itemLayout.setVisibility(View.VISIBLE);
        fragment.wishListView.setVisibility(View.GONE);
        fragment.voteListView.setVisibility(View.GONE);
    }
}
