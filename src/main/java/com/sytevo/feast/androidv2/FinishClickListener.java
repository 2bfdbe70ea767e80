/*
 * Closes the web view screen when the bound view is clicked, returning to the previous screen on
 * the back stack.
 */
package com.sytevo.feast.androidv2;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    FinishClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
