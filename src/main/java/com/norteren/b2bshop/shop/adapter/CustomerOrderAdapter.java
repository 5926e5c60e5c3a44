/*
 * Shows the customer order ranking, one row per CustomerOrder with its rank, name, amount and
 * order count. The rank comes from the row's position, not from the data, so the list's order is
 * the ranking.
 */
package com.norteren.b2bshop.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.modle.CustomerOrder;

import java.util.List;

/**
 * 客户订货排名列表
 */
public class CustomerOrderAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<CustomerOrder> list;

	/**
	 * Takes an inflater rather than a Context, so the caller decides which context inflates the
	 * rows.
	 */
	public CustomerOrderAdapter(List<CustomerOrder> list, LayoutInflater inflater) {
		this.inflater = inflater;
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_customerorder, null);
			holder = new ViewHolder();
			holder.rank = (TextView) convertView
					.findViewById(R.id.item_customerorder_rank);
			holder.customer_name = (TextView) convertView
					.findViewById(R.id.item_customerorder_name);
			holder.order_money = (TextView) convertView
					.findViewById(R.id.item_customerorder_money);
			holder.order_num = (TextView) convertView
					.findViewById(R.id.item_customerorder_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CustomerOrder customerOrder = list.get(position);
		// The rank is position plus one: the first row, position 0, shows "1". A list that is not
		// already sorted therefore shows wrong ranks.
		holder.rank.setText(String.valueOf(position + 1));
		holder.customer_name.setText(customerOrder.getCustomerName());
		// The amount string is shown as given with a currency prefix, so "1200" becomes "¥ 1200".
		// The order count gets a unit suffix, so "3" becomes "3 笔".
		holder.order_money.setText("¥ " + customerOrder.getOrderMoney());
		holder.order_num.setText(customerOrder.getOrderNum() + " 笔");
		return convertView;
	}

	public class ViewHolder {
		TextView rank;// 名次
		TextView customer_name;// 客户名称
		TextView order_money;// 订货金额
		TextView order_num;// 订单数
	}
}
