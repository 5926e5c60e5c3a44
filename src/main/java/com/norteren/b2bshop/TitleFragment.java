/*
 * Provides a reusable title bar fragment. onCreateView inflates the title layout, caches its child
 * views in fields and wires the back image to finish the hosting activity. The public methods then
 * let the host set the title text and show, hide or rebind the help, editor, left, right and
 * submit controls. Every method after onCreateView reads those cached fields, so the host must
 * call them only once the view has been created. Earlier calls hit null fields and throw
 * NullPointerException.
 */
package com.norteren.b2bshop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleFragment extends Fragment {
	private TextView tv_title, tv_editor;
	public ImageView iv_left, iv_right, iv_help;
	private ImageView iv_submit;
	private RelativeLayout layout_head,rl_common;
	private View view ;
	public ImageView btnBack;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
      // Inflating with a null parent means the root's layout_* attributes from the XML are not
      // applied. The root is kept in view so setBackground can reach it later.
      view=inflater.inflate(R.layout.title_fragment, null);
      tv_title = (TextView) view.findViewById(R.id.tv_title);
      iv_help = (ImageView) view.findViewById(R.id.iv_help);
      tv_editor = (TextView) view.findViewById(R.id.tv_editor);
      iv_left = (ImageView) view.findViewById(R.id.iv_left);
      iv_right = (ImageView) view.findViewById(R.id.iv_right);
      iv_submit=(ImageView) view.findViewById(R.id.iv_submit);
      layout_head = (RelativeLayout) view.findViewById(R.id.layout_head);
      rl_common=(RelativeLayout) view.findViewById(R.id.rl_common);
      btnBack = (ImageView) view.findViewById(R.id.iv_back);
      // Default back action closes the hosting activity
      btnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();	
				
			}
									
		});
      return view;
	}

	public ImageView getIv_help() {
		return iv_help;
	}

	public void setIv_help(ImageView iv_help) {
		this.iv_help = iv_help;
	}

	public TextView getTitleView() {
		return tv_title;
	}

	public void setTitleText(CharSequence text) {
		tv_title.setText(text);
	}

	public void setTitleText(int resId) {
		tv_title.setText(resId);
	}

	/**
	 * getHeight is zero until the bar has been laid out, so calling this right after creation
	 * returns 0.
	 */
	public int getTitleHeight() {
		return layout_head.getHeight();
	}

	public void hideBackBtn() {
		btnBack.setVisibility(View.GONE);
	}

	/**
	 * hideAll and showAll toggle layout_head alone; visibility set on individual controls is left
	 * as it was.
	 */
	public void hideAll() {
		layout_head.setVisibility(View.GONE);
	}

	public void showAll() {
		layout_head.setVisibility(View.VISIBLE);
	}

	/**
	 * A null listener is ignored, leaving the finish-activity default from onCreateView in place.
	 */
	public void setBackClickLisntener(OnClickListener listener) {
		if (listener != null)
			btnBack.setOnClickListener(listener);
	}
	
	public void showQuestion(){
		iv_help.setVisibility(View.VISIBLE);
	}
	
	public void showQuestion(OnClickListener listener){
		iv_help.setVisibility(View.VISIBLE);
		if (listener != null)
			iv_help.setOnClickListener(listener);
	}
	
	public void showQuestion(final int srcId,OnClickListener listener){
		iv_help.setImageResource(srcId);
		iv_help.setVisibility(View.VISIBLE);
		if (listener != null)
			iv_help.setOnClickListener(listener);
	}
	
	/**
	 * Passing true shows the help icon and false hides it. This is the reverse of the boolean in
	 * hideRight and hideSubmitBtn, where true hides.
	 */
	public void hideQuestion(boolean visibility){
		iv_help.setVisibility(visibility ? View.VISIBLE : View.GONE);	
	}
	
	public void hideQuestion(){
		iv_help.setVisibility(View.GONE);
	}
	
	public void showEditor() {
		tv_editor.setVisibility(View.VISIBLE);
	}

	public void showEditor(String text, OnClickListener listener) {
		tv_editor.setVisibility(View.VISIBLE);
		tv_editor.setText(text);
		if (listener != null)
			tv_editor.setOnClickListener(listener);
	}

	public void hideEditor() {
		tv_editor.setVisibility(View.GONE);
	}

	/**
	 * The image is set before the view is made visible. A null listener keeps any listener already
	 * attached, as in the other show methods.
	 */
	public void showLeft(final int srcId, OnClickListener listener) {
		iv_left.setImageResource(srcId);
		iv_left.setVisibility(View.VISIBLE);
		if (listener != null) {
			iv_left.setOnClickListener(listener);
		}
	}

	public void showRight(final int srcId, OnClickListener listener) {
		iv_right.setImageResource(srcId);
		iv_right.setVisibility(View.VISIBLE);
		if (listener != null)
			iv_right.setOnClickListener(listener);
	}
	
	public void hideRight(boolean hide){
		iv_right.setVisibility(hide ? View.GONE : View.VISIBLE);	
	}

	public void showSubmitBtn(final int srcId, OnClickListener listener){
		iv_submit.setImageResource(srcId);
		iv_submit.setVisibility(View.VISIBLE);
		if (listener != null)
			iv_submit.setOnClickListener(listener);
	}
	
	public void hideSubmitBtn(boolean hide){
		iv_submit.setVisibility(hide ? View.GONE : View.VISIBLE);	
	}
	
	
	/**
	 * Changes the background of the whole inflated root, not just layout_head.
	 */
	public void setBackground(int resId){
		view.setBackgroundResource(resId);
	}
}
