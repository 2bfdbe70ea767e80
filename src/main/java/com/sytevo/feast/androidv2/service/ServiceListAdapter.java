/*
 * Feeds the service list's WListView from the fragment's services array, with one row per element
 * and no section headers. Each row is a freshly inflated cell_service_item that shows the service
 * name on a background chosen by the row's position.
 */
package com.sytevo.feast.androidv2.service;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.Size;
import rocks.wildmud.android.libs.JsonData;
import rocks.wildmud.android.libs.WListDataSource;
import rocks.wildmud.android.libs.WListBaseAdapter;
import rocks.wildmud.android.libs.WListView;

class ServiceListAdapter implements WListDataSource {
    
    final ServiceFragment fragment;
    
    ServiceListAdapter(ServiceFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public int getSectionCount(WListBaseAdapter adapter) {
		// With zero groups, rows are addressed only by indexPath.height, matching the flat services array.
		return 0;
	}

	@Override
	public int getRowCount(WListBaseAdapter adapter, int section) {
		// Reports zero rows while the request is pending and services is still null.
		return (fragment.services == null) ? 0 : fragment.services.length;
	}

	@Override
	public View getSectionView(WListView wListView, View convertView, int section) {
		// Returns no section views, because getSectionCount reports no sections.
		return null;
	}

	@Override
	public View getRowView(WListView wListView, View cellView, Size indexPath) {

        // ListView recycling is ignored for the moment
        if(fragment.items.size() >= 20) {
            // Once the fragment's items list holds 20 or more entries, trimImages is called before
            // each row is built.
            fragment.trimImages();
        }
        
        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
        cellView = inflater.inflate(R.layout.cell_service_item, null);
        
        ImageView boxBg = (ImageView) cellView.findViewById(R.id.bg_box);
        TextView btnItem = (TextView)cellView.findViewById(R.id.btn_item);
        
        int bg = (indexPath.height==0) ? R.drawable.table_bg_1 : R.drawable.table_bg_2;
        // The last-row check runs second and wins. With three services, rows 0, 1 and 2 get
        // table_bg_1, table_bg_2 and table_bg_3; with a single service, row 0 gets table_bg_3.
        bg = (indexPath.height == (fragment.services.length-1)) ? R.drawable.table_bg_3 : bg;
        boxBg.setImageResource(bg);
        
    	JsonData svc = fragment.services[indexPath.height];
        btnItem.setText(svc.getString("name"));
        
		return cellView;
	}

}
