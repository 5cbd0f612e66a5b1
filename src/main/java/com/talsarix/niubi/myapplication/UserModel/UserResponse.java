package com.talsarix.niubi.myapplication.UserModel;

/**
 * 用户信息更新API响应
 */
public class UserResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
