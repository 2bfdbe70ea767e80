/*
 * Handles the result of the request that loads the agreement text. On success it strips the HTML
 * head section, renders the rest into the given TextView and closes the progress dialog. On
 * failure it closes the dialog and shows an error dialog that is handled by
 * AgreementErrorListener. The caller that starts the request supplies the fragment, view and
 * dialog.
 */
package com.sytevo.feast.androidv2.settings;

import android.app.ProgressDialog;
import android.text.Html;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class AgreementLoadCallback implements RequestCallback {
	final AgreementFragment fragment;
	final TextView view;
	final ProgressDialog dialog;
	AgreementLoadCallback(AgreementFragment fragment, TextView view, ProgressDialog dialog) {
		this.fragment = fragment;
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public void onRequestComplete(Request r, String response, Request.Status status) {
		if (status == Request.Status.Finished) {
			// remove html header
			Pattern header = Pattern.compile("<head[^>]*>(.*?)</head>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
			Matcher matcher = header.matcher(response);
			String clean = matcher.replaceAll("");
			view.setText(Html.fromHtml(clean));
			dialog.dismiss();
		}
		if (status == Request.Status.Fail) {
			dialog.dismiss();
			// The dialog's single button runs AgreementErrorListener, which leaves this screen.
			RocksUtils.showMessageDialog(this.fragment.getActivity(), "錯誤,請稍候再試",
				new AgreementErrorListener(this), "好");
		}
	}
}
