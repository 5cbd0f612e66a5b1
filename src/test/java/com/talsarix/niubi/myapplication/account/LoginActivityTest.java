/*
 * Tests login against the TestApp rule's server. It covers the session fields stored after a
 * successful login, a wrong password that leaves the screen open, and the DialogX forgot-password
 * dialog whose generated password then logs in. The shared HttpClientProvider client replays a
 * profile request with the stored token to show the server accepts it.
 */
package com.talsarix.niubi.myapplication.account;

import static com.talsarix.niubi.myapplication.TestApp.tip;
import static com.talsarix.niubi.myapplication.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.TestApp;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.talsarix.niubi.myapplication.activity.LoginActivity;
import com.tencent.mmkv.MMKV;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void loginStoresTheSession() throws Exception {
        TestApp.login("demo@gamehub.example", "demo123456");
        MMKV storage = MMKV.defaultMMKV();
        // The demo account's id is 2; the profile URL below is built from the same id.
        assertEquals("2", storage.decodeString("user_id"));
        // The stored session works: the profile request the app makes with it succeeds.
        Request profile = new Request.Builder().url("https://api.service.example/api/v1/users/2")
                .addHeader("Authorization", "Bearer " + storage.decodeString("token")).build();
        // try-with-resources closes the response and its body once the status code has been read.
        try (Response response = HttpClientProvider.getClient().newCall(profile).execute()) {
            assertEquals(200, response.code());
        }
        assertEquals("喜欢角色扮演和策略游戏", storage.decodeString("bio"));
        // The stored avatar URL is absolute, prefixed with the running server's base URL.
        assertEquals(app.api.baseUrl() + "/img/avatar/2.png", storage.decodeString("avatar_url"));
        assertTrue(storage.decodeBool("is_logged_in", false));
    }

    @Test
    public void wrongPasswordKeepsTheScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.emailInput.setText("demo@gamehub.example");
        activity.passwordInput.setText("bad");
        activity.loginButton.performClick();
        // tip() checks for the message; until() repeats it while the request completes.
        until(() -> tip("邮箱或密码错误"));
        assertFalse(activity.isFinishing());
        assertTrue(activity.loginButton.isEnabled());
        // A failed login writes no token, so the default "" comes back.
        assertEquals("", MMKV.defaultMMKV().decodeString("token", ""));
    }

    @Test
    public void resetPasswordClosesTheDialogAndTheNewPasswordLogsIn() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_forgot_password).performClick();
        // The dialog is built asynchronously, so the test waits for its input view before typing
        // into it.
        until(() -> activity.getWindow().getDecorView().findViewById(com.kongzue.dialogx.R.id.txt_input) != null);
        View decor = activity.getWindow().getDecorView();
        ((EditText) decor.findViewById(com.kongzue.dialogx.R.id.txt_input)).setText(" demo@gamehub.example ");
        decor.findViewById(com.kongzue.dialogx.R.id.btn_selectPositive).performClick();
        until(() -> tip("新密码已发送"));
        // Success also dismisses the dialog: no InputDialog may remain in DialogX's running list.
        until(() -> BaseDialog.getRunningDialogList().stream().noneMatch(d -> d instanceof InputDialog));
        // testOnlyResetPassword returns the password the server generated for that address, so
        // this login proves the reset took effect.
        TestApp.login("demo@gamehub.example", app.api.testOnlyResetPassword("demo@gamehub.example"));
        assertTrue(MMKV.defaultMMKV().decodeBool("is_logged_in", false));
    }
}
