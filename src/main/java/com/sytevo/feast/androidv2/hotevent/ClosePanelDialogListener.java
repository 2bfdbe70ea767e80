/*
 * Dialog button handler for the shake game; it reaches the roll state three parent links up from
 * ShakeImageCallback and ends the game.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.content.DialogInterface;

class ClosePanelDialogListener implements DialogInterface.OnClickListener {

    final ShakeImageCallback parent;

    ClosePanelDialogListener(ShakeImageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No prize picture: the dice stop and the game screen closes.
        this.parent.parent.parent.diceAnimation.stop();
        this.parent.parent.parent.fragment.goBack();
    }
}
