/*
 * Copies the selected item's text onto a button, so the button can stand in for the spinner's
 * visible label.
 */
package com.sytevo.feast.androidv2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import java.util.List;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final RootFragment fragment;
    final Button button;
    final List items;

    SpinnerSelectionListener(RootFragment fragment, Button button, List items) {
        this.fragment = fragment;
        this.button = button;
        this.items = items;
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // The position indexes this list, so it must match the spinner adapter's order; the item
        // must be a CharSequence or the cast throws.
        this.button.setText((CharSequence) this.items.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }
}
