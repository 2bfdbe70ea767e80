/*
 * Maps each of the nine home buttons to the screen it opens and starts that screen from the home
 * activity. Five buttons open MainActivity with a tab type and the current category text. The rest
 * open the map, service, web and settings screens.
 */
package com.sytevo.feast.androidv2;

import android.content.Intent;
import android.view.View;

import com.sytevo.feast.androidv2.map.MapActivity;
import com.sytevo.feast.androidv2.service.ServiceActivity;
import com.sytevo.feast.androidv2.settings.SettingsActivity;

/**
 * Opens what RootFragment.onClick opens for home_btn1..9; HomeActivity stays open below. home_btn5
 * maps to type 3 and home_btn3 to type 4.
 */
class HomeButtonClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeButtonClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stays null only on the default branch, which returns before startActivity.
        Intent i = null;

        switch (v.getId()) {
            case R.id.home_btn1:
                i = tabIntent(1);
                break;
            case R.id.home_btn2:
                i = tabIntent(2);
                break;
            case R.id.home_btn5:
                i = tabIntent(3);
                break;
            case R.id.home_btn3:
                i = tabIntent(4);
                break;
            case R.id.home_btn6:
                i = tabIntent(5);
                break;
            case R.id.home_btn4:
                i = new Intent(activity, MapActivity.class);
                break;
            case R.id.home_btn7:
                i = new Intent(activity, ServiceActivity.class);
                break;
            case R.id.home_btn8:
                i = new Intent(activity, WebViewActivity.class);
                i.putExtra("url", "https://social.example/dining-page/");
                break;
            case R.id.home_btn9:
                i = new Intent(activity, SettingsActivity.class);
                break;
            // A view without one of the nine ids opens nothing.
            default:
                return;
        }

        activity.startActivity(i);
    }

    private Intent tabIntent(int type) {
        Intent i = new Intent(activity, MainActivity.class);
        i.putExtra("type", type);
        // Reads the static at click time, so it is null if nothing has set it yet.
        i.putExtra("category", HomeActivity.category);
        return i;
    }
}
