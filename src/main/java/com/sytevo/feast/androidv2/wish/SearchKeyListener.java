/*
 * Runs a wish search when Enter is pressed in the keyword field.
 */
package com.sytevo.feast.androidv2.wish;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class SearchKeyListener implements View.OnKeyListener {
    final WishFragment fragment;
    final EditText text;

    SearchKeyListener(WishFragment fragment, EditText text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the key-down of Enter is handled and consumed; its key-up and every other key
        // return false, so the field processes them. An empty field stores an empty but non-null
        // keyword, which loadWishes still sends as the q parameter.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
            fragment.keyword = text.getText().toString();
            InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
            fragment.loadWishes();
            result = true;
        }

        return result;
    }
}
