/*
 * Parses a category array from the server, stamps every entry with the signed-in user's id, and
 * rewrites the local s_goodsCate table with the result through S_GoodsCateDao. Parsing and storing
 * are separate steps, so a bad array never reaches the table.
 */
package com.norteren.b2bshop.shop.modle;

import android.content.Context;

import com.norteren.b2bshop.app.MyApplication;
import com.norteren.b2bshop.utils.CommonTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品分类（本地表 s_goodsCate）
 */
public class S_GoodsCate {
	private int id;
	private String uid;// 用户id
	private String goodsCate;// 分类名称
	private String pid;// 父分类的gid，顶级为"0"
	private String gid;// 分类id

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
	public String getGoodsCate() {
		return goodsCate;
	}
	public void setGoodsCate(String goodsCate) {
		this.goodsCate = goodsCate;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getGid() {
		return gid;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}

	/**
	 * 解析分类数组，并用它替换本地表 s_goodsCate 的全部数据；
	 * 数组解析失败时不动本地表，返回空列表
	 */
	public static List<S_GoodsCate> getList(String str, Context context) {
		List<S_GoodsCate> list = new ArrayList<S_GoodsCate>();
		JSONArray array = null;
		try {
			array = new JSONArray(str);
			// Read once before the loop, so every category gets the same uid.
			String uid = MyApplication.getInstance().getUserId_2();
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				S_GoodsCate cate = new S_GoodsCate();
				cate.setUid(uid);
				// Keys missing from an element are stored as "" rather than null.
				cate.setGoodsCate(CommonTool.getJsonString(obj, "goodsCate"));
				cate.setPid(CommonTool.getJsonString(obj, "pid"));
				cate.setGid(CommonTool.getJsonString(obj, "gid"));
				list.add(cate);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Cleared so a partly parsed array returns nothing rather than the elements before the
			// bad one.
			list.clear();
			return list;
		}
		try {
			// 先清空再逐条插入
			S_GoodsCateDao dao = new S_GoodsCateDao(context);
			dao.Delete();
			for (int i = 0; i < list.size(); i++) {
				dao.Insert(list.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
