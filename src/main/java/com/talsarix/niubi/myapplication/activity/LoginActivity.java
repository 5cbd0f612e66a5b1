/*
 * Signs the user in with a JSON POST and offers a password reset by e-mail. login checks both
 * fields, disables the button and posts them, with LoginCallback handling the reply.
 * onLoginSuccess is static and takes the parsed LoginData. It writes the session into the default
 * MMKV store, broadcasts the change, and finishes. The reset dialog's OK button is an Action built
 * on this activity. resetPassword posts the e-mail and passes that Action to ActivityHolder kind
 * 3.
 */
package com.talsarix.niubi.myapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.talsarix.niubi.myapplication.LoginModel.LoginData;
import com.talsarix.niubi.myapplication.LoginModel.User;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import callback.ActivityHolder;
import callbacks.UserInfoReceiver;
import com.kongzue.dialogx.dialogs.InputDialog;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import ui.Action;
import util.ToastHelper;

/**
 * Login screen: e-mail and password, a link to registration, and a reset-password dialog. A
 * successful login stores the session in MMKV where the profile tab reads it.
 */
public class LoginActivity extends AppCompatActivity {
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final String LOGIN_URL = "https://api.service.example/api/v1/users/login";
    public static final String RESET_PASSWORD_URL = "https://api.service.example/api/v1/users/reset-password";

    public Gson gson;
    public OkHttpClient httpClient;
    public EditText emailInput;
    public EditText passwordInput;
    public MaterialButton loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        gson = new Gson();
        httpClient = HttpClientProvider.getClient();
        emailInput = findViewById(R.id.login_email_input);
        passwordInput = findViewById(R.id.login_password_input);
        loginButton = findViewById(R.id.login_button);

        findViewById(R.id.login_back).setOnClickListener(v -> finish());
        loginButton.setOnClickListener(v -> login());
        ((TextView) findViewById(R.id.login_register_link)).setOnClickListener(v -> {
            startActivity(new Intent(this, RegisterActivity.class));
            // Finishing here replaces the login screen with registration instead of leaving it
            // underneath.
            finish();
        });
        findViewById(R.id.login_forgot_password).setOnClickListener(v -> showResetPasswordDialog());
    }

    /** Checks the two fields, then posts them; the reply goes to LoginCallback. */
    public final void login() {
        String email = androidx.media3.common.util.b.j(emailInput);
        // The password is taken exactly as typed, without trimming, so spaces count.
        String password = passwordInput.getText().toString();
        // Each empty field stops with its own toast before the button changes, so no request is
        // sent.
        if (email.isEmpty()) {
            ToastHelper.show(2000L, "请输入邮箱地址");
            return;
        }
        if (password.isEmpty()) {
            ToastHelper.show(2000L, "请输入密码");
            return;
        }
        // The button stays disabled, which blocks a second login while the request runs, until
        // setLoginButtonState is called again.
        setLoginButtonState("登录中...", false);
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        // The body is a JSON object with the email and password fields.
        Request request = new Request.Builder().url(LOGIN_URL)
                .post(RequestBody.create(gson.toJson(params), MEDIA_TYPE)).build();
        httpClient.newCall(request).enqueue(new LoginCallback(this));
    }

    public final void setLoginButtonState(String text, boolean enabled) {
        loginButton.setText(text);
        loginButton.setEnabled(enabled);
    }

    /**
     * Stores the session under the keys the profile tab reads, tells the open screens, and goes
     * back; when nothing is behind this screen (after a forced logout) it opens the home screen.
     */
    public static void onLoginSuccess(LoginActivity activity, LoginData data) {
        User user = data.getUser();
        MMKV storage = MMKV.defaultMMKV();
        // Each user field gets its own key in the default MMKV store; AvatarActivity later reads
        // user_id, token and avatar_url from it.
        storage.encode("user_id", user.getId());
        storage.encode("token", data.getToken());
        storage.encode("username", user.getUsername());
        storage.encode("email", user.getEmail());
        storage.encode("role", user.getRole());
        storage.encode("bio", user.getBio());
        storage.encode("avatar_url", user.getAvatar_url());
        // is_logged_in is written only after every user field has been stored.
        storage.encode("is_logged_in", true);

        ToastHelper.show(2000L, "登录成功，欢迎 " + user.getUsername());
        // The broadcast goes out before finish, so screens registered for UserInfoReceiver.ACTION
        // can re-read the new values.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(UserInfoReceiver.ACTION));
        activity.setResult(RESULT_OK);
        // isTaskRoot is true when this is the only activity in its task.
        if (activity.isTaskRoot()) {
            Intent home = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            // getLaunchIntentForPackage returns null when the package has no launcher entry; the
            // activity then just finishes.
            if (home != null) {
                activity.startActivity(home);
            }
        }
        activity.finish();
    }

    /** Asks for the account's e-mail; the dialog stays open until the server has answered. */
    public final void showResetPasswordDialog() {
        // The dialog input starts with whatever is in the e-mail field.
        InputDialog dialog = new InputDialog("重置密码", "请输入注册邮箱，新密码将发送到该邮箱", "发送", "取消",
                androidx.media3.common.util.b.j(emailInput));
        dialog.setOkButton(new Action(this));
        dialog.show(this);
    }

    /** Asks the server to mail a new password; the reply goes to preload.b case 3. */
    public final void resetPassword(String email, Action action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        Request request = new Request.Builder().url(RESET_PASSWORD_URL)
                .post(RequestBody.create(gson.toJson(params), MEDIA_TYPE)).build();
        // The dialog's Action travels with ActivityHolder kind 3, tying the reply to the dialog
        // that asked.
        httpClient.newCall(request).enqueue(new ActivityHolder(3, this, false, action));
    }
}
