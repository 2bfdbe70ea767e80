/*
 * Shows the current ad's "target" URL in a new WebViewFragment inside the hosting fragment's
 * screen, rather than in a separate activity.
 */
package com.sytevo.feast.androidv2;

import android.view.View;

import rocks.wildmud.android.libs.JsonData;

class OpenTargetClickListener implements View.OnClickListener {
    final RootFragment fragment;
    final JsonData[] targets;

    OpenTargetClickListener(RootFragment fragment, JsonData[] targets) {
        this.fragment = fragment;
        this.targets = targets;
    }

    @Override
    public void onClick(View view) {
        // adIndex is read at click time, so the URL follows whichever ad the rotation has advanced
        // to.
        String url = this.targets[fragment.adIndex].getString("target");

        WebViewFragment frag = new WebViewFragment();
        frag.url = url;
        fragment.replaceFragment(frag, false);
    }
}
