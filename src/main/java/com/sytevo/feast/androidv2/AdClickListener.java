/*
 * Opens the web view screen for the banner ad currently shown, passing that ad's "target" value as
 * the "url" extra.
 */
package com.sytevo.feast.androidv2;

import android.content.Intent;
import android.view.View;

class AdClickListener implements View.OnClickListener {
    final LoadPictureTask task;

    AdClickListener(LoadPictureTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        // The index is read at click time, so a rotation since the listener was set changes which
        // ad opens.
        String url = this.task.ads[this.task.task.fragment.adIndex].getString("target");

        Intent intent = new Intent(
                this.task.task.fragment.getActivity(),
                WebViewActivity.class);
        intent.putExtra("url", url);

        this.task.task.fragment.startActivity(intent);
    }
}
