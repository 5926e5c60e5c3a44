/*
 * Feeds a two-level ExpandableListView of goods categories. group holds the top-level categories,
 * and child holds one sub-list per group at the same index. Group and child rows use different
 * layouts but share one ViewHolder type that holds a single name TextView.
 */
package com.norteren.b2bshop.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.modle.S_GoodsCate;

import java.util.List;

/**
 * 商品分类二级列表；child.get(i) 是 group.get(i) 的子分类
 */
public class GoodsCateAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	private List<S_GoodsCate> group;
	/**
	 * Parallel to group by index: child.get(i) holds the subcategories of group.get(i).
	 */
	private List<List<S_GoodsCate>> child;

	public GoodsCateAdapter(Context context, List<S_GoodsCate> group,
			List<List<S_GoodsCate>> child) {
		inflater = LayoutInflater.from(context);
		this.group = group;
		this.child = child;
	}

	@Override
	public int getGroupCount() {
		return group.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// 子列表缺失时按没有子分类处理
		if (child == null || groupPosition >= child.size()
				|| child.get(groupPosition) == null) {
			// For example, with 3 groups but only 2 child lists, group 2 reports 0 children and
			// cannot expand to anything.
			return 0;
		}
		return child.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Has no guard of its own, unlike getChildrenCount, so callers must stay within the count
		// it returns.
		return child.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are unique only within their group. hasStableIds returns false, consistent
		// with these position-based ids.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_goodscate_group, null);
			holder = new ViewHolder();
			holder.cate_name = (TextView) convertView
					.findViewById(R.id.item_goodscate_group_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the category name is shown. The isExpanded flag is not used, so there is no
		// expanded indicator in this view.
		holder.cate_name.setText(group.get(groupPosition).getGoodsCate());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_goodscate_child, null);
			holder = new ViewHolder();
			holder.cate_name = (TextView) convertView
					.findViewById(R.id.item_goodscate_child_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.cate_name.setText(child.get(groupPosition).get(childPosition)
				.getGoodsCate());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows receive click events.
		return true;
	}

	public class ViewHolder {
		TextView cate_name;// 分类名称
	}
}
