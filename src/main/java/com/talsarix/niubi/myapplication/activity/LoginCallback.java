/*
 * OkHttp callback for the login request. The body is read on OkHttp's worker thread, and all
 * parsing and UI work then runs in one runnable posted to the activity's main thread. That
 * runnable first re-enables the login button, so it ends up usable whether login succeeds or
 * fails.
 */
package com.talsarix.niubi.myapplication.activity;

import android.util.Log;

import com.talsarix.niubi.myapplication.LoginModel.LoginResponse;

import java.io.IOException;

import app.runner.TaskRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import util.ToastHelper;

/**
 * Result of the login request: code 0 with a user and a token logs in, anything else shows the
 * server's message; a network failure goes to TaskRunnable 26.
 */
public final class LoginCallback implements Callback {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // TaskRunnable kind 26 receives this callback and the exception, and runs on the main
        // thread.
        activity.runOnUiThread(new TaskRunnable(this, e, 26));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int code = response.code();
        // The body can be read only once, and not on the main thread, so it is read here. A
        // missing body becomes an empty string, which leaves result null below.
        String body = response.body() != null ? response.body().string() : "";
        activity.runOnUiThread(() -> {
            activity.setLoginButtonState("登录", true);
            LoginResponse result = null;
            try {
                result = activity.gson.fromJson(body, LoginResponse.class);
            } catch (Exception e) {
                Log.e("LoginActivity", "解析登录响应失败", e);
            }
            // All five checks must pass. For example, a 200 reply with code 0 but no token still
            // falls through to the failure toast.
            if (response.isSuccessful() && result != null && result.getCode() == 0
                    && result.getData() != null && result.getData().getUser() != null
                    && result.getData().getToken() != null) {
                LoginActivity.onLoginSuccess(activity, result.getData());
                return;
            }
            // The server's message is preferred. When the body did not parse (for example, a 502
            // with an HTML page), the toast shows "HTTP 502" instead. A 401 gets the
            // wrong-credentials prefix.
            String message = result != null && result.getMessage() != null ? result.getMessage() : "HTTP " + code;
            ToastHelper.show(2000L, (code == 401 ? "邮箱或密码错误: " : "登录失败: ") + message);
        });
    }
}
