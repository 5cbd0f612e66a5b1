/*
 * Holds a user's profile as plain fields: identity, contact, display images, badges, check-in
 * counters and role and status strings. It has only getters and setters, with no checks or
 * conversions. A missing number reads 0, and missing strings or lists read null.
 */
package com.talsarix.niubi.myapplication.LoginModel;

import java.util.List;

public class User {
    /**
     * A list of badge strings; active_badge is a separate string, and nothing here checks that it
     * appears in this list.
     */
    private List<String> badges;
    private String active_badge;
    private String avatar_url;
    private String background_image_url;
    private String bio;
    /**
     * check_in_days and consecutive_check_in_days are separate ints, neither derived from the
     * other nor kept in step by this class.
     */
    private int check_in_days;
    private int consecutive_check_in_days;
    private String email;
    /**
     * The user id is a string, not a number.
     */
    private String id;
    /**
     * Kept as a raw string with no date parsing here, so comparing it with today's date is left to
     * the caller.
     */
    private String last_check_in_date;
    private String role;
    /**
     * role and status are free strings; no allowed set is enforced.
     */
    private String status;
    private String username;

    public String getActive_badge() {
        return active_badge;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getBackground_image_url() {
        return background_image_url;
    }

    public List<String> getBadges() {
        return badges;
    }

    public String getBio() {
        return bio;
    }

    public int getCheck_in_days() {
        return check_in_days;
    }

    public int getConsecutive_check_in_days() {
        return consecutive_check_in_days;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getLast_check_in_date() {
        return last_check_in_date;
    }

    public String getRole() {
        return role;
    }

    public String getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public void setActive_badge(String active_badge) {
        this.active_badge = active_badge;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setBackground_image_url(String background_image_url) {
        this.background_image_url = background_image_url;
    }

    public void setBadges(List<String> badges) {
        this.badges = badges;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setCheck_in_days(int check_in_days) {
        this.check_in_days = check_in_days;
    }

    public void setConsecutive_check_in_days(int consecutive_check_in_days) {
        this.consecutive_check_in_days = consecutive_check_in_days;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_check_in_date(String last_check_in_date) {
        this.last_check_in_date = last_check_in_date;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
