/*
 * Holds one row of a game list as plain strings with getters and setters; GameApi.toLocalGame
 * fills every field, putting the icon address in game_image_url and the rating in game_tuijian.
 */
package com.talsarix.niubi.myapplication.GameModel;

/**
 * 本地游戏列表项（由GameApi或收藏记录转换而来）
 */
public class Game {
    private String id;
    private String game_name;
    private String game_image_url;
    private String game_jieshao;
    /**
     * Already formatted text, not a number: toLocalGame writes the rating with one decimal, so
     * 3.14 becomes "3.1" in a locale that uses a dot.
     */
    private String game_tuijian;
    /**
     * The label shown with game_tuijian; toLocalGame always sets it to "推荐指数".
     */
    private String game_tuijian_text;

    public String getId() {
        return id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_image_url() {
        return game_image_url;
    }

    public String getGame_jieshao() {
        return game_jieshao;
    }

    public String getGame_tuijian() {
        return game_tuijian;
    }

    public String getGame_tuijian_text() {
        return game_tuijian_text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGame_image_url(String game_image_url) {
        this.game_image_url = game_image_url;
    }

    public void setGame_jieshao(String game_jieshao) {
        this.game_jieshao = game_jieshao;
    }

    public void setGame_tuijian(String game_tuijian) {
        this.game_tuijian = game_tuijian;
    }

    public void setGame_tuijian_text(String game_tuijian_text) {
        this.game_tuijian_text = game_tuijian_text;
    }
}
