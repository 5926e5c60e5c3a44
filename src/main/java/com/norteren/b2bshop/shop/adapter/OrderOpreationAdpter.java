/*
 * Lists order operation records, one item_orderoperation row for each S_Order. Each row's three
 * texts show the order's status, its company name in the operator column, and its time. The
 * inflater is built from the Context given to the constructor. Rows are recycled through the
 * OrderOpreationHolder kept in each row's tag.
 */
package com.norteren.b2bshop.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.modle.S_Order;

import java.util.List;

public class OrderOpreationAdpter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<S_Order> list;
	
	public OrderOpreationAdpter(Context context,List<S_Order> list) {
		// The inflater is derived once from the passed Context and used for every row this adapter
		// inflates.
		inflater = LayoutInflater.from(context);
		this.list=list;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderOpreationHolder holder = null;
		
		if(convertView == null){
			// The holder is created before inflating. Both must exist before setTag below, which
			// the recycled branch relies on.
			holder = new OrderOpreationHolder();
			convertView = inflater.inflate(R.layout.item_orderoperation, null);
			
			holder.operation_status =(TextView) convertView.findViewById(R.id.operation_status);
			holder.operation_man =(TextView) convertView.findViewById(R.id.operation_man);
			holder.operation_time =(TextView) convertView.findViewById(R.id.operation_time);
			
			convertView.setTag(holder);
		}else{
			holder = (OrderOpreationHolder)convertView.getTag();
		}
		
		holder.operation_status.setText(list.get(position).getOrder_status());
		// The operator column is filled from getOrder_companyName, not from a separate operator
		// field.
		holder.operation_man.setText(list.get(position).getOrder_companyName());
		holder.operation_time.setText(list.get(position).getOrder_time());
		return convertView;
	}
	
	public class OrderOpreationHolder
	{
		TextView operation_status;//操作状态
		TextView operation_man;//操作人
		TextView operation_time;//操作时间
	}
	
}
