/*
 * Shake game shown after a right answer. The shake button calls rollDice, which cycles six dice
 * frames. Two seconds later it hands over to ShakeResultHolder to load the prize picture. The
 * holder field makes the roll run only once per fragment.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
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
public class HotEventShakeFragment extends RootFragment {

    /**
     * The api_answer response of a right answer: s_picture, point and ug_id of the drawn prize.
     */
    public JsonData eventData = null;
    /**
     * The fragment's view, kept for rollDice; onCreateView fills it from its local of the same
     * name.
     */
    View rootView = null;
    Activity activity = null;
    /**
     * Set by the first roll; later taps find it set and start nothing.
     */
    ShakeResultHolder holder = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shake_run, null);

        this.activity = getActivity();
        this.rootView = rootView;
        this.showBack = true;
        this.title = "哈燒活動";

        // ShakeImageCallback gives this button CompleteClickListener once the prize shows.
        rootView.findViewById(R.id.btn_shake).setOnClickListener(new ShakeButtonListener(this));
        return rootView;
    }

    /**
     * Starts the roll: the dice faces cycle on iv_bg, and after two seconds ShakeResultHolder
     * loads the prize picture, which stops them.
     */
    protected void rollDice() {
        // The guard holds for this fragment's life; a new fragment starts with no holder.
        if (this.holder != null) {
            return;
        }

        AnimationDrawable diceAnimation = new AnimationDrawable();
        // Frames game_result1 to game_result6 at 100 ms each, so one loop takes 600 ms.
        // AnimationDrawable loops unless set to one-shot, so about three loops pass before the
        // 2000 ms delay ends.
        for (int i = 1; i <= 6; i++) {
            diceAnimation.addFrame(getResources().getDrawable(RocksUtils.getIntConstant("game_result" + i, R.drawable.class)), 100);
        }
        ((ImageView) this.rootView.findViewById(R.id.iv_bg)).setImageDrawable(diceAnimation);
        diceAnimation.start();

        // The drawn point picks the title drawable by name, so point 3 looks up game_title3.
        int titleRes = RocksUtils.getIntConstant("game_title" + this.eventData.getInt("point"), R.drawable.class);
        this.holder = new ShakeResultHolder(this, diceAnimation, titleRes);
        // Posted on the view, so the holder runs on the UI thread after 2000 ms.
        this.rootView.postDelayed(this.holder, 2000);
    }
}
