/*
 * Shows a saved result for the shake game. The item's "point" value chooses the background and
 * title drawables by resource name, and the shake button is hidden. The item has to be set before
 * the view is created.
 */
package com.sytevo.feast.androidv2.favorite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;

@SuppressLint("InflateParams")
public class FavoriteShakeFragment extends RootFragment {

    public JsonData item = null;
    public String title4 = null;
    private Activity activity = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shake_run, null);

        activity = getActivity();

        this.showBack = true;
        this.title = "我的收藏";

        try {
            int point = item.getInt("point");
            // The drawable is found by name. Example: a point of 3 looks up game_result3 here and
            // game_title3 on the next line.
            int res = RocksUtils.getIntConstant("game_result" + point, R.drawable.class);
            int title_res = RocksUtils.getIntConstant("game_title" + point, R.drawable.class);
            ImageView bg = (ImageView) rootView.findViewById(R.id.iv_bg);
            ImageView titleImg = (ImageView) rootView.findViewById(R.id.iv_title);
            bg.setImageResource(res);
            titleImg.setImageResource(title_res);

            View button = rootView.findViewById(R.id.btn_shake);
            // This screen only shows a stored result, so the button that starts a shake is hidden.
            button.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            // A null item, a missing "point" or a failed lookup leaves the layout's default
            // images.
            e.printStackTrace();
        }
        return rootView;
    }

}
