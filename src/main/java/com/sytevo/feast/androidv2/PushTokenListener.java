package com.sytevo.feast.androidv2;

import java.util.HashMap;

import com.sytevo.feast.androidv2.wish.RegistrationCallback;

/**
 * Sends a push registration token to the server for the signed-in profile.
 */
class PushTokenListener implements RegistrationCallback {

    final LandingActivity activity;

    PushTokenListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean validateRegistration(String token) {
        return true;
    }

    @Override
    public void onRegistrationResult(boolean success, String token) {

        // Sent here on the main thread, where the request's handler has a looper; without a
        // profile, nothing is sent.
        if (success && AppUtils.getProfile(activity) != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("id", token);
            params.put("device", "android");
            params.put("token", AppUtils.getProfile(activity).getString("token"));

            ApiClient.post("api_push_token", params, new PushTokenResponseListener(this));
        }
    }
}
