/*
 * Scratch-card screen. It shows the event name, loads this user's prize picture under the scratch
 * layer and hides the submit row until ScratchProgressListener reveals it. The submit button is
 * wired to ScratchSubmitListener.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;
import com.winsontan520.WScratchView;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;

@SuppressLint("InflateParams")
public class HotEventScratchFragment extends RootFragment {

    /**
     * The scratch event row, carrying this user's draw: ug_id and the prize picture s_picture.
     */
    public JsonData eventData = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_scratch, null);
        AppUtils.trackPageView(this.getActivity(), "ScratchVC");

        this.showBack = true;
        this.title = "哈燒活動";

        ((TextView) rootView.findViewById(R.id.tv_sc_title)).setText(eventData.getString("name"));
        // The submit row shows once the card is scratched off (ScratchProgressListener).
        rootView.findViewById(R.id.ll_footer).setVisibility(View.INVISIBLE);

        ImageView giftView = (ImageView) rootView.findViewById(R.id.iv_gift);
        // ScratchImageCallback puts the loaded prize picture into giftView, beneath the scratch
        // layer.
        RocksUtils.loadImage(this.getActivity(), eventData.getString("s_picture"), new ScratchImageCallback(this, giftView));
        ((WScratchView) rootView.findViewById(R.id.scratch_view)).setOnScratchCallback(new ScratchProgressListener(this, rootView));

        // Looked up through the footer, so the lookup gets the submit button inside that row.
        rootView.findViewById(R.id.ll_footer).findViewById(R.id.btn_submit).setOnClickListener(new ScratchSubmitListener(this));
        return rootView;
    }
}
