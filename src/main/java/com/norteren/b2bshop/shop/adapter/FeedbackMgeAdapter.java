/*
 * Shows feedback entries in a ListView, one row per S_FeedBackMgr with its title, content and
 * time. Each value is copied into its TextView as is, and rows are recycled through a tag-held
 * ViewHolder.
 */
package com.norteren.b2bshop.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.modle.S_FeedBackMgr;

import java.util.List;

/**
 * 反馈信息列表
 */
public class FeedbackMgeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Held by reference, so a caller that edits this list must call notifyDataSetChanged to
	 * refresh the rows.
	 */
	private List<S_FeedBackMgr> list;

	public FeedbackMgeAdapter(Context context, List<S_FeedBackMgr> list) {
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
		// Ids are just positions and change when entries move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The three TextViews are looked up once, when a row is inflated, and kept in the
			// holder for every later reuse of that row.
			convertView = inflater.inflate(R.layout.item_feedback, null);
			holder = new ViewHolder();
			holder.feedback_tit = (TextView) convertView
					.findViewById(R.id.item_feedback_tit);
			holder.feedback_content = (TextView) convertView
					.findViewById(R.id.item_feedback_content);
			holder.feedback_time = (TextView) convertView
					.findViewById(R.id.item_feedback_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		S_FeedBackMgr feedBack = list.get(position);
		holder.feedback_tit.setText(feedBack.getTit());
		holder.feedback_content.setText(feedBack.getContent());
		// The time is shown as the string it was stored as; no date formatting happens here.
		holder.feedback_time.setText(feedBack.getTime());
		return convertView;
	}

	public class ViewHolder {
		TextView feedback_tit;// 标题
		TextView feedback_content;// 内容
		TextView feedback_time;// 时间
	}
}
