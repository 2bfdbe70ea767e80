/*
 * Acts on a tap in the service list according to the tapped item's integer action field. Action 0
 * opens the item's url in WebViewActivity. Action 1 launches the app named by android_scheme, or
 * opens its store page if that app isn't installed. Action 2 shows a dialog offering a phone call
 * through CallDialogListener or an email through EmailDialogListener. Any other value does
 * nothing.
 */
package com.sytevo.feast.androidv2.service;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.sytevo.feast.androidv2.WebViewActivity;

import rocks.wildmud.android.libs.Size;
import rocks.wildmud.android.libs.WListSelectionListener;
import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.RocksUtils;

class ServiceItemClickListener implements WListSelectionListener {
    
    final ServiceFragment fragment;
    
    ServiceItemClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onItemClick(View view, Size indexPath) {
        
    	// indexPath.height indexes services directly because the adapter reports no groups.
    	JsonData svc = fragment.services[indexPath.height];

        // The three checks are separate ifs on the same field, so at most one of them matches per
        // tap.
        if(svc.getInt("action") == 0) {
            Intent intent = new Intent(
                    fragment.getActivity(),
                    WebViewActivity.class);

            intent.putExtra("url", svc.getString("url"));
            fragment.getActivity().startActivity(intent);

        }
        
        if(svc.getInt("action") == 1){ //app
            try {
                PackageManager manager = fragment.getActivity().getPackageManager();
                // Returns null when no installed package has that name, and that null selects the
                // store fallback below.
                Intent intent = manager.getLaunchIntentForPackage(svc.getString("android_scheme"));  

                if(intent != null){

                    fragment.startActivity(intent);

                } else {

                    // Opens the Play Store details page for the same package name.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+svc.getString("android_scheme"));
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    fragment.startActivity(intent);
                
                }

            } catch(Exception e){
                // Any exception from the launch, such as no app able to open the store link, ends
                // in a dialog saying the related app isn't installed.
                RocksUtils.showSimpleDialog(fragment.getActivity(), "您尚未安裝相關 APP", "好");
            }
        }

        if(svc.getInt("action") == 2){

            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());

            builder.setTitle("請選擇");
            builder.setNegativeButton("取消", null);
            // Each button listener gets the tapped item; CallDialogListener reads its phone field.
            builder.setPositiveButton("打電話", new CallDialogListener(this, svc));
            builder.setNeutralButton("電子郵件", new EmailDialogListener(this, svc));
            
            builder.show();

        }
		
	}
    
}
