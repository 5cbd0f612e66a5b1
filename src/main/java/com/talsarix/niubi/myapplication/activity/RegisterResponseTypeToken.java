/*
 * Captures the generic RegisterResponse<User> as a Type, keeping its type argument for Gson
 * despite erasure; it is built with a RegisterCallback.
 */
package com.talsarix.niubi.myapplication.activity;

import com.talsarix.niubi.myapplication.LoginModel.User;
import com.talsarix.niubi.myapplication.RegisterModel.RegisterResponse;
import com.google.gson.reflect.TypeToken;

// 注册响应 TypeToken
class RegisterResponseTypeToken extends TypeToken<RegisterResponse<User>> {
    public RegisterResponseTypeToken(RegisterCallback callback) {
    }
}
