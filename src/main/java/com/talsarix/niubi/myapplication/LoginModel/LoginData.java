/*
 * Holds the result of a login: the user's profile, a list of permission strings and a token
 * string, all as plain fields.
 */
package com.talsarix.niubi.myapplication.LoginModel;

import java.util.List;

public class LoginData {
    private User user;
    private List<String> permissions;
    /**
     * The token string is stored as received, with no checks on format or expiry.
     */
    private String token;

    public List<String> getPermissions() {
        return permissions;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
