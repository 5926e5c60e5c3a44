/*
 * Opens the category screen from the goods tab and checks its expandable list against the server
 * categories. Groups are the categories whose pid is 0, and each group's children are those whose
 * pid equals the group's gid, all in server order. Tapping the first child of the second group
 * must open a goods list titled with that category and holding exactly its goods. A tap there must
 * start GoodsDetailActivity with the product id.
 */
package com.norteren.b2bshop.shop.goodsfg;

import static com.norteren.b2bshop.shop.goodsfg.GoodsFragementTest.goodsTab;
import static com.norteren.b2bshop.shop.goodsfg.GoodsFragementTest.shown;
import static com.norteren.b2bshop.shop.goodsfg.GoodsFragementTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.norteren.b2bshop.R;
import com.norteren.b2bshop.ShopTestBase;
import com.norteren.b2bshop.shop.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import shopserver.ShopServer;

public class GoodsCateActivityTest extends ShopTestBase {

	/**
	 * Filters in server order, which is the order the screen is expected to show; an unknown pid
	 * gives an empty list.
	 */
	private static List<JSONObject> categoriesUnder(String pid) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject c : ShopServer.items(server.data().optJSONArray("categories"))) {
			if (c.optString("pid").equals(pid)) {
				list.add(c);
			}
		}
		return list;
	}

	@Test
	public void topCategoriesGroupTheirChildrenAndAChildListsItsGoods() {
		MainActivity main = login("zhangsan", "123456");
		GoodsCateActivity categories = (GoodsCateActivity) clickOpen(main, goodsTab(main).findViewById(R.id.goods_cate));
		ExpandableListView tree = categories.findViewById(R.id.goodscate_list);
		// The adapter is set only after the categories arrive, so it is polled before use.
		waitFor(() -> tree.getExpandableListAdapter() != null);
		ExpandableListAdapter adapter = tree.getExpandableListAdapter();
		List<JSONObject> tops = categoriesUnder("0");
		assertEquals(tops.size(), adapter.getGroupCount());
		for (int i = 0; i < tops.size(); i++) {
			assertEquals(tops.get(i).optString("goodsCate"),
					text(adapter.getGroupView(i, false, null, tree).findViewById(R.id.item_goodscate_group_name)));
			List<JSONObject> children = categoriesUnder(tops.get(i).optString("gid"));
			assertEquals(children.size(), adapter.getChildrenCount(i));
			for (int j = 0; j < children.size(); j++) {
				assertEquals(children.get(j).optString("goodsCate"),
						text(adapter.getChildView(i, j, false, null, tree).findViewById(R.id.item_goodscate_child_name)));
			}
		}

		// the second group opened: its first child sits at row 2, under the two group rows
		tree.expandGroup(1);
		JSONObject child = categoriesUnder(tops.get(1).optString("gid")).get(0);
		GoodsCatedetailActivity detail = (GoodsCatedetailActivity) tapRowOpen(categories, tree, 2);
		assertEquals(child.optString("goodsCate") + "商品列表", text(detail.findViewById(R.id.tv_title)));
		List<JSONObject> goods = GoodsFragementTest.goods(g -> g.optString("gid").equals(child.optString("gid")));
		ListView list = detail.findViewById(R.id.goodsprom_list);
		// Waiting for the exact count rather than for any rows keeps a partly filled list from
		// passing.
		waitFor(() -> rows(list) == goods.size());
		for (int i = 0; i < goods.size(); i++) {
			assertEquals(goods.get(i).optString("ProductName"), shown(list, i, R.id.goods_prodname));
		}

		// performItemClick with a null view calls the click listener with position 1 and id 1,
		// without any touch.
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(goods.get(1).optString("productId"), next.getStringExtra("productId"));
	}
}
