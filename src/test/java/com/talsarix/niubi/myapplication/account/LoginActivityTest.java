package com.talsarix.niubi.myapplication.account;

import static com.talsarix.niubi.myapplication.account.ApiStub.lastTip;
import static com.talsarix.niubi.myapplication.account.ApiStub.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.activity.LoginActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        ApiStub.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void login(String email, String password) {
        activity.emailInput.setText(email);
        activity.passwordInput.setText(password);
        activity.loginButton.performClick();
    }

    @Test
    public void loginStoresTheSessionAndLeaves() {
        ApiStub.on("POST /api/v1/users/login", 200, ok("{\"token\":\"tok\",\"permissions\":[],\"user\":{\"id\":\"7\","
                + "\"username\":\"neo\",\"email\":\"neo@mail.example.com\",\"role\":\"user\",\"bio\":\"hi\",\"avatar_url\":\"a.png\"}}"));
        login("neo@mail.example.com", "secret1");
        ApiStub.waitFor("login", activity::isFinishing);
        MMKV storage = MMKV.defaultMMKV();
        assertEquals("7", storage.decodeString("user_id"));
        assertEquals("tok", storage.decodeString("token"));
        assertEquals("hi", storage.decodeString("bio"));
        assertEquals("a.png", storage.decodeString("avatar_url"));
        assertTrue(storage.decodeBool("is_logged_in", false));
        assertTrue(ApiStub.REQUESTS.get(0).contains("\"password\":\"secret1\""));
    }

    @Test
    public void wrongPasswordKeepsTheScreen() {
        ApiStub.on("POST /api/v1/users/login", 401, "{\"code\":401,\"message\":\"密码错误\"}");
        login("neo@mail.example.com", "bad");
        ApiStub.waitFor("error", () -> lastTip().contains("密码错误"));
        assertFalse(activity.isFinishing());
        assertTrue(activity.loginButton.isEnabled());
        assertEquals("", MMKV.defaultMMKV().decodeString("token", ""));
    }

    @Test
    public void resetPasswordMailsAndClosesTheDialog() {
        ApiStub.on("POST /api/v1/users/reset-password", 200, ok("null"));
        activity.findViewById(R.id.login_forgot_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        ((EditText) decor.findViewById(com.kongzue.dialogx.R.id.txt_input)).setText(" neo@mail.example.com ");
        decor.findViewById(com.kongzue.dialogx.R.id.btn_selectPositive).performClick();
        ApiStub.waitFor("reset reply", () -> lastTip().startsWith("新密码已发送"));
        ApiStub.waitFor("dialog closed", () -> BaseDialog.getRunningDialogList().stream().noneMatch(d -> d instanceof InputDialog));
        assertTrue(ApiStub.REQUESTS.get(0).contains("\"email\":\"neo@mail.example.com\""));
    }
}
