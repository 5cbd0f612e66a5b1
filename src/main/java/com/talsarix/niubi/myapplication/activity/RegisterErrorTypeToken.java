/*
 * Captures RegisterResponse.ErrorResponse as a Gson Type so that onRegisterError can parse error
 * bodies.
 */
package com.talsarix.niubi.myapplication.activity;

import com.talsarix.niubi.myapplication.RegisterModel.RegisterResponse;
import com.google.gson.reflect.TypeToken;

// 注册错误 TypeToken
class RegisterErrorTypeToken extends TypeToken<RegisterResponse.ErrorResponse> {
    public RegisterErrorTypeToken(RegisterActivity activity) {
    }
}
