/*
 * Copies the wish screen's keyword field into WishFragment.keyword after every edit, so the
 * fragment has the current text without reading the view; the other two callbacks are empty.
 */
package com.sytevo.feast.androidv2.wish;

import android.text.Editable;
import android.text.TextWatcher;

class KeywordTextWatcher implements TextWatcher {
    final WishFragment fragment;

    KeywordTextWatcher(WishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Keeps the keyword current; the next load (Enter in et_keyword) sends it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        fragment.keyword = s.toString();
    }
}
