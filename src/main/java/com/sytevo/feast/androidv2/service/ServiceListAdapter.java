package com.sytevo.feast.androidv2.service;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytevo.feast.androidv2.R;

import rocks.wildmud.android.libs.IndexPath;
import rocks.wildmud.android.libs.JsonNode;
import rocks.wildmud.android.libs.ListDataSource;
import rocks.wildmud.android.libs.ListHost;
import rocks.wildmud.android.libs.WListView;

class ServiceListAdapter implements ListDataSource {
    
    final ServiceFragment fragment;
    
    ServiceListAdapter(ServiceFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public int getGroupCount(ListHost wListView) {
		// With zero groups, rows are addressed only by item.row, matching the flat services array.
		return 0;
	}

	@Override
	public int getItemCount(ListHost wListView, int groupIndex) {
		// services stays null until the request callback fills it, so the list is empty rather
		// than failing before data arrives.
		return (fragment.services == null) ? 0 : fragment.services.length;
	}

	@Override
	public View getGroupView(WListView wListView, View groupView, int groupIndex) {
		return null;
	}

	@Override
	public View getItemView(WListView wListView, View cellView, IndexPath item) {

        // ListView recycling is ignored for the moment
        if(fragment.items.size() >= 20) {
            fragment.trimImages();
        }
        
        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
        cellView = inflater.inflate(R.layout.cell_service_item, null);
        
        ImageView boxBg = (ImageView) cellView.findViewById(R.id.bg_box);
        TextView btnItem = (TextView)cellView.findViewById(R.id.btn_item);
        
        // Row 0 gets table_bg_1, the last row table_bg_3, others table_bg_2; with a single row,
        // table_bg_3 wins because the last-row check runs second.
        int bg = (item.row==0) ? R.drawable.table_bg_1 : R.drawable.table_bg_2;
        bg = (item.row == (fragment.services.length-1)) ? R.drawable.table_bg_3 : bg;
        boxBg.setImageResource(bg);
        
    	JsonNode svc = fragment.services[item.row];
        btnItem.setText(svc.getString("name"));
        
		return cellView;
	}

}
