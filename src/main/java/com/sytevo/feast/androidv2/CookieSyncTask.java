/*
 * Runs the page-tag GET built by AppUtils.trackPageView off the calling thread, then saves any
 * v1st cookie in the client's cookie store to preferences so the next tag request sends it back.
 */
package com.sytevo.feast.androidv2;

import android.app.Activity;

import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

import rocks.wildmud.android.libs.PrefsUtils;

final class CookieSyncTask implements Runnable {
    final DefaultHttpClient client;
    final HttpGet get;
    final Activity activity;

    CookieSyncTask(DefaultHttpClient client, HttpGet get, Activity activity) {
        this.client = client;
        this.get = get;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The body is not read; only the cookies the response sets matter.
            client.execute(get).getEntity();
            List<Cookie> cookies = client.getCookieStore().getCookies();

            if (!cookies.isEmpty()) {
                // The store also holds the v1st cookie added before the request, so an unchanged
                // value is simply saved again; names match ignoring case.
                for (int i = 0; i < cookies.size(); i++) {
                    if (cookies.get(i).getName().equalsIgnoreCase("v1st")) {
                        PrefsUtils.putString(this.activity, "v1st", cookies.get(i).getValue());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
