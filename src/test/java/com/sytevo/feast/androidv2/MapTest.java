/*
 * Checks the nearby map screen against the seed shops: from a fixed position ten markers show,
 * nearest first. A camera move of about 1.3 km loads nothing new, while a move to a far city
 * reloads the markers there. Tapping the info window of a single-branch shop opens that shop's
 * detail in place of the map. The count of shown dialogs is the sign of a reload, since each load
 * shows one.
 */
package com.sytevo.feast.androidv2;

import static com.sytevo.feast.androidv2.AppTestSupport.idleUntil;
import static com.sytevo.feast.androidv2.AppTestSupport.texts;
import static com.sytevo.feast.androidv2.ShopTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.sytevo.feast.androidv2.map.MapActivity;
import com.sytevo.feast.androidv2.shop.ShopDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Nearby map (13): markers of the nearest shops, a reload after moving 2 km, an info-window tap. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Before
    public void startBackend() {
        AppTestSupport.backend();
    }

    @Test
    public void markersReloadAfterTwoKilometresAndOpenDetail() {
        ShopTest.at(25.0339, 121.5645); // 信義區
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        View screen = shown(activity).getView();
        MapView map = screen.findViewById(R.id.map);
        // Ten marker views, and the loading dialog gone, mean the first load is complete.
        assertTrue(idleUntil(() -> map.getChildCount() == 10 && !ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(texts(screen).contains("食在附近"));
        // The first two titles show markers in order of distance from the position set above.
        assertTrue(texts(map), texts(map).startsWith("鼎香小館-信義店\n晨光咖啡-大安店\n"));
        assertTrue(texts(map), texts(map).contains("\n阿里牛肉麵\n"));

        // Each load shows a dialog, so an unchanged count below means no reload happened.
        int loads = ShadowDialog.getShownDialogs().size();
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.045, 121.5645), 14)); // 1.3 km
        // A condition that already holds gives exactly one idle pass, enough to run anything the
        // camera move posted.
        idleUntil(() -> true);
        assertEquals(loads, ShadowDialog.getShownDialogs().size());
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(24.8066, 120.9686), 14)); // 新竹
        // The first title changes once the reload for the new area has arrived.
        assertTrue(idleUntil(() -> texts(map).startsWith("陽光百貨-新竹店\n")));
        assertEquals(10, map.getChildCount());

        // A single-branch shop's title is "name-branch"; its tap opens that shop's detail.
        for (int i = 0; i < map.getChildCount(); i++) {
            // The title's exact text picks the one marker to tap.
            if (texts(map.getChildAt(i)).equals("甜心烘焙坊-士林店\n")) {
                map.getChildAt(i).performClick();
            }
        }
        ShopDetailFragment detail = (ShopDetailFragment) shown(activity);
        View view = detail.getView();
        assertEquals("甜心烘焙坊-士林店", ((TextView) view.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("臺北市士林區中正路200號", ((TextView) view.findViewById(R.id.tv_address)).getText().toString());
        assertTrue(texts(view.findViewById(R.id.store_box)).startsWith("甜心烘焙坊-士林店\n臺北市士林區中正路200號\n"));
    }
}
