/*
 * A Spinner that can hold a list of option strings passed in through setList; its three
 * constructors only forward to Spinner's.
 */
package com.norteren.b2bshop.spanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import java.util.ArrayList;

/**
 * 记住选项列表的 Spinner
 */
public class CustomerSpinner extends Spinner {

	private ArrayList<String> list;

	public CustomerSpinner(Context context) {
		super(context);
	}

	public CustomerSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomerSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Stores the caller's list itself, not a copy.
	 */
	public void setList(ArrayList<String> list) {
		this.list = list;
	}
}
