/*
 * Hides the soft keyboard when Enter is pressed in the given text field and consumes that key
 * press.
 */
package com.sytevo.feast.androidv2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class EnterKeyListener implements View.OnKeyListener {
    final RootFragment fragment;
    final EditText editText;

    EnterKeyListener(RootFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down of Enter is consumed; the key-up and all other keys return false and
        // reach the view's normal handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            //to hide keyboard
            InputMethodManager mgr = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
            return true;
        }
        return false;
    }
}
