/*
 * Runs the app the way the launcher does: the splash screen finishes and starts home, and home is
 * then built from that same intent and waited on until its categories and banners have come from
 * the backend. The test ends by printing the screen reached, its banner count and every visible
 * text.
 */
package com.sytevo.feast.androidv2;

import static com.sytevo.feast.androidv2.AppTestSupport.idleUntil;
import static com.sytevo.feast.androidv2.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The README's start command: the launcher shows the splash, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void startBackend() {
        AppTestSupport.backend();
    }

    @Test
    public void splashOpensHomeFilledFromTheBackend() {
        ActivityController<LandingActivity> landing = Robolectric.buildActivity(LandingActivity.class).setup();
        // The splash finishes on its own once it is done, so finishing is what the test waits for.
        assertTrue(idleUntil(() -> landing.get().isFinishing()));
        assertTrue(landing.get().isFinishing());
        // The intent the splash started is reused, so home is built exactly as the launch would
        // build it.
        Intent next = shadowOf(landing.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Both the category request and the banner list must have arrived before the screen counts
        // as reached.
        assertTrue(idleUntil(() -> home.categoryLoaded && pager.getAdapter().getCount() > 0));
        System.out.println("Screen reached: " + home.getClass().getSimpleName() + ", " + pager.getAdapter().getCount()
                + " banners\n" + texts(home.getWindow().getDecorView()));
    }
}
