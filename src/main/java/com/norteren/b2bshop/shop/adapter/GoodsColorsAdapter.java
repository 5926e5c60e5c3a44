package com.norteren.b2bshop.shop.adapter;

// 只在 GoodsDetailActivity 中作为字段类型出现，从未实例化，所以是空类
public class GoodsColorsAdapter {
}
