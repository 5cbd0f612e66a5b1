/*
 * Callback for the register request. Every outcome is handled in one main-thread step that first
 * restores the submit button and then decides between success and error.
 */
package com.talsarix.niubi.myapplication.activity;

import android.util.Log;

import com.talsarix.niubi.myapplication.LoginModel.User;
import com.talsarix.niubi.myapplication.RegisterModel.RegisterResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import util.ToastHelper;

/**
 * Result of the register request. The button comes back as "注册" in every case; a 2xx reply with
 * code 0 goes to onRegisterSuccess, anything else to onRegisterError.
 */
public final class RegisterCallback implements Callback {
    public final RegisterActivity activity;

    public RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("RegisterActivity", "注册请求失败", e);
        activity.runOnUiThread(() -> {
            activity.setSubmitState("注册", true);
            ToastHelper.show(2000L, "网络连接失败，请检查网络后重试");
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int code = response.code();
        String body = response.body() != null ? response.body().string() : "";
        // The HTTP code and the full reply body are written to the debug log.
        Log.d("RegisterActivity", "注册响应: " + code + " " + body);
        activity.runOnUiThread(() -> {
            activity.setSubmitState("注册", true);
            // Only 2xx bodies are parsed. A 2xx reply with unparsable JSON or a nonzero code falls
            // through to onRegisterError with the same code and body.
            if (code >= 200 && code < 300) {
                try {
                    // RegisterResponseTypeToken supplies the generic type RegisterResponse of User
                    // for Gson.
                    RegisterResponse<User> result = activity.gson.fromJson(body, new RegisterResponseTypeToken(this).getType());
                    if (result != null && result.getCode() == 0) {
                        // The return skips the error call below. The exception path does not
                        // return, so it also reaches onRegisterError.
                        RegisterActivity.onRegisterSuccess(activity, result.getData());
                        return;
                    }
                } catch (Exception e) {
                    Log.e("RegisterActivity", "解析注册响应失败", e);
                }
            }
            RegisterActivity.onRegisterError(activity, code, body);
        });
    }
}
