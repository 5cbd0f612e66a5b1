/*
 * Carries the five sign-up values into the request body; the constructor stores each value as
 * given with no checks, and the final fields have no getters.
 */
package com.talsarix.niubi.myapplication.RegisterModel;

/**
 * 注册请求体，字段名即JSON键
 */
public class RegisterRequest {
    private final String username;
    private final String email;
    private final String password;
    private final String code;
    private final String role;

    public RegisterRequest(String username, String email, String password, String code, String role) {
        this.username = username;
        this.email = email;
        this.password = password;
        this.code = code;
        this.role = role;
    }
}
