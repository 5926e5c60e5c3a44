/*
 * Shows saved search records in a ListView, one text row per record with its keyword. Rows are
 * recycled through a ViewHolder kept in each row's tag.
 */
package com.norteren.b2bshop.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.modle.C_SearchGoods;

import java.util.List;

/**
 * 搜索记录列表
 */
public class C_SearchAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Holds the caller's list by reference, so later changes to it show after
	 * notifyDataSetChanged.
	 */
	private List<C_SearchGoods> list;

	public C_SearchAdapter(Context context, List<C_SearchGoods> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when records are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// A row is inflated only when no recycled view is offered. Otherwise the holder stored
			// in the tag is reused, which skips the findViewById calls.
			convertView = inflater.inflate(R.layout.item_search_record, null);
			holder = new ViewHolder();
			holder.search_txt = (TextView) convertView
					.findViewById(R.id.item_search_record_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		C_SearchGoods record = list.get(position);
		holder.search_txt.setText(record.getSeaarch_txt());
		return convertView;
	}

	public class ViewHolder {
		TextView search_txt;// 搜索关键字
	}
}
