/*
 * Logs in, then changes the password and then the email on the security screen. The two changes
 * share one activity and run in this order. A final login with the new address and new password
 * proves the server kept both.
 */
package com.talsarix.niubi.myapplication.account;

import static com.talsarix.niubi.myapplication.TestApp.tip;
import static com.talsarix.niubi.myapplication.TestApp.until;
import static org.junit.Assert.assertEquals;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.TestApp;
import com.talsarix.niubi.myapplication.activity.SecurityActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void changesThePasswordAndTheEmail() {
        TestApp.login("demo@gamehub.example", "demo123456");
        SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        activity.oldPasswordInput.setText("demo123456");
        activity.newPasswordInput.setText("secret2");
        activity.findViewById(R.id.security_password_button).performClick();
        until(() -> tip("密码修改成功"));
        // A successful change clears the new-password field.
        assertEquals("", activity.newPasswordInput.getText().toString());

        activity.emailInput.setText("new@mail.example.com");
        activity.findViewById(R.id.security_send_code_button).performClick();
        until(() -> tip("验证码已发送"));
        // The code the server issued for the new address, read straight from the server.
        activity.codeInput.setText(app.api.testOnlyVerificationCode("new@mail.example.com"));
        activity.findViewById(R.id.security_email_button).performClick();
        until(() -> tip("邮箱修改成功"));
        // Besides the server, the local MMKV copy of the email is updated.
        assertEquals("new@mail.example.com", MMKV.defaultMMKV().decodeString("email"));
        // The server took both: the new address logs in with the new password.
        TestApp.login("new@mail.example.com", "secret2");
    }
}
