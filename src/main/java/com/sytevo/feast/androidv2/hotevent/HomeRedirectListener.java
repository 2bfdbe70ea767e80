/*
 * Runs when the user confirms the scratch-completion message: it finishes the current activity and
 * starts MainActivity with type 5 and HomeActivity's current category.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.content.DialogInterface;
import android.content.Intent;

import com.sytevo.feast.androidv2.HomeActivity;
import com.sytevo.feast.androidv2.MainActivity;

class HomeRedirectListener implements DialogInterface.OnClickListener {

    final ScratchResponseCallback callback;

    HomeRedirectListener(ScratchResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.parent.f.getActivity().finish();
        // The intent takes the HomeActivity instance as its context rather than the activity being
        // finished.
        Intent intent = new Intent(HomeActivity.getInstance(), MainActivity.class);

        intent.putExtra("type", 5);
        intent.putExtra("category" ,HomeActivity.category);
        this.callback.parent.f.startActivity(intent); 
    }
}
