/*
 * Shows remark strings, one TextView row each. The list holds plain Strings, so no model class is
 * involved.
 */
package com.norteren.b2bshop.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.b2bshop.R;

import java.util.List;

/**
 * 备注列表
 */
public class RemarkAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> list;

	/**
	 * The parameter order is list then context, the reverse of most adapters here.
	 */
	public RemarkAdapter(List<String> list, Context context) {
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
		// Ids are positions, so they shift when remarks are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_remark, null);
			holder = new ViewHolder();
			holder.remark_txt = (TextView) convertView
					.findViewById(R.id.item_remark_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The string itself is the row text, so a null entry gives an empty row.
		holder.remark_txt.setText(list.get(position));
		return convertView;
	}

	public class ViewHolder {
		TextView remark_txt;// 备注内容
	}
}
