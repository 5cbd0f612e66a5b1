package com.talsarix.niubi.myapplication.LoginModel;

/**
 * 登录相关API响应
 */
public class LoginResponse {
    private int code;
    private String message;
    /** The login reply's data; other replies leave it null. */
    private LoginData data;

    public int getCode() {
        return code;
    }

    public LoginData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
