package com.sytevo.feast.androidv2.hotevent;

import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;

import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.DrawableCallback;
import rocks.wildmud.android.libs.RocksUtils;

class ShakeImageCallback implements DrawableCallback {

    final ShakePictureLoader parent;

    ShakeImageCallback(ShakePictureLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onDrawableLoaded(Drawable d) {
        // A null drawable means the prize picture failed to load. The dice keep rolling and the
        // button is not changed.
        if (d == null) {
            RocksUtils.showMessageDialog(this.parent.parent.fragment.getActivity(), "無法取得獎品圖片", new ClosePanelDialogListener(this), "確認");
        } else {
            // The dice stop only once the prize picture has arrived. Then the shake button
            // becomes the save button.
            this.parent.parent.diceAnimation.stop();
            ImageView bg_pic = (ImageView)this.parent.parent.fragment.rootView.findViewById(R.id.iv_bg);
            ImageView title_pic = (ImageView)this.parent.parent.fragment.rootView.findViewById(R.id.iv_title);
            Button shakeButton = (Button)this.parent.parent.fragment.rootView.findViewById(R.id.btn_shake);
            shakeButton.setBackgroundResource(R.drawable.game_result_save);
            bg_pic.setImageDrawable(d);

            title_pic.setImageResource(this.parent.parent.titleRes);
            // Replaces the shake button's listener, so the next tap goes to CompleteClickListener.
            this.parent.parent.fragment.rootView.findViewById(R.id.btn_shake).setOnClickListener(new CompleteClickListener(this));
        }
    }

}
