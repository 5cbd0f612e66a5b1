package com.talsarix.niubi.myapplication.GameModel;

/**
 * 游戏分类
 */
public class CategoryResponse {
    private String label;
    /**
     * value is the category key sent when loading games.
     */
    private String value;
    private String icon;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getIcon() {
        return icon;
    }
}
