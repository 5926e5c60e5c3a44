/*
 * Binds each S_Order to an item_orderlist row showing the order code, company name, order time,
 * amount and status. The amount, company and time are each prefixed by a fixed Chinese label. A
 * row handed back by the list view is reused, with its child views found through the
 * OrderListViewHolder kept in the row's tag. Only a null convertView leads to an inflate and view
 * lookup.
 */
package com.norteren.b2bshop.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.modle.S_Order;

import java.util.List;

public class OrderMainListAdapter extends BaseAdapter {
	
	private LayoutInflater layoutinflater;
	/**
	 * Held by reference and read on every getCount and getView call, so it must be non-null and
	 * positions must stay within its size.
	 */
	private List<S_Order> list;
	
	public OrderMainListAdapter(LayoutInflater layoutInflater , List<S_Order> list) {
		layoutinflater = layoutInflater;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		OrderListViewHolder holder = null;
		if(convertView == null){
			convertView = layoutinflater.inflate(R.layout.item_orderlist, null);
			holder = new OrderListViewHolder();
			
			holder.order_listnum = (TextView)convertView.findViewById(R.id.order_code_num);
		    holder.order_companyname = (TextView)convertView.findViewById(R.id.order_company_name);
		    holder.order_time = (TextView)convertView.findViewById(R.id.order_time);
		    holder.order_amount = (TextView)convertView.findViewById(R.id.order_amount);
		    holder.order_status = (TextView)convertView.findViewById(R.id.order_status_txt);
	 				
			convertView.setTag(holder);
		}else{
			holder = (OrderListViewHolder)convertView.getTag();
		}
		
		// Labels are joined by string concatenation: an amount value of 120.5 renders as 订单金额：¥
		// 120.5.
		holder.order_amount.setText("订单金额：¥ "+list.get(position).getOrder_amount());
		holder.order_companyname.setText("公司名称："+list.get(position).getOrder_companyName());
		holder.order_listnum.setText(list.get(position).getOrder_listCode());
		holder.order_status.setText(list.get(position).getOrder_status());
		holder.order_time.setText("订单时间："+ list.get(position).getOrder_time());
		
		
		return convertView;
	}
	
	

	/**
	 * One holder per inflated row, created only in the convertView == null branch and recovered
	 * from the tag afterwards.
	 */
	public class OrderListViewHolder{
		TextView order_listnum;// 订单编号
	    TextView order_companyname;//公司名称
	    TextView order_time;//订单时间
	    TextView order_amount;// 订单金额
	    TextView order_status;// 订单状态
	 }
}
