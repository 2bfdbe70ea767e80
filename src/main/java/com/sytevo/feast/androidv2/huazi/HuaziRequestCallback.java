/*
 * Handles the list request for BaoBaoFragment. On Finished it stores the "huazi" array, refreshes
 * the list and opens a pending item. On Fail it shows a network error dialog, and on End it
 * dismisses the waiting dialog. Each status is checked separately, so one call runs at most one
 * branch.
 */
package com.sytevo.feast.androidv2.huazi;

import android.app.ProgressDialog;

import com.sytevo.feast.androidv2.MainActivity;
import com.sytevo.feast.androidv2.R;
import com.sytevo.feast.androidv2.WebViewFragment;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Request;
import rocks.wildmud.android.libs.RequestCallback;
import rocks.wildmud.android.libs.RocksUtils;

class HuaziRequestCallback implements RequestCallback {
	
	final BaoBaoFragment fragment;
	final ProgressDialog dialog;

	HuaziRequestCallback( BaoBaoFragment baoBaoFragment, ProgressDialog progressDialog) {
		this.fragment = baoBaoFragment;
		this.dialog = progressDialog;
	}

	@Override
	public void onRequestComplete(Request req, String result, Request.Status status) {
		if( status == Request.Status.Finished ){
			try {
				this.fragment.items = new JsonData(result).getArray("huazi");
				this.fragment.listView.refresh();
				// This path matches by id. For example, with itemId 7 it opens the first item
				// whose "id" is 7 and stops. If no item matches, itemId is left unchanged.
				if( MainActivity.getInstance().itemId!=-1 ){
					for( int i=0; i<this.fragment.items.length; i++ ){
						JsonData item = this.fragment.items[i];
						if( item.getInt("id")==MainActivity.getInstance().itemId ){
							if( item.getInt("action")==0 ){
								WebViewFragment itemW = new WebViewFragment();
								itemW.url = item.getString("target");
								this.fragment.replaceFragment( itemW, false );
							}else{
								BaoBaoDetailFragment itemI = new BaoBaoDetailFragment();
								itemI.item = item;
								this.fragment.replaceFragment( itemI, false );
							}
							MainActivity.getInstance().itemId = -1;
							break;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if ( status == Request.Status.Fail) {
			RocksUtils.showTwoButtonDialog( 
					this.fragment.activity, 
					null,
					this.fragment.getString(R.string.error_network), 
					this.fragment.getString(R.string.error_ok), 
					null, null, null).show();
		}
		if (status == Request.Status.End) {
			this.dialog.dismiss();
		}
	}
}
