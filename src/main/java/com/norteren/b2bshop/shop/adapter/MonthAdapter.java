/*
 * Shows monthly sales, one row per S_monthSale with the month, the amount and the order count. The
 * amount and count are decorated with a currency prefix and a unit suffix before display.
 */
package com.norteren.b2bshop.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.modle.S_monthSale;

import java.util.List;

/**
 * 月度销售列表
 */
public class MonthAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<S_monthSale> list;

	/**
	 * Takes an inflater rather than a Context, the same way CustomerOrderAdapter does.
	 */
	public MonthAdapter(List<S_monthSale> list, LayoutInflater inflater) {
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
			// Inflated only for new rows, whose three TextViews are cached in the holder.
			convertView = inflater.inflate(R.layout.item_month, null);
			holder = new ViewHolder();
			holder.month = (TextView) convertView
					.findViewById(R.id.item_month_month);
			holder.month_money = (TextView) convertView
					.findViewById(R.id.item_month_money);
			holder.month_order = (TextView) convertView
					.findViewById(R.id.item_month_order);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		S_monthSale monthSale = list.get(position);
		// The month is shown exactly as stored.
		holder.month.setText(monthSale.getMonth());
		// For example, a month amount of "560" shows as "¥ 560", and an order count of "4" shows
		// as "4 笔".
		holder.month_money.setText("¥ " + monthSale.getMonthMoney());
		holder.month_order.setText(monthSale.getMonthOrder() + " 笔");
		return convertView;
	}

	public class ViewHolder {
		TextView month;// 月份
		TextView month_money;// 金额
		TextView month_order;// 订单数
	}
}
