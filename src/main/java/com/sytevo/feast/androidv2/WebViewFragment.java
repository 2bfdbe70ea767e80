package com.sytevo.feast.androidv2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Fragment form of WebViewActivity. url must be set before the view is created.
 */
public class WebViewFragment extends RootFragment {
    // <<< INSTANCE VALUES >>>
    public String url = "";

    // <<< VIEW CREATION MANAGEMENTS >>>
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.popup_webview, null);

        // Same URL rule as WebViewActivity. A rejected URL keeps an empty page and pops this
        // fragment once the transaction that shows it has run.
        if (this.url.length() < 5) {
            this.getFragmentManager().popBackStack();
        } else if (this.url.substring(0, 4).equalsIgnoreCase("http") == false) {
            this.getFragmentManager().popBackStack();
        } else if (this.url.startsWith("file://")) {
            this.getFragmentManager().popBackStack();
        } else {
            v = inflater.inflate(R.layout.popup_webview, null);

            WebView wv = (WebView) v.findViewById(R.id.webView);

            // onStart() reads this to show the back button. It is only set when the URL is accepted.
            this.showBack = true;

            wv.getSettings().setJavaScriptEnabled(true);
            wv.setWebChromeClient(new WebChromeClient());
            wv.getSettings().setBuiltInZoomControls(true);
            wv.getSettings().setDisplayZoomControls(false);

            wv.setWebViewClient(new WebViewClient());
            wv.loadUrl(this.url);

            wv.getSettings().setLoadWithOverviewMode(true);
            wv.getSettings().setUseWideViewPort(true);
        }

        return v;
    }

}
