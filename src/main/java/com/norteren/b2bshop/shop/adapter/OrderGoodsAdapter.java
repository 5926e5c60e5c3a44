/*
 * Supplies rows for a goods list, one item_goodslist row for each S_Order in the list. The name
 * text comes from the order's company name. The material, code, price, count and total texts get
 * the same literal strings on every row. getView reuses a row the list view passes back and
 * reaches its child views through the OrderGoodsHolder stored in the row's tag. It inflates and
 * looks up views only when no row is given.
 */
package com.norteren.b2bshop.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.modle.S_Order;

import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {
	
	/**
	 * The caller's list is kept by reference, and size and contents are read on each call. Changes
	 * the caller makes to it appear once the list view asks again, for example after
	 * notifyDataSetChanged.
	 */
	private List<S_Order> list;
	private LayoutInflater inflater;
	
	public OrderGoodsAdapter(List<S_Order> list, LayoutInflater inflater) {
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
		// The id is just the position, so an item's id shifts whenever items before it are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderGoodsHolder holder = null;
		
		if(convertView == null){
			convertView =inflater.inflate(R.layout.item_goodslist, null);
			holder = new OrderGoodsHolder();
			
			holder.goods_img = (ImageView)convertView.findViewById(R.id.goods_img);
			holder.order_goods_name = (TextView)convertView.findViewById(R.id.order_goods_name);
			holder.order_goods_color = (TextView)convertView.findViewById(R.id.order_goods_color);
			holder.order_goods_code = (TextView)convertView.findViewById(R.id.order_goods_code);
			holder.order_amount = (TextView)convertView.findViewById(R.id.order_amount);
			holder.order_goods_num = (TextView)convertView.findViewById(R.id.order_goods_num);
			holder.order_status_txt = (TextView)convertView.findViewById(R.id.order_status_txt);
			
			// The holder is stored as the row's tag here, and the else branch casts that tag back.
			// Every recycled row must therefore have been built in this branch.
			convertView.setTag(holder);
		}else{
			holder = (OrderGoodsHolder)convertView.getTag();
		}
		
		holder.order_goods_name.setText(list.get(position).getOrder_companyName());
		holder.order_goods_color.setText("【材质：不锈钢】");
		holder.order_goods_code.setText("SA123123123");
		holder.order_amount.setText("￥11.00");
		holder.order_goods_num.setText("共2件");
		holder.order_status_txt.setText("共计：￥22.00");
		
		
		
		return convertView;
	}
	
	/**
	 * Caches the child views found once per inflated row, so rebinding a recycled row needs no
	 * findViewById calls.
	 */
	public class OrderGoodsHolder{
		ImageView goods_img;//商品图片
		TextView order_goods_name;//商品名称
		TextView order_goods_color;//商品属性
		TextView order_goods_code;//商品编号
		TextView order_amount;//订单金额
		TextView order_goods_num;//商品数量
		TextView order_status_txt;//状态
		
	}

}
