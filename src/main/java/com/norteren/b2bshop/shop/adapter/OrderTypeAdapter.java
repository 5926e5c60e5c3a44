/*
 * Backs the order status drop-down, one text row per C_OrderType showing its status label. Rows
 * are recycled through a tag-held ViewHolder.
 */
package com.norteren.b2bshop.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.modle.C_OrderType;

import java.util.List;

/**
 * 订单状态下拉列表
 */
public class OrderTypeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The list is kept by reference, so changes to it need a notifyDataSetChanged call.
	 */
	private List<C_OrderType> list;

	public OrderTypeAdapter(Context context, List<C_OrderType> list) {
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
		// Ids equal positions, so an id does not follow its status when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated once per new row; recycled rows come back with their holder in the tag.
			convertView = inflater.inflate(R.layout.item_ordertype, null);
			holder = new ViewHolder();
			holder.order_type = (TextView) convertView
					.findViewById(R.id.item_ordertype_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		C_OrderType orderType = list.get(position);
		holder.order_type.setText(orderType.getOrderType());
		return convertView;
	}

	public class ViewHolder {
		TextView order_type;// 订单状态
	}
}
