/*
 * Start button of the event detail screen. It stops logged-out users, then replaces the detail
 * with either the scratch card or the question screen, handing the same event row to whichever it
 * opens.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.view.View;

import com.sytevo.feast.androidv2.AppUtils;

import rocks.wildmud.android.libs.RocksUtils;

class GameStartClickListener implements View.OnClickListener {

    final HotEventDetailFragment f;

    GameStartClickListener(HotEventDetailFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        // Both games send the member's token, so a logged-out user only gets the message.
        if (AppUtils.getProfile(this.f.getActivity()) == null) {
            RocksUtils.showSimpleDialog(this.f.getActivity(), "請先登入會員", "好");
            return;
        }

        // Type 2 is the scratch card, whose row already carries this user's draw (ug_id,
        // s_picture). Any other type is the question that leads to the shake game.
        if (this.f.eventData.getInt("type") == 2) {
            HotEventScratchFragment childFragment = new HotEventScratchFragment();
            // The child reads eventData in onCreateView, so it must be set before the replace.
            childFragment.eventData = this.f.eventData;
            this.f.replaceFragment(childFragment, false);
        } else {
            HotEventQuestionFragment childFragment = new HotEventQuestionFragment();
            childFragment.eventData = this.f.eventData;
            this.f.replaceFragment(childFragment, false);
        }
    }
}
