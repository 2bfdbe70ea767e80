/*
 * Activity base class that swaps fragments into the android.R.id.tabcontent container, records
 * each one on the back stack, and closes itself instead of popping the last remaining entry.
 */
package rocks.wildmud.android.libs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sytevo.feast.androidv2.R;

public class FragmentActivity extends android.support.v4.app.FragmentActivity {

    protected void showFragment(Fragment fragment){
        // The layout is set again on every call, so the tabcontent container must exist in
        // activity_fragment.
        setContentView(R.layout.activity_fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        String fragName;
        // The back-stack name is the fragment's tag, or its simple class name if it has none, so
        // two untagged fragments of one class share a name.
        if (fragment.getTag() == null) {
            fragName = fragment.getClass().getSimpleName();
        } else {
            fragName = fragment.getTag();
        }
        if (fragmentManager.findFragmentByTag(fragName) != null && fragment.isAdded()) {
            ft.remove(fragment);
        }
        ft.replace(android.R.id.tabcontent, fragment, fragName).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack(fragName);
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // With one entry (the first fragment shown), popping would leave the container empty, so
        // the activity finishes instead. With two entries, the top one is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1){
            super.onBackPressed();
        } else {
            finish();
        }
    }
}
