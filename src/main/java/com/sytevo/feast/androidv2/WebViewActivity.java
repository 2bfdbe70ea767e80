/*
 * Shows the page from the "url" extra in a WebView, with a back button and one randomly chosen ad.
 * A URL shorter than five characters, or one not starting with "http" in any case, finishes the
 * activity at once. An accepted page gets JavaScript, pinch zoom without on-screen controls, and
 * wide-viewport overview layout.
 */
package com.sytevo.feast.androidv2;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.Random;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;

public class WebViewActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popup_webview);
        // Only RootFragment fills the tab row, so this screen hides it.
        findViewById(R.id.tab_bar).setVisibility(View.GONE);

        String url = getIntent().getExtras().getString("url");

        if (url.length() < 5) {
            finish();
        } else if (url.substring(0, 4).equalsIgnoreCase("http") == false) {
            finish();
        } else if (url.startsWith("file://")) {
            finish();
        } else {
            WebView wv = (WebView) findViewById(R.id.webView);

            wv.getSettings().setJavaScriptEnabled(true);
            wv.setWebChromeClient(new WebChromeClient());
            wv.getSettings().setBuiltInZoomControls(true);
            wv.getSettings().setDisplayZoomControls(false);

            // With a WebViewClient set, links load inside this WebView instead of being handed to
            // another app.
            wv.setWebViewClient(new WebViewClient());
            wv.loadUrl(url);

            wv.getSettings().setLoadWithOverviewMode(true);
            wv.getSettings().setUseWideViewPort(true);

            // show back
            findViewById(R.id.btn_back).setOnClickListener(new FinishClickListener(this));

            ImageButton homeBut = (ImageButton) findViewById(R.id.btn_home);
            // The home button is hidden. Only the back button, which finishes this activity,
            // leaves the page.
            homeBut.setVisibility(View.INVISIBLE);

            ImageView iv = (ImageView) findViewById(R.id.iv_ad);
            if (iv != null) {
                JsonData[] items = HomeActivity.ads;

                if (items == null || items.length == 0) {
                    // GONE here removes the ad's space, while RootFragment uses INVISIBLE.
                    iv.setVisibility(View.GONE);
                } else {
                    Random rand = new Random();
                    int i = rand.nextInt(items.length);

                    RocksUtils.loadImage(this, items[i].getString("picture"), new WebImageDrawableCallback(this, iv));

                    // The same random index i goes to the click listener, so a click acts on the
                    // ad that was shown.
                    iv.setOnClickListener(new BrowseClickListener(this, items, i));
                }
            }

        }
    }
}
