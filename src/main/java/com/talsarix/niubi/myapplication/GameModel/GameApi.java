package com.talsarix.niubi.myapplication.GameModel;

import java.util.List;

/**
 * 游戏API数据模型
 */
public class GameApi {
    private String id;
    private String title;
    private String icon_url;
    private String description;
    private float rating;
    /**
     * screenshots may be null when the field is absent.
     */
    private List<String> screenshots;

    public String getTitle() {
        return title;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getDescription() {
        return description;
    }

    public float getRating() {
        return rating;
    }

    public List<String> getScreenshots() {
        return screenshots;
    }

    /**
     * 转换为本地游戏列表项
     * The icon becomes the list image, the description the intro, and the rating (one decimal,
     * default locale) the recommendation value under the label "推荐指数".
     */
    public Game toLocalGame() {
        Game game = new Game();
        game.setId(id);
        game.setGame_name(title);
        game.setGame_image_url(icon_url);
        game.setGame_jieshao(description);
        game.setGame_tuijian(String.format("%.1f", rating));
        game.setGame_tuijian_text("推荐指数");
        return game;
    }

    public String getId() {
        return id;
    }
}
