/*
 * Adapts a list of S_Customer into item_customerlist rows that show the supermarket name and the
 * detailed address. The inflater comes from the caller, and a holder stored in each row's tag
 * saves view lookups on recycled rows.
 */
package com.norteren.b2bshop.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.shop.modle.S_Customer;

import java.util.List;

public class CustomerListAdapter extends BaseAdapter {
	private LayoutInflater layoutinflater;
	private List<S_Customer> list;

	public CustomerListAdapter(LayoutInflater inflater,
			List<S_Customer> customerList) {
		layoutinflater = inflater;
		list = customerList;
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
		// Lookups happen only when a row is first inflated; both texts are rebound on every call,
		// so a reused row never shows the previous customer.
		CustomerHolder holder = null;
		if (convertView == null) {
			convertView = layoutinflater.inflate(R.layout.item_customerlist,
					null);
			holder = new CustomerHolder();
			holder.customer_name = (TextView) convertView
					.findViewById(R.id.customer_name);
			holder.customer_address = (TextView) convertView
					.findViewById(R.id.customer_address);
			convertView.setTag(holder);
		} else {
			holder = (CustomerHolder) convertView.getTag();
		}
		holder.customer_name
				.setText(list.get(position).getSupermarketName());
		holder.customer_address.setText(list.get(position).getAddressDetails());
		return convertView;
	}

	public class CustomerHolder {
		/**
		 * Package-private fields, filled only inside getView.
		 */
		TextView customer_name, customer_address;
	}
}
