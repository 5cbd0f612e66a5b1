/*
 * Holds one notice: an id, a title, its content and a creation time kept as the server's string,
 * all with getters only.
 */
package com.talsarix.niubi.myapplication.HomeModel;

/**
 * 公告
 */
public class Notice {
    private String id;
    private String title;
    private String content;
    private String created_at;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }
}
