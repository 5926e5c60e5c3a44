/*
 * Shows order search results using the same item_orderlist layout and bindings as the main order
 * list. Each row shows the order code, labelled company name, labelled time, labelled amount and
 * status. Its nested OrderGoodsHolder shares only its name with the holder in OrderGoodsAdapter.
 * It holds just the five text views of an order row.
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

public class OrderSearchAdapter extends BaseAdapter {

	private List<S_Order> list;
	private LayoutInflater inflater;

	public OrderSearchAdapter(List<S_Order> list, LayoutInflater inflater) {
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

		// This refers to this adapter's own nested holder class, and the getTag cast below must
		// match it.
		OrderGoodsHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_orderlist, null);
			holder = new OrderGoodsHolder();

			holder.order_listnum = (TextView) convertView.findViewById(R.id.order_code_num);
			holder.order_companyname = (TextView) convertView.findViewById(R.id.order_company_name);
			holder.order_time = (TextView) convertView.findViewById(R.id.order_time);
			holder.order_amount = (TextView) convertView.findViewById(R.id.order_amount);
			holder.order_status = (TextView) convertView.findViewById(R.id.order_status_txt);

			convertView.setTag(holder);
		} else {
			holder = (OrderGoodsHolder) convertView.getTag();
		}

		// For example, an amount of 35 shows as 订单金额：¥ 35 and a company name of A shows as 公司名称：A.
		holder.order_amount.setText("订单金额：¥ " + list.get(position).getOrder_amount());
		holder.order_companyname.setText("公司名称：" + list.get(position).getOrder_companyName());
		holder.order_listnum.setText(list.get(position).getOrder_listCode());
		holder.order_status.setText(list.get(position).getOrder_status());
		holder.order_time.setText("订单时间：" + list.get(position).getOrder_time());

		return convertView;
	}

	/**
	 * Filled once per inflated row, then reached through the row's tag on reuse.
	 */
	public class OrderGoodsHolder {
		TextView order_listnum;// 订单编号
		TextView order_companyname;// 公司名称
		TextView order_time;// 订单时间
		TextView order_amount;// 订单金额
		TextView order_status;// 订单状态
	}

}
