/*
 * Plain holder for one saved search record: an int id, the owning user's id and the keyword. It
 * has no parsing of its own.
 */
package com.norteren.b2bshop.shop.modle;

/**
 * 搜索记录（本地表 Tab_search）
 */
public class C_SearchGoods {
	private int id;
	private String uid;// 用户id
	private String seaarch_txt;// 搜索关键字

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getSeaarch_txt() {
		return seaarch_txt;
	}
	public void setSeaarch_txt(String seaarch_txt) {
		this.seaarch_txt = seaarch_txt;
	}
}
