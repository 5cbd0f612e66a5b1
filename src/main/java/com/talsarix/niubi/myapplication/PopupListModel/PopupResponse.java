/*
 * Holds one home popup: a title, content, an image address, a link and display_order, an int that
 * stays 0 when the reply omits it. All fields have getters only; nothing here sets them.
 */
package com.talsarix.niubi.myapplication.PopupListModel;

/**
 * 首页弹窗项
 */
public class PopupResponse {
    private int display_order;
    /**
     * link may be absolute, host-relative ("/...") or without a scheme.
     */
    private String link;

    public int getDisplay_order() {
        return display_order;
    }

    public String getLink() {
        return link;
    }

    private String title;
    private String content;
    private String image_url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage_url() {
        return image_url;
    }
}
