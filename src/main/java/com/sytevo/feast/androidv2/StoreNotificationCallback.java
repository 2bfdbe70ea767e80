/*
 * Turns the nearby-store response requested by LocationUpdateListener into notifications: each
 * store location is measured against the current GPS fix, and a notification is shown when one is
 * within pushDistance and pushPeriod seconds have passed since the time stored under
 * ALL_STORE_TIME. Tapping the notification reopens HomeActivity with the store JSON in its "data"
 * extra.
 */
package com.sytevo.feast.androidv2;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;

import com.sytevo.feast.androidv2.wish.MagicLenGCM;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import rocks.wildmud.android.libs.PrefsUtils;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;

class StoreNotificationCallback implements RequestCallback {
    final LocationUpdateListener listener;
    StoreNotificationCallback(LocationUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRequestComplete(Request request, String data, Request.Status status) {
        // Any other status is ignored, so a failed request shows nothing.
        if (status == Request.Status.Finished) {
            try {
                // The tracker is created once and kept in HomeActivity's static field for later
                // callbacks.
                if (HomeActivity.gpsTracker == null) {
                    HomeActivity.gpsTracker = new GPSTracker(listener.activity);
                }

                Location location = HomeActivity.gpsTracker.getLocation();

                org.json.JSONArray jsonArray = null;
                try {
                    // Expects an array of store objects, each with a "location" array of
                    // latitude/longitude pairs; a parse error stops the remaining stores but keeps
                    // notifications already shown.
                    jsonArray = new org.json.JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        JSONArray locations = jsonObject.getJSONArray("location");
                        for (int j = 0; j < locations.length(); j++) {
                            Location target = new Location("o");
                            target.setLatitude(locations.getJSONObject(j).getDouble("latitude"));
                            target.setLongitude(locations.getJSONObject(j).getDouble("longitude"));

                            double distance = location.distanceTo(target);
                            // ALL_STORE_TIME is shared by all stores, so one notification also
                            // holds back later stores in this same response unless pushPeriod is
                            // 0 or less.
                            long prev = PrefsUtils.getLong(HomeActivity.instance, "ALL_STORE_TIME");
                            // Seconds since the epoch, the same unit stored under ALL_STORE_TIME
                            // below.
                            long curr = (new Date()).getTime() / 1000;
                            // notify only when close enough and the interval since the last notification has passed
                            if (distance <= listener.activity.pushDistance &&
                                    prev + listener.activity.pushPeriod <= curr) {
                                String content = jsonObject.getString("intro");

                                // Written before showing, so the time is recorded even if building
                                // the notification then throws.
                                PrefsUtils.putLong(HomeActivity.instance,
                                        "ALL_STORE_TIME", curr);
                                Intent notificationIntent = new Intent(listener.activity, HomeActivity.class);
                                notificationIntent.setAction(Intent.ACTION_MAIN);
                                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                // NEW_TASK with CLEAR_TASK makes tapping the notification start
                                // HomeActivity in a fresh task.
                                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                // The extra is {"type":1,"data":<store>,"id":0} serialized as a
                                // string.
                                JSONObject d = new JSONObject();
                                d.put("type", 1);
                                d.put("data", jsonObject);
                                d.put("id", 0);

                                notificationIntent.putExtra("data", d.toString());

                                // A random id from 0 to 999 is used both as the notification id
                                // and as the PendingIntent request code; FLAG_ONE_SHOT lets that
                                // intent fire only once.
                                int id = (int) (Math.random() * 1000.0);
                                MagicLenGCM.showNotification(
                                        listener.activity.getApplicationContext(),
                                        id,
                                        R.mipmap.ic_launcher,
                                        jsonObject.getString("name"),
                                        content,
                                        "",
                                        false,
                                        PendingIntent.getActivity(listener.activity, id,
                                                notificationIntent, PendingIntent.FLAG_ONE_SHOT));
                                // Leaves only this store's location loop, so one store gives at
                                // most one notification; the outer loop still checks later stores.
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
