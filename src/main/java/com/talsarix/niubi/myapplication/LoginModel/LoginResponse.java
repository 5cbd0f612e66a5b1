package com.talsarix.niubi.myapplication.LoginModel;

/**
 * 登录相关API响应
 */
public class LoginResponse {
    private int code;
    private String message;

    public String getMessage() {
        return message;
    }
}
