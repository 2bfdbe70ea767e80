/*
 * Reads login state from preferences: a user counts as logged in whenever a "ftv_access_token"
 * value is stored, and the stored "ftv_profile" JSON is parsed anew on each call.
 */
package com.sytevo.feast.androidv2;

import android.content.Context;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.PrefsUtils;

public class FtvSession {
    public static boolean isLoggedIn(Context ctx) {
        String accessToken = getAccessToken(ctx);
        return accessToken != null;
    }

    public static String getAccessToken(Context ctx) {
        return PrefsUtils.getString(ctx, "ftv_access_token");
    }

    /**
     * Null when no profile is stored.
     */
    public static JsonData getFtvProfile(Context ctx) {
        String profile = PrefsUtils.getString(ctx, "ftv_profile");
        if (profile != null) {
            return new JsonData(profile);
        }

        return null;
    }
}
