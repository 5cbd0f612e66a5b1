/*
 * Tests the registration screen against the TestApp rule's server. One test requests a code,
 * registers with it, follows the delayed move to login and logs into the new account. The other
 * walks the field checks one failure at a time to prove their order.
 */
package com.talsarix.niubi.myapplication.account;

import static com.talsarix.niubi.myapplication.TestApp.tip;
import static com.talsarix.niubi.myapplication.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talsarix.niubi.myapplication.TestApp;
import com.talsarix.niubi.myapplication.activity.LoginActivity;
import com.talsarix.niubi.myapplication.activity.RegisterActivity;
import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public final TestApp app = new TestApp();
    /**
     * Built when JUnit constructs the test instance, and JUnit makes a fresh instance per test, so
     * each test starts from an untouched screen.
     */
    private final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();

    /**
     * Overwrites all four fields at once, so each call fully replaces the previous input.
     */
    private void fill(String username, String email, String password, String code) {
        activity.binding.usernameInput.setText(username);
        activity.binding.emailInput.setText(email);
        activity.binding.passwordInput.setText(password);
        activity.binding.codeInput.setText(code);
    }

    @Test
    public void sendsCodeRegistersAndGoesToLogin() {
        // A sub-domain, a hyphen and capitals: a valid address the old pattern refused.
        fill("neo", "Neo.One@mail.my-host.Example.com", "secret1", "");
        // The button stays disabled while the code field is empty.
        assertFalse(activity.binding.registerButton.isEnabled());
        activity.binding.sendCodeButton.performClick();
        // The button switches to a countdown label once the code request has gone out.
        until(() -> activity.binding.sendCodeButton.getText().toString().contains("秒后"));
        // The server records the code asynchronously; null means it has not been issued yet.
        until(() -> app.api.testOnlyVerificationCode("neo.one@mail.my-host.example.com") != null);

        activity.binding.codeInput.setText(app.api.testOnlyVerificationCode("neo.one@mail.my-host.example.com"));
        // Filling in the code enables the button.
        assertTrue(activity.binding.registerButton.isEnabled());
        activity.binding.agreeCheck.performClick();
        activity.binding.registerButton.performClick();
        until(() -> tip("注册成功"));
        // Advances the main looper 1.5 s so the delayed move to the login screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The account works with the password given.
        TestApp.login("neo.one@mail.my-host.example.com", "secret1");
        assertEquals("neo", MMKV.defaultMMKV().decodeString("username"));
    }

    @Test
    public void fieldChecksRunInOrder() {
        // Columns: username, email, password, code, expected tip. Each row corrects only the
        // previous row's failure, so a row passes only if the checks run in this order and stop at
        // the first failure. The last row has a code of "9" but the terms box is unchecked, so the
        // agreement check comes after the code check.
        String[][] steps = {
                {"", "", "", "", "请输入用户名"},
                {"ab", "", "", "", "用户名长度应为3-50个字符"},
                {"neo", "", "", "", "请输入邮箱地址"},
                {"neo", "neo@localhost", "", "", "请输入有效的邮箱地址"},
                {"neo", "neo@mail.example.com", "", "", "请输入密码"},
                {"neo", "neo@mail.example.com", "12345", "", "密码长度至少6个字符"},
                {"neo", "neo@mail.example.com", "123456", "", "请输入验证码"},
                {"neo", "neo@mail.example.com", "123456", "9", "请先同意软件条款和用户隐私"},
        };
        for (String[] step : steps) {
            fill(step[0], step[1], step[2], step[3]);
            activity.binding.registerButton.performClick();
            // The expected tip is passed as the assertion message, so a failure names the step
            // that went wrong.
            assertTrue(step[4], tip(step[4]));
        }
    }
}
