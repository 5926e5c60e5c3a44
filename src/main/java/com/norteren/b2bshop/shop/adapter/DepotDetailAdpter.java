/*
 * Adapts a list of S_Order into item_depotdetail rows with three text views: a combined detail
 * line, the order time and the order amount. Recycled rows reuse the holder stored in their tag.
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

public class DepotDetailAdpter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<S_Order> list;

	public DepotDetailAdpter(Context context, List<S_Order> list) {
		this.inflater = LayoutInflater.from(context);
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
		// Each view is looked up once per inflated row and then taken from the tag on reuse.
		DepotDetailHoler holer = null;
		if (convertView == null) {
			holer = new DepotDetailHoler();
			convertView = inflater.inflate(R.layout.item_depotdetail, null);
			holer.pro_detail = (TextView)convertView.findViewById(R.id.pro_info);
			holer.pro_code = (TextView)convertView.findViewById(R.id.pro_code);
			holer.pro_num = (TextView)convertView.findViewById(R.id.pro_num);
			convertView.setTag(holer);
		}else{
			holer = (DepotDetailHoler) convertView.getTag();
		}
		// Time, status and amount are joined by spaces, then the S_Order object itself is appended
		// twice inside the 【颜色：…尺寸：…】 brackets, so those two parts show what its toString returns.
		// Example: time T, status S, amount A start the line as "T S A【颜色：".
		holer.pro_detail.setText(new StringBuilder().append(list.get(position).getOrder_time()).append(" ").append(list.get(position).getOrder_status()).append(" ").append(list.get(position).getOrder_amount()).append("【颜色：").append(list.get(position)).append("尺寸：").append(list.get(position)).append("】").toString());
		holer.pro_code.setText(list.get(position).getOrder_time());
		holer.pro_num.setText(list.get(position).getOrder_amount());
		return convertView;
	}
	public class DepotDetailHoler{
		TextView pro_detail;
		TextView pro_code;
		TextView pro_num;
	}
}
