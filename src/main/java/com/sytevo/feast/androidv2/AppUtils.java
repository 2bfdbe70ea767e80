/*
 * Static helpers shared across screens: a transparent layout dialog, query strings, a fixed city
 * list, stored profile and push settings, a foreground check, and page-view tracking.
 * trackPageView builds a tag URL with pre-encoded values, attaches cookies and hands the request
 * to CookieSyncTask on a new thread, which saves any returned v1st cookie for the next call.
 */
package com.sytevo.feast.androidv2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONArray;
import org.json.JSONException;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.PrefsUtils;

public class AppUtils {
    /**
     * Inflates the layout into a new dialog, clears both the window and root backgrounds so only
     * the layout's own drawing shows, then shows the dialog and returns it for the caller to
     * dismiss.
     */
    public static Dialog showLayoutDialog(Activity activity, int layoutId) {
        Dialog dialog = new Dialog(activity);

        LayoutInflater inflater = dialog.getLayoutInflater();
        View view = inflater.inflate(layoutId, null);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.setBackground(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);

        dialog.show();

        return dialog;
    }

    /**
     * Joins params as key=value pairs with "&" after a leading "?", in HashMap iteration order and
     * without encoding; null or empty params give an empty string, so the result can always be
     * appended to a URL.
     */
    public static String buildQueryString(HashMap params) {
        String url = "";
        if (params != null) {
            url = "";

            Set<String> keys = params.keySet();
            for (String k : keys) {
                url += String.format("%s=%s&", k, params.get(k));
            }

            if (url.length() > 0) {
                url = url.substring(0, url.length() - 1);
                url = "?" + url;
            }
        }

        return url;
    }

    /**
     * Returns a fresh mutable list of 23 fixed strings on each call, so one caller changing it
     * does not affect another.
     */
    public static List getCityList() {
        List list = new ArrayList();
        list.add("選取區域");
        list.add("基隆市");
        list.add("臺北市");
        list.add("新北市");
        list.add("桃園市");
        list.add("新竹市");
        list.add("新竹縣");
        list.add("苗栗縣");
        list.add("臺中市");
        list.add("彰化縣");
        list.add("南投縣");
        list.add("雲林縣");
        list.add("嘉義市");
        list.add("嘉義縣");
        list.add("臺南市");
        list.add("高雄市");
        list.add("屏東縣");
        list.add("宜蘭縣");
        list.add("花蓮縣");
        list.add("臺東縣");
        list.add("澎湖縣");
        list.add("金門縣");
        list.add("連江縣");
        return list;
    }

    /**
     * Sends a page-view tag only for the 24 page keys mapped below; any other page is ignored.
     */
    public static void trackPageView(Activity activity, String page) {
        HashMap names = new HashMap();
        names.put("ConsentVC", "網路服務同意書");
        names.put("PolicyVC", "隱私權條款");
        names.put("SignUpVC", "會員註冊");
        names.put("LoginVC", "會員登入");
        names.put("SettingVC", "系統設定");
        names.put("UserInfoVC", "修改個人資訊");
        names.put("PasswordVC", "修改密碼");
        names.put("HomeVC", "食在精彩首頁");
        names.put("CategoryHome", "精選優惠");
        names.put("CategoryListVC", "精選優惠列表");
        names.put("StoreListVC", "精選優惠內頁");
        names.put("StoreVC", "商店資訊");
        names.put("StoreMapVC", "商店地圖");
        names.put("WowListVC", "嘩仔報報列表");
        names.put("WowVC", "嘩仔報報資訊");
        names.put("CouponVC", "優惠券");
        names.put("ServiceListVC", "產品服務");
        names.put("HotEventListVC", "哈燒活動列表");
        names.put("ContestVC", "哈燒活動搖骰王");
        names.put("SearchVC", "美味特搜");
        names.put("FavoriteListVC", "我的收藏列表");
        names.put("FavoriteVC", "我的收藏");
        names.put("HotEventVC", "哈燒活動資訊");
        names.put("ScratchVC", "哈燒活動刮刮樂");

        if (names.get(page) != null) {
            String host = "app.example";
            String path = "/" + page;
            String url = "https://" + host + path;

            // If the tracker cannot be built or read, the location stays a blank Location whose
            // latitude and longitude are 0.
            GPSTracker gpsTracker = null;
            Location location = new Location("MY");
            try {
                gpsTracker = new GPSTracker(activity);
                location = gpsTracker.getLocation();
            } catch (Exception ex) {
                // keep the default location
            }

            HashMap query = new HashMap();
            try {
                // Values are encoded here because buildQueryString inserts them as is.
                query.put("host", URLEncoder.encode(host, "utf-8"));
                query.put("pageurlfull", URLEncoder.encode(url, "utf-8"));
                query.put("pagepath", URLEncoder.encode(path, "utf-8"));
                query.put("querystring", URLEncoder.encode("", "utf-8"));
                query.put("pagename", URLEncoder.encode((String) names.get(page), "utf-8"));
                // Zero-padded to width 7 with three decimals: 25.0330 becomes "025.033" and
                // 121.5654 becomes "121.565".
                String lat = String.format("%07.03f", location.getLatitude());
                String longi = String.format("%07.03f", location.getLongitude());
                query.put("latitude", URLEncoder.encode(lat, "utf-8"));
                query.put("longitude", URLEncoder.encode(longi, "utf-8"));
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }

            String domain = "https://tag.stats.example/";
            String api = domain + "webads/pageTag";

            api += AppUtils.buildQueryString(query);

            DefaultHttpClient httpClient = new DefaultHttpClient();

            httpClient.getParams().setParameter("http.protocol.cookie-policy", "compatibility");

            BasicCookieStore cookieStore = new BasicCookieStore();
            HttpGet httpGet = new HttpGet(api);

            domain = domain.replace("https://tag.", "");
            domain = domain.replace("https://tagtest.", "");
            domain = domain.replace("/", "");

            // The v1st value saved by an earlier CookieSyncTask run is sent back, so repeated page
            // views carry the same value.
            String v1st = PrefsUtils.getString(activity, "v1st");

            BasicClientCookie v1stCookie = new BasicClientCookie("v1st", v1st);
            v1stCookie.setDomain("." + domain);
            v1stCookie.setPath("/");
            cookieStore.addCookie(v1stCookie);

            BasicClientCookie cookie = new BasicClientCookie("DEVICEID", Build.SERIAL);
            cookie.setDomain("." + domain);
            cookie.setPath("/");
            cookieStore.addCookie(cookie);

            httpClient.setCookieStore(cookieStore);

            try {
                // The network call runs on a new thread so the caller does not block on it.
                Thread thread = new Thread(new CookieSyncTask(httpClient, httpGet, activity));
                thread.start();
            } catch (Exception ex3) {
                ex3.printStackTrace();
            }
        }
    }

    public static void saveProfile(Context ctx, String json) {
        PrefsUtils.putString(ctx, "profile", json);
    }

    /**
     * Stored under "push_enable", the key isPushEnabled reads.
     */
    public static void setPushEnabled(Context ctx, boolean enabled) {
        PrefsUtils.putBoolean(ctx, "push_enable", enabled);
    }

    public static boolean isPushEnabled(Context ctx) {
        return PrefsUtils.getBoolean(ctx, "push_enable");
    }

    public static void clearProfile(Context ctx) {
        PrefsUtils.remove(ctx, "profile");
    }

    /**
     * Returns null when nothing is stored under "profile", otherwise parses the saved JSON that
     * saveProfile wrote.
     */
    public static JsonData getProfile(Context ctx) {
        String json = PrefsUtils.getString(ctx, "profile");
        if (json != null) {
            return new JsonData(json);
        }

        return null;
    }

    /**
     * Parses the city_json string resource; malformed JSON throws JSONException to the caller.
     */
    public static JSONArray getCityJson(Context ctx) throws JSONException {
        return new JSONArray(ctx.getString(R.string.city_json));
    }

    /**
     * True when any running process reported by ActivityManager has this app's package name and
     * foreground importance; a null process list gives false.
     */
    public static boolean isAppInForeground(Context context) {
        boolean foreground = false;

        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
        if (tasks != null) {
            String pkg = context.getPackageName();
            Iterator<ActivityManager.RunningAppProcessInfo> it = tasks.iterator();
            while (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo process = it.next();
                if (process.importance == process.IMPORTANCE_FOREGROUND && process.processName.equals(pkg)) {
                    foreground = true;
                }
            }
        }

        return foreground;
    }
}
