/*
 * Carries one ranking configuration as plain fields, with getters and setters only and no logic.
 * The fields cover identity (id, name), display (display_name, icon, color, display_order),
 * selection (ranking_type, sort_field, sort_order, limit_count), refresh_interval and flags. No
 * value is checked or converted, so a missing number reads 0, a missing flag false and a missing
 * string null. Field names keep their snake_case spelling, and each getter and setter repeats it
 * as it stands.
 */
package com.talsarix.niubi.myapplication.HomeModel;

/**
 * 榜单配置API请求响应
 */
public class RankingConfigResponse {
    private String color;
    /**
     * Both timestamps, this one and updated_at, stay raw strings, and nothing in this class parses
     * or compares them.
     */
    private String created_at;
    private String description;
    private String display_name;
    /**
     * An int with no range check; nothing in this class orders configurations by it, so any
     * sorting by this value falls to the caller.
     */
    private int display_order;
    private String icon;
    private int id;
    /**
     * Boolean getters put an is prefix before the full field name, which gives isIs_active and
     * isIs_featured.
     */
    private boolean is_active;
    private boolean is_featured;
    /**
     * Kept as given; this class neither applies it as a cap nor rejects zero or negative values.
     */
    private int limit_count;
    private String name;
    private String ranking_type;
    /**
     * Stored without a unit or range check, and read back unchanged through getRefresh_interval.
     */
    private int refresh_interval;
    /**
     * sort_field and sort_order are free strings; this class accepts any value and applies no
     * sorting itself.
     */
    private String sort_field;
    private String sort_order;
    private String updated_at;

    public String getColor() {
        return color;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public int getDisplay_order() {
        return display_order;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getLimit_count() {
        return limit_count;
    }

    public String getName() {
        return name;
    }

    public String getRanking_type() {
        return ranking_type;
    }

    public int getRefresh_interval() {
        return refresh_interval;
    }

    public String getSort_field() {
        return sort_field;
    }

    public String getSort_order() {
        return sort_order;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public boolean isIs_active() {
        return is_active;
    }

    public boolean isIs_featured() {
        return is_featured;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setDisplay_order(int display_order) {
        this.display_order = display_order;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public void setIs_featured(boolean is_featured) {
        this.is_featured = is_featured;
    }

    public void setLimit_count(int limit_count) {
        this.limit_count = limit_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRanking_type(String ranking_type) {
        this.ranking_type = ranking_type;
    }

    public void setRefresh_interval(int refresh_interval) {
        this.refresh_interval = refresh_interval;
    }

    public void setSort_field(String sort_field) {
        this.sort_field = sort_field;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
