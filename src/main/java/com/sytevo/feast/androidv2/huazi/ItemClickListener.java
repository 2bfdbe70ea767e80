/*
 * Opens the tapped row. size.height is the row's index into the fragment's items. Action 0 opens
 * target as a URL in a WebViewFragment, and any other action opens a BaoBaoDetailFragment.
 */
package com.sytevo.feast.androidv2.huazi;

import android.view.View;

import com.sytevo.feast.androidv2.WebViewFragment;

import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.Size;
import rocks.wildmud.android.libs.WListSelectionListener;

class ItemClickListener implements WListSelectionListener {
	
	final BaoBaoFragment fragment;

	ItemClickListener(BaoBaoFragment baoBaoFragment) {
		this.fragment = baoBaoFragment;
	}

	@Override
	public void onItemClick(View view, Size size) {
		JsonData item = fragment.items[size.height];
		if( item.getInt("action")==0 ){
			WebViewFragment itemW = new WebViewFragment();
			itemW.url = item.getString("target");
			fragment.replaceFragment( itemW, false );
		}else{
			BaoBaoDetailFragment itemI = new BaoBaoDetailFragment();
			itemI.item = item;
			fragment.replaceFragment( itemI, false );
		}
	}

}
