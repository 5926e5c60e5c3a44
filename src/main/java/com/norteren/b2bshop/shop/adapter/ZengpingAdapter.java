/*
 * Shows the premiums attached to an order or product, one row per Premiums entry with the gift's
 * name and its quantity behind a label. Rows are recycled through a tag-held ViewHolder.
 */
package com.norteren.b2bshop.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.modle.Premiums;

import java.util.List;

/**
 * 赠品列表
 */
public class ZengpingAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Held by reference, so the caller's edits show after notifyDataSetChanged.
	 */
	private List<Premiums> list;

	public ZengpingAdapter(Context context, List<Premiums> list) {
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
		// The position serves as the id, so ids move with the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The name and quantity views are found only when a row is first inflated.
			convertView = inflater.inflate(R.layout.item_zengpin, null);
			holder = new ViewHolder();
			holder.prod_name = (TextView) convertView
					.findViewById(R.id.item_zengpin_name);
			holder.prod_num = (TextView) convertView
					.findViewById(R.id.item_zengpin_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Premiums premiums = list.get(position);
		holder.prod_name.setText(premiums.getProdName());
		// The quantity string is appended to a fixed label, so a prodNum of "5" shows as "赠送数量：5".
		// prodId is not shown.
		holder.prod_num.setText("赠送数量：" + premiums.getProdNum());
		return convertView;
	}

	public class ViewHolder {
		TextView prod_name;// 赠品名称
		TextView prod_num;// 赠送数量
	}
}
