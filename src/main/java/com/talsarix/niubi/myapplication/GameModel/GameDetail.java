/*
 * Holds the data of the game-detail reply: title, rating, developer, platforms, release date,
 * sales, file size, version, description, download address, icon, screenshots and video addresses.
 * Every field has only a getter, and a field the reply does not set keeps its Java default: null
 * for the strings, the lists and file_size, 0 for rating and sales.
 */
package com.talsarix.niubi.myapplication.GameModel;

import java.util.List;

/**
 * 游戏详情数据
 */
public class GameDetail {
    private String id;
    private String title;
    private float rating;
    private String developer_name;
    /**
     * platform is a list of names; callers show it through toString().
     */
    private List<String> platform;
    /**
     * A string as sent; nothing here parses it or checks its format.
     */
    private String release_date;
    private int sales;
    /**
     * file_size is in bytes and stays null when absent, so "unknown" can be told apart from 0.
     */
    private Long file_size;
    private String version;
    private String description;
    private String download_url;
    private String icon_url;
    private List<String> screenshots;
    private List<String> video_urls;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public float getRating() {
        return rating;
    }

    public String getDeveloper_name() {
        return developer_name;
    }

    public List<String> getPlatform() {
        return platform;
    }

    public String getRelease_date() {
        return release_date;
    }

    public int getSales() {
        return sales;
    }

    public Long getFile_size() {
        return file_size;
    }

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public List<String> getScreenshots() {
        return screenshots;
    }

    public List<String> getVideo_urls() {
        return video_urls;
    }
}
