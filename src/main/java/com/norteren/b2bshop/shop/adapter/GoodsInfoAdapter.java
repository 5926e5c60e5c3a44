/*
 * Builds ranked rows for a list of S_GoodsListSale from item_goodinfo. The first three positions
 * get a numbered corner badge. Every row gets its product photo from the fixed host plus the photo
 * path, the name, a ¥ price and a count line that depends on whether the price is empty. A holder
 * stored in the row tag avoids repeated lookups on recycled rows.
 */
package com.norteren.b2bshop.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.modle.S_GoodsListSale;
import com.norteren.b2bshop.utils.AsyncImageLoader;

import java.util.List;

/**
 * 信息统计适配器
 * 
 */
public class GoodsInfoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<S_GoodsListSale> list;

	/**
	 * 构造函数
	 */
	public GoodsInfoAdapter(List<S_GoodsListSale> list,
			LayoutInflater inflater) {
		// Both the inflater and the list come from the caller; the list reference is kept as
		// passed.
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
		final ViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows bring their holder
		// in the tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.item_goodinfo, null);

			holder.info_ranking = (ImageView) convertView
					.findViewById(R.id.info_ranking);
			holder.info_img = (ImageView) convertView
					.findViewById(R.id.info_img);
			holder.txt_ranking = (TextView) convertView
					.findViewById(R.id.txt_ranking);
			holder.month_info = (TextView) convertView
					.findViewById(R.id.item_monthinfo);
			holder.month_price = (TextView) convertView
					.findViewById(R.id.item_monthprice);
			holder.month_count = (TextView) convertView
					.findViewById(R.id.item_monthcount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Positions 0, 1 and 2 get coner1, coner2 and coner3 with labels 1, 2 and 3; later
		// positions clear both badge and label, because a recycled row may still carry a top-three
		// badge. Example: position 1 shows coner2 with text "2".
		if (list.size() != 0) {

			if (position == 0) {
				holder.info_ranking.setBackgroundResource(R.drawable.coner1);
				holder.txt_ranking.setText(String.valueOf(position + 1));
			} else if (position == 1) {
				holder.info_ranking.setBackgroundResource(R.drawable.coner2);
				holder.txt_ranking.setText(String.valueOf(position + 1));
			} else if (position == 2) {
				holder.info_ranking.setBackgroundResource(R.drawable.coner3);
				holder.txt_ranking.setText(String.valueOf(position + 1));
			} else {
				holder.info_ranking.setBackgroundResource(0);
				holder.txt_ranking.setText("");
			}

		}

		// The item's photo path is appended directly to the fixed host string to form the image
		// URL.
		AsyncImageLoader.getIntance().loadInto(holder.info_img,
				"http://b2bshop.example"
						+ list.get(position).getProductPhoto());

		holder.month_info.setText(list.get(position).getProductName());
		holder.month_price.setText("¥ "
				+ list.get(position).getProductPrice());

		// An empty price switches the count line to sales volume, e.g. number 12 and unit 件 give
		// 销量：12件; otherwise it repeats the price as 金额：price 元. A null price throws here.
		if (list.get(position).getProductPrice().equals("")) {
			holder.month_count.setText("销量："+list.get(position).getProductNum()+list.get(position).getProductUnit());
		} else {
			holder.month_count.setText("金额："
					+ list.get(position).getProductPrice() + " 元");
		}


		return convertView;
	}

	/**
	 * 获得控件
	 * 
	 */
	public class ViewHolder {
		public ImageView info_ranking;
		public ImageView info_img;
		public TextView txt_ranking;
		public TextView month_info;
		public TextView month_price;
		public TextView month_count;
	}
}
