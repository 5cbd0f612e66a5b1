package com.talsarix.niubi.myapplication.SearchModel;

/**
 * 游戏搜索结果数据
 */
public class SearchData {
}
