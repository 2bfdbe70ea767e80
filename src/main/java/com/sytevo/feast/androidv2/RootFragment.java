/*
 * Base fragment for in-tab screens. onStart() fills the header (back button, title or logo, home
 * button), the tab row buttons and an ad image from HomeActivity.ads, using fields a subclass sets
 * earlier. Navigation replaces fragments in android.R.id.tabcontent on the support back stack, and
 * hides or restores MainActivity's tab widget. onResume() registers the background receiver and
 * starts a new AdRotationTask thread. onPause() undoes both and empties adViews. Tab and
 * home-button clicks relaunch MainActivity with a "type" extra, or open other screens, and then
 * finish the current activity.
 */
package com.sytevo.feast.androidv2;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevo.feast.androidv2.map.MapActivity;
import com.sytevo.feast.androidv2.service.ServiceActivity;
import com.sytevo.feast.androidv2.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksSpinner;
import rocks.wildmud.android.libs.RocksUtils;

public class RootFragment extends Fragment implements View.OnClickListener {
    /**
     * Read in onStart() to show btn_back, so it must be set before then. WebViewFragment sets it
     * in onCreateView().
     */
    protected boolean showBack = false;
    public boolean loading = false;
    protected boolean hideHome = false;
    protected boolean backEnabled = false;
    /**
     * When non-null, onStart() swaps the logo for this text.
     */
    public String title = null;

    /**
     * Registered in onResume() and unregistered in onPause(). These must stay paired, since unregistering a
     * receiver that is not registered throws.
     */
    private BroadcastReceiver backgroundReceiver = new StateResetReceiver(this);
    /**
     * Ad image views kept for cleanup. trimImages() keeps the last 10, and recycleImages() removes
     * all of them on pause.
     */
    public List adViews = new ArrayList<ImageView>();

    // ---------------------------------
    // WORKER:
    // ---------------------------------
    private Thread worker = null;
    /**
     * Set true by startWorker() and false by stopWorker(). It is package-private, so code outside
     * this class can read it.
     */
    boolean running = false;

    int adIndex = 0;

    /**
     * Clears each view's drawable callback and removes the entry. The i-- after remove keeps i at
     * 0, so every entry is visited and the list ends empty.
     */
    private void recycleImages() {
        for (int i = 0; i < this.adViews.size(); ++i) {
            ImageView view = (ImageView) this.adViews.get(i);

            if (view != null && view.getDrawable() != null) {
                view.getDrawable().setCallback(null);
                view = null;
            }

            if (view != null && view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }

            this.adViews.remove(i--);
        }
    }

    private void stopWorker() {
        if (this.worker != null) {
            // The thread reference is kept after the interrupt. startWorker() replaces it on the
            // next resume.
            this.worker.interrupt();
        }
        this.running = false;
    }

    private void startWorker() {
        this.running = true;
        this.worker = new Thread(new AdRotationTask(this));
        this.worker.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pairs with the unregister in onPause(). It lets MainActivity.onStop()'s broadcast reach
        // this fragment's receiver while it is resumed.
        this.getActivity().registerReceiver(this.backgroundReceiver, new IntentFilter(MainActivity.backgroundAction));
        // Each resume starts a new thread, and the matching onPause() interrupts it.
        this.startWorker();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.getActivity().unregisterReceiver(this.backgroundReceiver);

        this.recycleImages();
        this.stopWorker();
    }

    /**
     * When fm.getBackStackEntryCount() is 1 or less, finishes the host activity. In every case the tab widget is shown
     * again, undoing replaceFragment(f, true).
     */
    public void goBack() {
        android.support.v4.app.FragmentManager fm = this.getActivity().getSupportFragmentManager();

        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
            // Runs the pop at once, so getBackStackEntryCount() drops before returning.
            // popAllFragments() depends on this to end its loop.
            fm.executePendingTransactions();
        } else {
            this.getActivity().finish();
        }

        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().getTabWidget().setVisibility(View.VISIBLE);
        }

    }

    public void trimImages() {
        // Removes from the front until at most 10 remain. For example, 13 views: remove(0) runs
        // while 0 < 3, then 0 < 2, then 0 < 1, leaving the last 10.
        for (int i = 0; i < this.adViews.size() - 10; ++i) {
            ImageView view = (ImageView) this.adViews.get(i);

            if (view != null && view.getDrawable() != null) {
                view.getDrawable().setCallback(null);
                view = null;
            }

            if (view != null && view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }

            this.adViews.remove(i--);
        }
    }
    // ---------------------------------
    // FRAGMENTS:
    // ---------------------------------

    /**
     * @param hideTabs true 代表隱藏主頁的tab列
     */
    public void replaceFragment(Fragment f, boolean hideTabs) {
        android.support.v4.app.FragmentManager fm = this.getActivity().getSupportFragmentManager();

        android.support.v4.app.FragmentTransaction t = fm.beginTransaction();

        // Enter, exit, pop-enter and pop-exit animations: moving forward slides the new screen in
        // from the right, and popping reverses it.
        t.setCustomAnimations(com.sytevo.feast.androidv2.R.anim.slide_in_right, com.sytevo.feast.androidv2.R.anim.slide_out_left,
                com.sytevo.feast.androidv2.R.anim.slide_in_left, com.sytevo.feast.androidv2.R.anim.slide_out_right);

        // Falls back to the simple class name when f.getTag() is null. The same name goes to
        // fm.findFragmentByTag, t.replace and t.addToBackStack below.
        String name = f.getTag();

        if (name == null) {
            name = f.getClass().getSimpleName();
        }

        // Only hideTabs true changes the tab widget; false leaves its visibility as it is.
        if (hideTabs == true) {
            if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().getTabWidget().setVisibility(View.GONE);
            } else if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().getTabWidget().setVisibility(View.VISIBLE);
            }
        }

        // If this same fragment is already added and its tag is in use, it is removed first within
        // this transaction before being placed again.
        if (fm.findFragmentByTag(name) != null && f.isAdded()) {
            t.remove(f);
        }

        t.replace(android.R.id.tabcontent, f, name).setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // The back stack entry carries the same name, so each call adds one entry that goBack()
        // pops.
        t.addToBackStack(name);
        // commit() is asynchronous, so the new fragment and back stack entry are not in place when
        // this returns.
        t.commit();
    }

    public void popAllFragments() {
        android.support.v4.app.FragmentManager fm = this.getActivity().getSupportFragmentManager();

        // Calls goBack repeatedly while fm.getBackStackEntryCount() exceeds 1.
        while (fm.getBackStackEntryCount() > 1) {
            // Each goBack() pops one entry synchronously. For example, 4 entries take three calls
            // and leave 1, and the activity is not finished.
            this.goBack();
        }
    }

    public void popFragments(int count) {
        int i = 0;
        // Do-while, so goBack() runs at least once even for count 0 or less. Once the stack is
        // down to 1 entry, further calls finish the host activity.
        do {
            this.goBack();
        } while (++i < count);
    }

    protected void setupCitySearch(View view) {
        List city = AppUtils.getCityList();
        // Copies the city list into an array for SpinnerAdapter. Each element must be a String, or
        // the cast fails.
        String[] list = new String[city.size()];
        for (int i = 0; i < city.size(); i++) {
            list[i] = (String) city.get(i);
        }

        SpinnerAdapter adapter = new SpinnerAdapter(this.getActivity(), R.layout.spinner_main, list, 0);
        RocksSpinner sp = (RocksSpinner) view.findViewById(R.id.sp_city);
        Button btn = (Button) view.findViewById(R.id.btn_city);

        sp.setAdapter(adapter);
        // The button and the city list go to the selection listener, and the spinner goes to the
        // button's listener, so the two widgets work as a pair.
        sp.setOnItemSelectedEvenIfUnchangedListener(new SpinnerSelectionListener(this, btn, city));

        btn.setOnClickListener(new SpinnerClickListener(this, sp));

        EditText et = (EditText) view.findViewById(R.id.et_keyword);

        et.setOnKeyListener(new EnterKeyListener(this, et));
    }

    @Override
    public void onStart() {
        super.onStart();

        if (this.backEnabled == true) {

            ImageButton button;

            button = (ImageButton) this.getView().findViewById(R.id.btn_back);
        }

        // Tab button
        String[] tabNames = this.getResources().getStringArray(R.array.tab_items);
        // Tab views are found by the constant names tab_1 to tab_5 in ViewIds. The loop stops at
        // the first one missing, and tabNames needs an entry for each tab found.
        for (int i = 1; i <= 5; i++) {
            int id = RocksUtils.getIntConstant("tab_" + i, ViewIds.class);

            View tab = this.getView().findViewById(id);
            if (tab == null) {
                break;
            }

            // Clicks on tab views are handled by onClick() below, by view id.
            tab.setOnClickListener(this);
            ((ImageView) tab.findViewById(R.id.imgIcon))
                    .setImageResource(RocksUtils.getIntConstant("tab_" + i + "_selector", R.drawable.class));
            ((TextView) tab.findViewById(R.id.txtName)).setText(tabNames[i - 1]);
        }

        ImageButton button = (ImageButton) this.getView().findViewById(R.id.btn_back);

        if (button != null) {
            // INVISIBLE rather than GONE keeps the button's space in the header.
            button.setVisibility(this.showBack ? View.VISIBLE : View.INVISIBLE);
            button.setOnClickListener(new BackClickListener(this));
        }
        if (this.title != null) {
            // Needs both img_logo and tv_title in the layout whenever title is set.
            this.getView().findViewById(R.id.img_logo).setVisibility(View.GONE);

            TextView v = (TextView) this.getView().findViewById(R.id.tv_title);

            v.setVisibility(View.VISIBLE);
            v.setText(this.title);
        }

        button = (ImageButton) this.getView().findViewById(R.id.btn_home);

        if (button != null) {
            button.setVisibility(this.hideHome ? View.INVISIBLE : View.VISIBLE);
            button.setOnClickListener(new HomeClickListener(this));
        }

        ImageView iv = (ImageView) this.getView().findViewById(R.id.iv_ad);
        if (iv != null) {
            JsonData[] items = HomeActivity.ads;

            // With no ads loaded, the ad view is hidden but keeps its space.
            if (items == null || items.length == 0) {
                iv.setVisibility(View.INVISIBLE);
            } else {
                Random rand = new Random();
                int i = rand.nextInt(items.length);
                // Loads the ad at adIndex, which must be below items.length. The click listener
                // receives the whole array.
                RocksUtils.loadImage(this.getActivity(), items[this.adIndex].getString("picture"), new ImageViewDrawableCallback(this, iv));

                iv.setOnClickListener(new OpenTargetClickListener(this, items));
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent i = null;

        // tab_1 to tab_5 send types 1 to 5. The home buttons share these cases: home_btn1,
        // home_btn2, home_btn5, home_btn3 and home_btn6 map to types 1, 2, 3, 4 and 5. Every case
        // passes HomeActivity.category on, starts MainActivity and finishes this activity.
        switch (v.getId()) {
            case R.id.home_btn1:
            case R.id.tab_1:
                i = new Intent(this.getActivity(), MainActivity.class);
                i.putExtra("type", 1);
                i.putExtra("category", HomeActivity.category);
                this.startActivity(i);
                this.getActivity().finish();
                break;
            case R.id.home_btn2:
            case R.id.tab_2:
                i = new Intent(this.getActivity(), MainActivity.class);
                i.putExtra("type", 2);
                i.putExtra("category", HomeActivity.category);
                this.startActivity(i);
                this.getActivity().finish();
                break;
            case R.id.home_btn5:
            case R.id.tab_3:
                i = new Intent(this.getActivity(), MainActivity.class);
                i.putExtra("type", 3);
                i.putExtra("category", HomeActivity.category);
                this.startActivity(i);
                this.getActivity().finish();
                break;
            case R.id.home_btn3:
            case R.id.tab_4:
                i = new Intent(getActivity(), MainActivity.class);
                i.putExtra("type", 4);
                i.putExtra("category", HomeActivity.category);
                this.startActivity(i);
                this.getActivity().finish();
                break;
            case R.id.home_btn6:
            case R.id.tab_5:
                i = new Intent(getActivity(), MainActivity.class);
                i.putExtra("type", 5);
                i.putExtra("category", HomeActivity.category);
                this.startActivity(i);
                this.getActivity().finish();
                break;
            // The remaining home buttons open their own screens, and only the web view gets an
            // extra (its url). Each one finishes the current activity. Any other id is ignored.
            case R.id.home_btn4:
                i = new Intent(this.getActivity(), MapActivity.class);
                this.startActivity(i);
                this.getActivity().finish();
                break;
            case R.id.home_btn7:
                i = new Intent(this.getActivity(), ServiceActivity.class);
                this.startActivity(i);
                this.getActivity().finish();
                break;
            case R.id.home_btn8:
                i = new Intent(this.getActivity(), WebViewActivity.class);
                i.putExtra("url", "https://social.example/dining-page/");
                this.startActivity(i);
                this.getActivity().finish();
                break;
            case R.id.home_btn9:
                i = new Intent(this.getActivity(), SettingsActivity.class);
                this.startActivity(i);
                this.getActivity().finish();
                break;
            default:
                break;
        }

    }
}
