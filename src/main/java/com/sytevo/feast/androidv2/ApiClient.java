package com.sytevo.feast.androidv2;

import android.net.Uri;

import java.util.HashMap;
import java.util.Set;

import rocks.wildmud.android.libs.AppConfig;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;

public class ApiClient {

    /**
     * key is a config key: the request goes to api_url plus the value stored under that key.
     */
    public static void get(String key, HashMap params, RequestCallback callback) {
        String api = AppConfig.getInstance().getValue("api_url");
        String url = api + AppConfig.getInstance().getValue(key);

        if (params != null) {
            String query = "";

            Set<String> keys = params.keySet();
            for (String k : keys) {
                // Values are encoded (a space as %20), pairs joined in HashMap iteration order.
                query += String.format("%s=%s&", k, Uri.encode(String.valueOf(params.get(k))));
            }

            // Drops the trailing "&"; an empty map leaves the query empty and no "?" is added.
            if (query.length() > 0) {
                query = query.substring(0, query.length() - 1);
                url = String.format("%s?%s", url, query);
            }
        }

        Request req = new Request();
        req.get(url, null, callback);
    }

    public static void post(String key, HashMap params, RequestCallback callback) {
        String api = AppConfig.getInstance().getValue("api_url");
        String url = api + AppConfig.getInstance().getValue(key);

        // Null params send a null body; an empty map sends an empty string.
        String payload = null;
        if (params != null) {
            payload = "";

            Set<String> keys = params.keySet();
            for (String k : keys) {
                // Unlike get, values go in as their plain string form without URI encoding.
                payload += String.format("%s=%s&", k, params.get(k));
            }

            if (payload.length() > 0) {
                payload = payload.substring(0, payload.length() - 1);
            }
        }

        Request req = new Request();
        req.post(url, payload, callback);
    }
}
