/*
 * Adapts a list of S_Goods into item_goods rows with a picture, name, specifications, ¥ price and
 * a promotion badge chosen from the item's tag. Views are looked up once per inflated row and
 * reused through a holder in the row tag. The picture URL is the fixed host followed by the item's
 * picture path.
 */
package com.norteren.b2bshop.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.modle.S_Goods;
import com.norteren.b2bshop.utils.AsyncImageLoader;

import java.util.List;

public class GoodsMainListAdapter extends BaseAdapter {
	private LayoutInflater layoutinflater;
	private List<S_Goods> list;

	public GoodsMainListAdapter(Context context, List<S_Goods> goodsList) {
		layoutinflater = LayoutInflater.from(context);
		list = goodsList;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A new row is inflated and searched once; a recycled row gets its holder back from the
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutinflater.inflate(R.layout.item_goods, null);

			holder.goods_image = (ImageView) convertView
					.findViewById(R.id.goods_image);
			holder.goods_prodInfo = (TextView) convertView
					.findViewById(R.id.goods_prodinfo);

			holder.goods_prodname = (TextView) convertView
					.findViewById(R.id.goods_prodname);
			holder.goods_price = (TextView) convertView
					.findViewById(R.id.goods_price);
			holder.goods_zhijiang = (ImageView) convertView
					.findViewById(R.id.goods_zhijiang);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (list != null) {
			// Tag "0", "1" and "2" choose the three badges; any other tag clears the badge. A null
			// tag throws.
			if (list.get(position).getTag().equals("0")) {
				holder.goods_zhijiang.setBackgroundResource(R.drawable.zhijiang);
			} else if (list.get(position).getTag().equals("1")) {
				holder.goods_zhijiang.setBackgroundResource(R.drawable.maizeng);
			} else if (list.get(position).getTag().equals("2")) {
				holder.goods_zhijiang.setBackgroundResource(R.drawable.dazhe);
			} else {
				// Resource 0 removes the background, which matters because a recycled row can
				// still show the previous item's badge.
				holder.goods_zhijiang.setBackgroundResource(0);
			}
			holder.goods_prodname.setText(list.get(position).getProductName());
			holder.goods_prodInfo
					.setText(list.get(position).getSpecifications());
			// Example: a market price of 12.5 shows as ¥12.5.
			holder.goods_price.setText("¥"
					+ list.get(position).getMarketprice());
		}

		// Runs on every bind, so a recycled row is pointed at the current item's picture.
		AsyncImageLoader.getIntance().loadInto(holder.goods_image,
				"http://b2bshop.example"
						+ list.get(position).getPictures());
		return convertView;
	}

	public class ViewHolder {
		public ImageView goods_image;
		public TextView goods_prodname;
		public TextView goods_prodInfo;
		public TextView goods_price;
		public ImageView goods_zhijiang;
	}
}
