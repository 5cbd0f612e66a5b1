package com.talsarix.niubi.myapplication.account;

import static com.talsarix.niubi.myapplication.account.ApiStub.lastTip;
import static com.talsarix.niubi.myapplication.account.ApiStub.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.activity.SecurityActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {

    @Test
    public void changesThePasswordAndTheEmail() throws Exception {
        ApiStub.start();
        ApiStub.on("PUT /api/v1/users/7/password", 200, ok("null"));
        ApiStub.on("POST /api/v1/users/send-verification-code", 200, ok("null"));
        ApiStub.on("PUT /api/v1/users/7/email", 200, ok("{\"id\":\"7\",\"email\":\"new@mail.example.com\"}"));
        MMKV.defaultMMKV().encode("user_id", "7");
        MMKV.defaultMMKV().encode("token", "tok");
        SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class).setup().get();

        activity.oldPasswordInput.setText("secret1");
        activity.newPasswordInput.setText("secret2");
        activity.findViewById(R.id.security_password_button).performClick();
        ApiStub.waitFor("password", () -> lastTip().equals("密码修改成功"));
        assertEquals("", activity.newPasswordInput.getText().toString());
        assertTrue(ApiStub.REQUESTS.get(0).matches(
                "PUT /api/v1/users/7/password .*\"new_password\":\"secret2\".* auth=Bearer tok"));

        activity.emailInput.setText("new@mail.example.com");
        activity.findViewById(R.id.security_send_code_button).performClick();
        ApiStub.waitFor("code", () -> lastTip().startsWith("验证码已发送"));
        assertTrue(ApiStub.REQUESTS.get(1).contains("\"purpose\":\"change_email\""));
        activity.codeInput.setText("246810");
        activity.findViewById(R.id.security_email_button).performClick();
        ApiStub.waitFor("email", () -> lastTip().equals("邮箱修改成功"));
        assertEquals("new@mail.example.com", MMKV.defaultMMKV().decodeString("email"));
        assertTrue(ApiStub.REQUESTS.get(2).contains("\"code\":\"246810\""));
    }
}
