package com.talsarix.niubi.myapplication.UserModel;

import com.talsarix.niubi.myapplication.LoginModel.User;

/**
 * 用户信息更新API响应
 */
public class UserResponse {
    private int code;
    private String message;
    /** The user as the server now has it (user info, avatar update, check-in). */
    private User data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public User getData() {
        return data;
    }
}
