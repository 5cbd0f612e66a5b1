/*
 * Lets a signed-in user change the password or the e-mail, after asking for a code sent to the new
 * address. Each button's method checks the inputs locally and shows a toast without any request
 * when they fail. Valid input goes through send, which turns the params into a JSON body, adds the
 * stored bearer token and enqueues the call with a SecurityHandler; its kind (4 password, 5
 * e-mail, 6 code) picks how the reply is handled. onCreate must run first, since every other
 * method reads the gson, httpClient, storage and input fields it assigns.
 */
package com.talsarix.niubi.myapplication.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.talsarix.niubi.myapplication.UserModel.UserResponse;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import dialog.LoadingDialog;
import dialog.ToastMessage;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import ui.ActionCallback;
import util.ToastHelper;

/** Account security: change the password, or change the e-mail with a code sent to the new one. */
public class SecurityActivity extends AppCompatActivity {
    /**
     * Content type of every body that send builds, since the params are always serialised to JSON.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Base of all the user endpoints: send appends the stored user id and a path, or the
     * send-verification-code suffix when no path is given.
     */
    public static final String API_URL = "https://api.service.example/api/v1/users/";

    public Gson gson;
    public OkHttpClient httpClient;
    /**
     * Key-value store that send reads for "user_id" and "token"; nothing in this class writes
     * them.
     */
    public MMKV storage;
    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public EditText emailInput;
    public EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.activity_security);
        gson = new Gson();
        httpClient = HttpClientProvider.getClient();
        storage = MMKV.defaultMMKV();
        oldPasswordInput = findViewById(R.id.security_old_password_input);
        newPasswordInput = findViewById(R.id.security_new_password_input);
        emailInput = findViewById(R.id.security_email_input);
        codeInput = findViewById(R.id.security_code_input);

        // Listeners come last, so a click can only reach methods whose fields are already
        // assigned.
        findViewById(R.id.security_back).setOnClickListener(v -> finish());
        findViewById(R.id.security_password_button).setOnClickListener(v -> changePassword());
        findViewById(R.id.security_send_code_button).setOnClickListener(v -> sendCode());
        findViewById(R.id.security_email_button).setOnClickListener(v -> changeEmail());
    }

    /**
     * Checks both fields, then the length of the new password. For example, old "abc" with new
     * "12345" fails the 6-character minimum, so only a toast is shown and nothing is sent.
     */
    public final void changePassword() {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        if (oldPassword.isEmpty() || newPassword.isEmpty()) {
            ToastHelper.show(2000L, "请输入当前密码和新密码");
        } else if (newPassword.length() < 6) {
            ToastHelper.show(2000L, "新密码长度至少6个字符");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("old_password", oldPassword);
            params.put("new_password", newPassword);
            // Kind 4 routes the reply through the password branch of SecurityHandler; the
            // ActionCallback of the same kind is what a successful reply triggers.
            send("/password", "PUT", params, new SecurityHandler(this, 4, new ActionCallback(this, 4, null)));
        }
    }

    /**
     * Asks the server to mail a code to the address typed in, for the change_email purpose;
     * changeEmail then sends that code back.
     */
    public final void sendCode() {
        String email = androidx.media3.common.util.b.j(emailInput);
        if (!isEmail(email)) {
            ToastHelper.show(2000L, "请输入有效的邮箱地址");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("purpose", "change_email");
        // A null path makes send use the send-verification-code URL. No ActionCallback is passed,
        // because the kind 6 reply only shows a toast in onCodeSent.
        send(null, "POST", params, new SecurityHandler(this, 6, null));
    }

    public final void changeEmail() {
        String email = androidx.media3.common.util.b.j(emailInput);
        String code = androidx.media3.common.util.b.j(codeInput);
        if (!isEmail(email)) {
            ToastHelper.show(2000L, "请输入有效的邮箱地址");
        } else if (code.isEmpty()) {
            ToastHelper.show(2000L, "请输入验证码");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("email", email);
            params.put("code", code);
            // The new address also goes into the ActionCallback, beside the kind 5 that marks the
            // e-mail branch.
            send("/email", "PUT", params, new SecurityHandler(this, 5, new ActionCallback(this, 5, email)));
        }
    }

    private static boolean isEmail(String email) {
        return email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+");
    }

    /** Sends to users/{id}{path} with the session token, or to the send-code address for a null path. */
    private void send(String path, String method, HashMap<String, String> params, SecurityHandler handler) {
        String url = path == null ? API_URL + "send-verification-code"
                : API_URL + storage.decodeString("user_id", "") + path;
        // The loading dialog is shown before the call goes out. onCodeSent closes it, and
        // SecurityHandler's failure path sends its kind to ErrorToastTask.
        LoadingDialog.show("提交中...");
        Request request = new Request.Builder().url(url)
                .method(method, RequestBody.create(gson.toJson(params), MEDIA_TYPE))
                .addHeader("Authorization", "Bearer " + storage.decodeString("token", "")).build();
        // The call is asynchronous and returns at once. SecurityHandler receives the outcome on an
        // OkHttp thread and moves it to the UI thread.
        httpClient.newCall(request).enqueue(handler);
    }

    /** The server's answer to a change of the {@code label} (密码 or 邮箱). */
    public static void handleResponse(SecurityActivity activity, int code, String body, ActionCallback callback, String label) {
        UserResponse response = null;
        try {
            // Gson throws on a body that is not JSON; response then stays null, and the checks
            // below treat that as a failure.
            response = activity.gson.fromJson(body, UserResponse.class);
        } catch (Exception ignored) {
            // Not JSON: the status code alone is reported.
        }
        String text;
        // Success needs both a 2xx status and a body code of 0. For example, HTTP 200 with code 1
        // takes the failure branch and shows the server's message.
        if (code >= 200 && code < 300 && response != null && response.getCode() == 0) {
            ToastMessage toast = ToastMessage.create(label + "修改成功");
            toast.success();
            toast.show(2000L);
            // The callback runs only on success; every failure just shows an error toast.
            callback.onSuccess();
            return;
        } else if (code == 401) {
            text = "登录已过期，请重新登录";
        } else {
            // Prefers the server's message. For example, HTTP 500 with a body that is not JSON
            // gives label + "修改失败: HTTP 500".
            text = label + "修改失败: " + (response != null && response.getMessage() != null ? response.getMessage() : "HTTP " + code);
        }
        ToastMessage toast = ToastMessage.create(text);
        toast.error();
        toast.show(2000L);
    }

    /** The answer to a request for an e-mail code. */
    public static void onCodeSent(SecurityActivity activity, int code, String body) {
        // The dialog is dismissed first, so it closes whatever the outcome.
        LoadingDialog.dismiss();
        UserResponse response = null;
        try {
            response = activity.gson.fromJson(body, UserResponse.class);
        } catch (Exception ignored) {
            // Not JSON: reported as a failure below.
        }
        if (code >= 200 && code < 300 && response != null && response.getCode() == 0) {
            ToastMessage toast = ToastMessage.create("验证码已发送，请查收邮箱");
            toast.success();
            toast.show(2000L);
        } else {
            ToastHelper.show(2000L, "验证码发送失败: " + (response != null && response.getMessage() != null ? response.getMessage() : "HTTP " + code));
        }
    }
}
