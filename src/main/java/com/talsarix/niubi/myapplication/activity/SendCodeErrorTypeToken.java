/*
 * Captures RegisterResponse.ErrorResponse as a Gson Type so that onSendCodeError can parse the
 * server's error body.
 */
package com.talsarix.niubi.myapplication.activity;

import com.talsarix.niubi.myapplication.RegisterModel.RegisterResponse;
import com.google.gson.reflect.TypeToken;

// 发送验证码错误 TypeToken
class SendCodeErrorTypeToken extends TypeToken<RegisterResponse.ErrorResponse> {
    public SendCodeErrorTypeToken(RegisterActivity activity) {
    }
}
