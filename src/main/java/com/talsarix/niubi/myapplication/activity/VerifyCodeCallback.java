/*
 * The OkHttp thread only reads the status and the body. All state changes and view work happen on
 * RegisterActivity's main thread, through runOnUiThread, using its gson, sendingCode,
 * countDownTimer and setSendCodeState.
 */
package com.talsarix.niubi.myapplication.activity;

import android.os.CountDownTimer;
import android.util.Log;

import com.talsarix.niubi.myapplication.RegisterModel.RegisterResponse;

import java.io.IOException;

import app.runner.TaskRunnable;
import dialog.ToastMessage;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Result of the send-verification-code request. Success starts a 60 s countdown on the button;
 * an error reply goes to onSendCodeError and a network failure to TaskRunnable's default branch.
 */
public final class VerifyCodeCallback implements Callback {
    /** Task id past TaskRunnable's cases: its default branch reports the failure. */
    public static final int FAILURE_TASK = 29;
    public final RegisterActivity activity;

    public VerifyCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new TaskRunnable(this, e, FAILURE_TASK));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int code = response.code();
        // The body is read here, off the main thread, because string() blocks; an absent body
        // becomes "".
        String body = response.body() != null ? response.body().string() : "";
        Log.d("RegisterActivity", "发送验证码响应: " + code + " " + body);
        activity.runOnUiThread(() -> {
            // The in-flight flag is cleared on every reply before the outcome is judged, so
            // another request is possible after either result.
            activity.sendingCode = false;
            if (code >= 200 && code < 300) {
                try {
                    RegisterResponse<RegisterResponse.SendVerificationCodeResponse> result =
                            activity.gson.fromJson(body, new SendVerificationCodeTypeToken(this).getType());
                    // Only a 2xx status with a parsed code of 0 counts as sent. A parse exception,
                    // or any other code, falls through to the error path below.
                    if (result != null && result.getCode() == 0) {
                        ToastMessage toast = ToastMessage.create("验证码已发送，请查收邮箱");
                        toast.success();
                        toast.show(2000L);
                        startCountDown();
                        return;
                    }
                } catch (Exception e) {
                    Log.e("RegisterActivity", "解析验证码响应失败", e);
                }
            }
            // The button is re-enabled before the error is reported, so the user can ask again
            // right away.
            activity.setSendCodeState("获取验证码", true);
            RegisterActivity.onSendCodeError(activity, code, body);
        });
    }

    /** Counts 60 s down on the button, then lets a new code be requested. */
    private void startCountDown() {
        if (activity.countDownTimer != null) {
            // Any earlier timer is cancelled first, so two countdowns never write to the button at
            // once.
            activity.countDownTimer.cancel();
        }
        activity.countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 42300 ms left shows "42秒后重新获取".
                activity.setSendCodeState((millisUntilFinished / 1000L) + "秒后重新获取", false);
            }

            @Override
            public void onFinish() {
                activity.setSendCodeState("获取验证码", true);
            }
        }.start();
    }
}
