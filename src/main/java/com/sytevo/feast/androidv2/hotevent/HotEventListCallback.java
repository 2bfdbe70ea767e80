/*
 * Handles the hot-event list reply: it stores the data array on the fragment, shows the
 * coming-soon image when there are no events, and refreshes the list. When MainActivity holds an
 * itemId other than -1, it opens the detail screen of the event whose a_id matches that id. It
 * then clears itemId and the saved AID preference.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.app.ProgressDialog;
import android.view.View;

import com.sytevo.feast.androidv2.MainActivity;
import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.PrefsUtils;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.Request.Status;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class HotEventListCallback implements RequestCallback {

    final HotEventFragment f;

    final ProgressDialog progress;

    HotEventListCallback(HotEventFragment f, ProgressDialog progress) {
        this.f = f;
        this.progress = progress;
    }

    @Override
    public void onRequestComplete(Request request, String data, Status status) {
        if (status == Status.Finished) {
            try {
                this.f.events = (new JsonData(data)).getArray("data");

                // Null and empty both count as no events; otherwise the image is made INVISIBLE
                // rather than GONE, so it still takes its layout space.
                if (this.f.events == null || this.f.events.length == 0) {
                    this.f.contentView.findViewById(R.id.iv_coming_soon).setVisibility(View.VISIBLE);
                } else {
                    this.f.contentView.findViewById(R.id.iv_coming_soon).setVisibility(View.INVISIBLE);
                }
                this.f.listView.refresh();

                //itemId不為-1時，表示要直接開啟該活動
                int itemId = MainActivity.getInstance().itemId;
                if(itemId != -1) {
                    //遍巡活動名單資料數，看是否有此活動aid與使用者跳轉過來的aid值相同
                    for (int i=0; this.f.events != null && i<this.f.events.length; i++) {
                        //若有相同的aid值
                        if((this.f.events[i].getString("a_id")).equals(String.valueOf(itemId))) {
                            HotEventDetailFragment childFragment = new HotEventDetailFragment();
                            childFragment.eventData = this.f.events[i];
                            // The loop keeps going after a match, so each event with that a_id
                            // opens a detail fragment, and the AID preference is removed even when
                            // nothing matched.
                            this.f.replaceFragment(childFragment, false);

                            //做完轉址後，需重設itemId為-1
                            MainActivity.getInstance().itemId = -1;
                        }
                    }
                    //作完轉址後，需刪除掉AID
                    PrefsUtils.remove(f.getActivity(), "AID");
                }
            } catch (Exception e) {
                // A parse failure skips the redirect as well, so itemId can stay set.
                e.printStackTrace();
            }
        }
        if (status == Status.Fail) {
            RocksUtils.showTwoButtonDialog(this.f.activity, null, this.f.getString(R.string.error_network), this.f.getString(R.string.error_ok), null, null, null).show();

        }
        if (status == Status.End) {
            // The progress dialog closes only on End, apart from the Finished or Fail outcome.
            this.progress.dismiss();
        }
    }
}
