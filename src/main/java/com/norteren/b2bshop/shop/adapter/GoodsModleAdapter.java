/*
 * Lists goods model names and marks at most one chosen row as selected. The caller stores the
 * chosen position with setSeclection and then refreshes the list; getView compares each row's
 * position with that value.
 */
package com.norteren.b2bshop.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.modle.C_GoodsModle;

import java.util.List;

/**
 * 商品型号列表；选中的型号以 modle_bg 的选中状态显示
 */
public class GoodsModleAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<C_GoodsModle> list;
	/**
	 * Any value outside 0..getCount()-1 matches no row.
	 */
	private int selection = -1;// 选中的位置，-1 表示未选

	public GoodsModleAdapter(Context context, List<C_GoodsModle> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	/**
	 * 记录选中的位置，调用方随后 notifyDataSetChanged 刷新
	 */
	public void setSeclection(int position) {
		// Does not refresh the list itself, so the selection looks unchanged until the adapter is
		// notified.
		selection = position;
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
			convertView = inflater.inflate(R.layout.item_goodsmodle, null);
			holder = new ViewHolder();
			holder.modle_name = (TextView) convertView
					.findViewById(R.id.item_goodsmodle_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.modle_name.setText(list.get(position).getModle_name());
		// 复用的行也要重设，保证只有选中的一行是选中状态
		holder.modle_name.setSelected(position == selection);
		return convertView;
	}

	public class ViewHolder {
		TextView modle_name;// 型号名称
	}
}
