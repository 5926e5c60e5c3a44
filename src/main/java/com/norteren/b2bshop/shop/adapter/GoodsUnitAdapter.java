/*
 * Shows the available goods units, one TextView row per C_GoodsUnit holding its unit name. Rows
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
import com.norteren.b2bshop.shop.modle.C_GoodsUnit;

import java.util.List;

/**
 * 商品单位列表
 */
public class GoodsUnitAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The caller's list is used directly, so edits to it need notifyDataSetChanged.
	 */
	private List<C_GoodsUnit> list;

	public GoodsUnitAdapter(Context context, List<C_GoodsUnit> list) {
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
			// A new row is inflated only when none is offered for reuse. Recycled rows return
			// their holder from the tag.
			convertView = inflater.inflate(R.layout.item_goodsunit, null);
			holder = new ViewHolder();
			holder.unit_name = (TextView) convertView
					.findViewById(R.id.item_goodsunit_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		C_GoodsUnit unit = list.get(position);
		holder.unit_name.setText(unit.getUnitName());
		return convertView;
	}

	public class ViewHolder {
		TextView unit_name;// 单位名称
	}
}
