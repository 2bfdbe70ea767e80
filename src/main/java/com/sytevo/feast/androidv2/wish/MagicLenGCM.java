/*
 * Decides whether push messaging can be used and obtains a GCM registration id when it can.
 * getState checks Play Services and the cached id. When services are present but no valid id is
 * cached, it starts RegisterGcmTask, which registers off the main thread, stores the id with the
 * app's versionCode, lets the listener veto it, and reports back on the main thread.
 * showNotification is a standalone helper.
 */
package com.sytevo.feast.androidv2.wish;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Wraps Play Services checks and GCM registration. The id is cached in preferences named after this
 * class, so every activity of the app finds the same id.
 */
public class MagicLenGCM {
    Activity activity = null;
    /**
     * Optional; when null, both validation and the result callback are skipped.
     */
    RegistrationCallback listener = null;

    public MagicLenGCM(Activity activity) {
        this(activity, null);
    }

    public MagicLenGCM(Activity activity, RegistrationCallback listener) {
        this.activity = activity;
        setListener(listener);
    }

    /**
     * text must be non-null because its length picks the style. More than 10 characters switches
     * to BigTextStyle so the full text can expand: a 25-character message gets it, while "Hi" does
     * not. Posting with an id already in use replaces that notification.
     */
    public static void showNotification(Context context, int id, int iconResId, String title, String text, String ticker, boolean autoCancel, PendingIntent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(iconResId);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setAutoCancel(autoCancel);
        builder.setTicker(ticker);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        if (text.length() > 10) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        }

        builder.setContentIntent(intent);
        builder.setAutoCancel(true);
        notificationManager.notify(id, builder.build());
    }

    private void saveRegistrationId(String registrationId) {
        SharedPreferences preferences = getPreferences();
        int appVersion = getAppVersion();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("registration_id", registrationId);
        editor.putInt("appVersion", appVersion);
        // commit writes synchronously, so the id and version are stored before the listener
        // validates the id on the same background thread.
        editor.commit();
    }

    private SharedPreferences getPreferences() {
        return activity.getSharedPreferences(MagicLenGCM.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    private void register() {
        new RegisterGcmTask(this).execute();
    }

    public GCMState getState() {
        PlayServicesState state = checkPlayServices();
        switch (state) {
            case SUPPROT:
                // An empty id here also covers one that was saved under a different versionCode.
                if (getRegistrationId().isEmpty()) {
                    register();
                    // Registration finishes later; its outcome arrives through the listener's
                    // onRegistrationResult, not through this return value.
                    return GCMState.NEED_REGISTER;
                } else {
                    return GCMState.AVAILABLE;
                }
            case NEED_PLAY_SERVICE:
                return GCMState.PLAY_SERVICES_NEED_PLAY_SERVICE;
            default:
                return GCMState.PLAY_SERVICES_UNSUPPORT;
        }
    }

    public void setListener(RegistrationCallback listener) {
        this.listener = listener;
    }

    public String getRegistrationId() {
        SharedPreferences prefs = getPreferences();
        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.isEmpty()) {
            return "";
        }

        // Integer.MIN_VALUE as the default means a missing version never matches a real
        // versionCode. For example, an id saved at versionCode 5 and read after an update to 6
        // yields an empty string, so an app update leads to a fresh registration.
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            return "";
        } else {
            return registrationId;
        }
    }

    public int getAppVersion() {
        try {
            PackageInfo packageInfo = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0);

            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public PlayServicesState checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            // User-recoverable codes, such as missing or outdated Play Services, map to
            // NEED_PLAY_SERVICE; any other failure maps to UNSUPPORT.
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                return PlayServicesState.NEED_PLAY_SERVICE;
            } else {
                return PlayServicesState.UNSUPPORT;
            }
        } else {
            return PlayServicesState.SUPPROT;
        }
    }

    public enum GCMState {
        PLAY_SERVICES_NEED_PLAY_SERVICE,
        PLAY_SERVICES_UNSUPPORT,
        NEED_REGISTER,
        AVAILABLE
    }

    public enum PlayServicesState {
        SUPPROT,
        NEED_PLAY_SERVICE,
        UNSUPPORT
    }

    static final class RegisterGcmTask extends AsyncTask<Void, Void, String> {
        final MagicLenGCM gcm;

        RegisterGcmTask(MagicLenGCM gcm) {
            this.gcm = gcm;
        }

        /**
         * Runs on the background thread because register blocks on the network. A null or empty id
         * returns early without touching preferences, and an IOException also yields an empty
         * string.
         */
        protected String doRegistration(Void... params) {
            String newRegistrationId = "";
            try {
                GoogleCloudMessaging cloudMessaging = GoogleCloudMessaging.getInstance(gcm.activity);
                String senderId = "YOUR_GCM_SENDER_ID";
                newRegistrationId = cloudMessaging.register(senderId);
                if ((newRegistrationId == null) || newRegistrationId.isEmpty()) {
                    return "";
                }

                // Saved before the listener sees it, so validateRegistration runs on the
                // background thread while the id is already cached.
                gcm.saveRegistrationId(newRegistrationId);
                if (gcm.listener != null) {
                    // the listener may reject the new id, in which case it is cleared again
                    if (!gcm.listener.validateRegistration(newRegistrationId)) {
                        newRegistrationId = "";
                        gcm.saveRegistrationId(newRegistrationId);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
            return newRegistrationId;
        }

        protected void onRegistered(String registrationId) {
            if (gcm.listener != null) {
                // Success is judged only by a non-empty id, so a vetoed or failed registration
                // reports false with an empty string.
                gcm.listener.onRegistrationResult(!registrationId.isEmpty(), registrationId);
            }
        }

        @Override
        protected String doInBackground(Void[] params) {
            return doRegistration(params);
        }

        @Override
        protected void onPostExecute(String registrationId) {
            onRegistered(registrationId);
        }
    }
}
