/*
 * Reuses WishListDataSource's row filling; only the cell layout differs, and tv_count is filled
 * wherever that layout has one.
 */
package com.sytevo.feast.androidv2.wish;

import com.sytevo.feast.androidv2.R;

/**
 * The vote list: the wishes with their vote counts; tapping a row votes (VoteSelectionListener).
 */
class VoteListDataSource extends WishListDataSource {

    VoteListDataSource(WishFragment fragment) {
        super(fragment, R.layout.cell_vote_item);
    }
}
