/*
 * Question screen of a shake event. It shows the question and the two answers from eventData, and
 * gives each answer button its own AnswerClickListener, which sends the chosen answer.
 */
package com.sytevo.feast.androidv2.hotevent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytevo.feast.androidv2.AppUtils;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.RootFragment;

import rocks.wildmud.android.libs.JsonData;

@SuppressLint("InflateParams")
public class HotEventQuestionFragment extends RootFragment {

    /**
     * The event row; AnswerClickListener sends its a_id with the answer.
     */
    public JsonData eventData = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shake, null);
        AppUtils.trackPageView(this.getActivity(), "ContestVC");

        this.showBack = true;
        this.title = "哈燒活動";

        ((TextView) rootView.findViewById(R.id.tv_question)).setText(eventData.getString("question"));
        ((TextView) rootView.findViewById(R.id.btn_answer1)).setText(eventData.getString("answer1"));
        ((TextView) rootView.findViewById(R.id.btn_answer2)).setText(eventData.getString("answer2"));

        // One listener serves both buttons and tells them apart by id.
        rootView.findViewById(R.id.btn_answer1).setOnClickListener(new AnswerClickListener(this));
        rootView.findViewById(R.id.btn_answer2).setOnClickListener(new AnswerClickListener(this));
        return rootView;
    }
}
