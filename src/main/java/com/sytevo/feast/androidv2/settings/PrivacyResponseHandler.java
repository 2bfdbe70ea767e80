/*
 * Fills a TextView with the privacy page fetched for PrivacyFragment. When the request finishes,
 * it removes the head section, renders the remaining HTML with Html.fromHtml, and closes the
 * progress dialog. On failure it closes the dialog and shows an error message, whose button leaves
 * the screen through PrivacyErrorListener.
 */
package com.sytevo.feast.androidv2.settings;

import android.app.ProgressDialog;
import android.text.Html;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.Request.Status;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class PrivacyResponseHandler implements RequestCallback {
	final PrivacyFragment fragment;
	final TextView messageView;
	final ProgressDialog dialog;
	
	@Override
	public void onRequestComplete(Request req, String content, Status status) {
		if (status == Status.Finished) {
			// Strip the <head> section before rendering the page as text
			Pattern p = Pattern.compile("<head[^>]*>(.*?)</head>",
					Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

			Matcher m = p.matcher(content);
			// The lazy match with DOTALL removes each head block on its own, even across line
			// breaks, and CASE_INSENSITIVE also catches upper-case tags. For example,
			// "<HEAD><title>x</title></HEAD><p>a</p>" becomes "<p>a</p>".
			String shtml = m.replaceAll("");
			
			messageView.setText(Html.fromHtml(shtml));
			
			dialog.dismiss();
		}

		if (status == Status.Fail) {			
			dialog.dismiss();
			RocksUtils.showMessageDialog(fragment.getActivity(),
					"錯誤,請稍候再試", new PrivacyErrorListener(this), "好");
		}
	}
	
	PrivacyResponseHandler(PrivacyFragment fragment, TextView messageView, ProgressDialog dialog) {
		this.fragment = fragment;
		this.messageView = messageView;
		this.dialog = dialog;
	}
}
