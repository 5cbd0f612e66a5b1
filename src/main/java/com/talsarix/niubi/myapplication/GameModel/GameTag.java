package com.talsarix.niubi.myapplication.GameModel;

/**
 * 游戏标签
 */
public class GameTag {
    private String name;
    /**
     * color is expected as "#rrggbb"; other values fall back to the default color at the caller.
     */
    private String color;

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
