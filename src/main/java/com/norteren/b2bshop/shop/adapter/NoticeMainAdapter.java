/*
 * Shows notices in a ListView, one row per S_Notice with its title and time. Rows are recycled
 * through a ViewHolder kept in each row's tag.
 */
package com.norteren.b2bshop.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.modle.S_Notice;

import java.util.List;

/**
 * 通知公告列表
 */
public class NoticeMainAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Holds the caller's list by reference, so notifyDataSetChanged must follow any change to it.
	 */
	private List<S_Notice> list;

	public NoticeMainAdapter(Context context, List<S_Notice> list) {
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
		// The position is used as the id, so ids change when notices are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated only when there is no recycled row. Both TextViews are then cached so
			// reused rows skip the lookups.
			convertView = inflater.inflate(R.layout.item_notice, null);
			holder = new ViewHolder();
			holder.notice_title = (TextView) convertView
					.findViewById(R.id.item_notice_title);
			holder.notice_time = (TextView) convertView
					.findViewById(R.id.item_notice_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		S_Notice notice = list.get(position);
		holder.notice_title.setText(notice.getTitle());
		// The time string is shown as given, without formatting.
		holder.notice_time.setText(notice.getTime());
		return convertView;
	}

	public class ViewHolder {
		TextView notice_title;// 标题
		TextView notice_time;// 时间
	}
}
