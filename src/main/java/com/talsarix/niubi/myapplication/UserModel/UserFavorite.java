package com.talsarix.niubi.myapplication.UserModel;

/**
 * 用户收藏记录
 */
public class UserFavorite {
    private String game_id;
    private String game_title;
    /**
     * game_price is kept as text; it is shown in the list in place of the intro.
     */
    private String game_price;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_title() {
        return game_title;
    }

    public String getGame_price() {
        return game_price;
    }
}
