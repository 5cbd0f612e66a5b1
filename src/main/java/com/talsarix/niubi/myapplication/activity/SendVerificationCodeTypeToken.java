/*
 * Captures RegisterResponse<SendVerificationCodeResponse> with its type argument intact so that
 * Gson can deserialize the send-code reply.
 */
package com.talsarix.niubi.myapplication.activity;

import com.talsarix.niubi.myapplication.RegisterModel.RegisterResponse;
import com.google.gson.reflect.TypeToken;

// 验证码响应 TypeToken
class SendVerificationCodeTypeToken extends TypeToken<RegisterResponse<RegisterResponse.SendVerificationCodeResponse>> {
    public SendVerificationCodeTypeToken(VerifyCodeCallback callback) {
    }
}
