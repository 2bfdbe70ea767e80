/*
 * Click handler for the send button: it reads et_wish from the view given at construction and
 * passes its text, possibly empty, to WishFragment.addWish.
 */
package com.sytevo.feast.androidv2.wish;

import android.view.View;
import android.widget.EditText;

import com.sytevo.feast.androidv2.R;

class SendWishClickListener implements View.OnClickListener {
    final WishFragment fragment;
    final View view;

    SendWishClickListener(WishFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * Sends the text of et_wish as a new wish; the server answers an empty one with its reason.
     */
    @Override
    public void onClick(View v) {
        // view must contain et_wish; it is looked up on each click, so the text is read at the
        // time of the tap.
        EditText wishText = (EditText) view.findViewById(R.id.et_wish);
        fragment.addWish(wishText.getText().toString());
    }
}
