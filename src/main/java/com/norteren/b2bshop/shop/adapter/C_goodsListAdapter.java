/*
 * Adapts a list of S_Goods into rows inflated from c_item_goodlist, reusing recycled rows through
 * a ViewHolder kept in each row's tag. Each row shows the product name, a quantity, unit and spec
 * line and a ¥ price. The picture value goes to AsyncImageLoader exactly as the item returns it.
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

public class C_goodsListAdapter extends BaseAdapter {
	private List<S_Goods> list;
	private LayoutInflater inflater;

	public C_goodsListAdapter(Context context, List<S_Goods> list) {
		// The caller's list reference is stored, not copied.
		this.list = list;
		inflater = LayoutInflater.from(context);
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
		// Only a new row is inflated and searched for its views; a recycled row already carries
		// its holder in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.c_item_goodlist, null);
			holder.img_prodImage = (ImageView) convertView
					.findViewById(R.id.c_homelist_prodimage);
			holder.img_cuxiao = (ImageView) convertView
					.findViewById(R.id.c_homelist_cuxiao);
			holder.tv_prodName = (TextView) convertView
					.findViewById(R.id.c_homelist_prodName);
			holder.tv_prodSpec = (TextView) convertView
					.findViewById(R.id.c_homelist_spec);
			holder.tv_prodPrice = (TextView) convertView
					.findViewById(R.id.c_homelist_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 商品名字
		holder.tv_prodName.setText(list.get(position).getProductName());
		// 商品规格
		holder.tv_prodSpec.setText("数量:" + list.get(position).getProductNum()
				+ list.get(position).getProdUnit() + " / 规格:"
				+ list.get(position).getProdModle());
		// 商品金额
		holder.tv_prodPrice.setText("¥" + list.get(position).getMarketprice());
		// No host prefix is added here, unlike the other goods adapters, so getPictures must
		// already hold a loadable address.
		AsyncImageLoader.getIntance().loadInto(holder.img_prodImage,
				list.get(position).getPictures());
		return convertView;
	}

	/**
	 * 获得控件
	 * 
	 */
	public class ViewHolder {
		public ImageView img_prodImage;
		public ImageView img_cuxiao;
		public TextView tv_prodName;
		public TextView tv_prodSpec;
		public TextView tv_prodPrice;
	}
}
