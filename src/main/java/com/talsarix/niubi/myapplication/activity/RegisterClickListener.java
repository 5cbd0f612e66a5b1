/*
 * Handles every click on the registration screen, with the action integer set in onCreate choosing
 * the branch. Action 1 checks the inputs in a fixed order and stops at the first rule that fails,
 * showing a toast. If all pass, it disables the register button and enqueues a JSON POST on
 * registerClient, handled by RegisterCallback. Action 3 checks the email the same way and, unless
 * sendingCode is already set, marks the button busy and enqueues a send-code POST on
 * verificationClient, handled by VerifyCodeCallback. All state lives in the activity's public
 * fields.
 */
package com.talsarix.niubi.myapplication.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talsarix.niubi.myapplication.RegisterModel.RegisterRequest;

import dialog.ToastMessage;

import util.ToastHelper;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.RequestBody;

// 注册页面的点击监听：0 返回，1 提交注册，2 去登录，3 发送验证码，其余为协议勾选
public final class RegisterClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any value other than 0 to 3 takes the default branch, which toggles
     * agreement.
     */
    public final int action;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Runs on the main thread as a view click; network work is enqueued, so the handler returns at
     * once.
     */
    @Override
    public final void onClick(View view) {
        RegisterActivity activity = this.activity;
        switch (action) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                String username = androidx.media3.common.util.b.j((EditText) activity.binding.usernameInput);
                String email = androidx.media3.common.util.b.j((EditText) activity.binding.emailInput);
                String password = androidx.media3.common.util.b.j((EditText) activity.binding.passwordInput);
                String code = androidx.media3.common.util.b.j((EditText) activity.binding.codeInput);
                String message;
                // Check order is: username non-empty, username length 3 to 50, email non-empty,
                // email pattern, password non-empty, password at least 6, code non-empty, terms
                // agreed. For example, "ab" fails at the length check before the email is read.
                if (username.isEmpty()) {
                    message = "请输入用户名";
                } else if (username.length() >= 3 && username.length() <= 50) {
                    if (email.isEmpty()) {
                        // The two email failures toast and return directly, while the other
                        // failures set message and share the single toast at the end.
                        ToastHelper.show(2000L, "请输入邮箱地址");
                        return;
                    }
                    if (!email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                        ToastHelper.show(2000L, "请输入有效的邮箱地址");
                        return;
                    }
                    if (password.isEmpty()) {
                        message = "请输入密码";
                    } else if (password.length() < 6) {
                        message = "密码长度至少6个字符";
                    } else if (code.isEmpty()) {
                        message = "请输入验证码";
                    } else {
                        if (activity.agreedToTerms) {
                            // The button is disabled before the request is enqueued, so further
                            // taps cannot submit again until setSubmitState is called with enabled
                            // true.
                            activity.setSubmitState("注册中...", false);
                            RegisterRequest registerRequest = new RegisterRequest(username, email, password, code, activity.role);
                            String json = activity.gson.toJson(registerRequest);
                            Log.d("RegisterActivity", "注册请求URL: https://api.service.example/api/v1/users/register");
                            RequestBody body = RequestBody.create(json, RegisterActivity.MEDIA_TYPE_JSON);
                            Request request = new Request.Builder()
                                    .url("https://api.service.example/api/v1/users/register").post(body)
                                    .addHeader("Content-Type", "application/json").build();
                            // enqueue returns immediately, and OkHttp delivers the response to
                            // RegisterCallback on one of its own threads.
                            activity.registerClient.newCall(request).enqueue(new RegisterCallback(activity));
                            return;
                        }
                        // Reached only when every field passes but agreedToTerms is false.
                        message = "请先同意软件条款和用户隐私";
                    }
                } else {
                    message = "用户名长度应为3-50个字符";
                }
                ToastHelper.show(2000L, message);
                return;
            }
            case 2: {
                // LoginActivity is started and this activity finished, so pressing back does not
                // return to registration.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                return;
            }
            case 3: {
                String email = androidx.media3.common.util.b.j((EditText) activity.binding.emailInput);
                if (email.isEmpty()) {
                    ToastMessage toast = ToastMessage.create("请输入邮箱地址");
                    toast.warning();
                    toast.show(2000L);
                } else if (!email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                    ToastMessage toast = ToastMessage.create("请输入有效的邮箱地址");
                    toast.warning();
                    toast.show(2000L);
                } else if (!activity.sendingCode) {
                    // The button change and the flag are both set on the main thread, so a second
                    // tap cannot get between them.
                    activity.setSendCodeState("发送中...", false);
                    activity.sendingCode = true;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("email", email);
                    params.put("purpose", "register");
                    String json = activity.gson.toJson(params);
                    Log.d("RegisterActivity", "发送验证码URL: https://api.service.example/api/v1/users/send-verification-code");
                    Log.d("RegisterActivity", "发送验证码请求: " + json);
                    RequestBody body = RequestBody.create(json, RegisterActivity.MEDIA_TYPE_JSON);
                    Request request = new Request.Builder()
                            .url("https://api.service.example/api/v1/users/send-verification-code").post(body)
                            .addHeader("Content-Type", "application/json").build();
                    activity.verificationClient.newCall(request).enqueue(new VerifyCodeCallback(activity));
                }
                return;
            }
            default: {
                // The icon is chosen from the old value: if it was false, the icon becomes the
                // image onCreate uses for agreedToTerms true.
                boolean agreed = activity.agreedToTerms;
                activity.agreedToTerms = !agreed;
                if (!agreed) {
                    ((ImageView) activity.binding.agreeCheck).setImageResource(2131232427);
                } else {
                    ((ImageView) activity.binding.agreeCheck).setImageResource(2131231135);
                }
                return;
            }
        }
    }
}
