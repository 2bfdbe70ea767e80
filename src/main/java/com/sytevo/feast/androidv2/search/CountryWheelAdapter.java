/*
 * Supplies a kankan wheel with a fixed list of 22 Taiwanese city and county names, each drawn into
 * a cell_country_layout cell. The wheel asks getItemsCount for the range and getItemText for each
 * visible index, so the array order is the order the wheel shows.
 */
package com.sytevo.feast.androidv2.search;

import android.content.Context;

import com.sytevo.feast.androidv2.R;
import com.kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

class CountryWheelAdapter extends AbstractWheelTextAdapter {
	
	final SearchFragment fragment;
	
    private String countries[] = new String[] {"基隆市",
											   "臺北市",
											   "新北市",
											   "桃園市",
											   "新竹市",
											   "新竹縣",
											   "苗栗縣",
											   "臺中市",
    										   "彰化縣",
    										   "南投縣",
    										   "雲林縣",
    										   "嘉義市",
    										   "嘉義縣",
    										   "臺南市",
    										   "高雄市",
    										   "屏東縣",
    										   "宜蘭縣",
    										   "花蓮縣",
    										   "臺東縣",
    										   "澎湖縣",
    										   "金門縣",
    										   "連江縣"};

	protected CountryWheelAdapter(SearchFragment fragment, Context context) {
		// The text resource id is given as 0 here and set right after, so each item's text lands
		// in the country_name view of its cell.
		super(context, R.layout.cell_country_layout, 0);
		this.fragment = fragment;
		setItemTextResource(R.id.country_name);
	}

	@Override
	public int getItemsCount() {
		return countries.length;
	}

	@Override
	protected CharSequence getItemText(int i) {
		// No bounds check; the index must lie between 0 and getItemsCount() - 1.
		return countries[i];
	}
	
}
