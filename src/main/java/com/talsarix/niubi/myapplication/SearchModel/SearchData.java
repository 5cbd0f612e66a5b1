/*
 * Holds one search result page: the matching items and the total, which stays 0 when absent.
 */
package com.talsarix.niubi.myapplication.SearchModel;

import java.util.List;

/**
 * 游戏搜索结果数据
 */
public class SearchData {
    private List<GameItem> items;
    private int total;

    public List<GameItem> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }
}
