/*
 * Holds one navigation entry: a name, a link, an icon address, a sort order and an active flag,
 * all with getters only.
 */
package com.talsarix.niubi.myapplication.HomeModel;

/**
 * 导航项
 */
public class NavigationResponse {
    private String name;
    private String link;
    private int sort_order;
    private boolean is_active;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public int getSort_order() {
        return sort_order;
    }

    public boolean isIs_active() {
        return is_active;
    }

    private String icon_url;

    public String getIcon_url() {
        return icon_url;
    }
}
