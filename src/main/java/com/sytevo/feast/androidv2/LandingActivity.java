/*
 * Launch screen that fires the landing request, the push registration check and a splash delay
 * thread, in that order, all from onCreate.
 */
package com.sytevo.feast.androidv2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.sytevo.feast.androidv2.wish.MagicLenGCM;

/**
 * The launcher: shows the splash, registers for push and moves on to HomeActivity after 2 s.
 */
public class LandingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        ApiClient.get("api_landing", null, new LandingRequestListener(this));

        // Registers when no id is cached yet; PushTokenListener then sends the id for a signed-in
        // profile.
        new MagicLenGCM(this, new PushTokenListener(this)).getState();

        // The delay runs off the UI thread so onCreate returns and the splash can draw.
        new Thread(new SplashDelayTask(this)).start();
    }
}
