package com.talsarix.niubi.myapplication.account;

import static com.talsarix.niubi.myapplication.account.ApiStub.lastTip;
import static com.talsarix.niubi.myapplication.account.ApiStub.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talsarix.niubi.myapplication.activity.LoginActivity;
import com.talsarix.niubi.myapplication.activity.RegisterActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        ApiStub.start();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void fill(String username, String email, String password, String code) {
        activity.binding.usernameInput.setText(username);
        activity.binding.emailInput.setText(email);
        activity.binding.passwordInput.setText(password);
        activity.binding.codeInput.setText(code);
    }

    @Test
    public void sendsCodeRegistersAndGoesToLogin() {
        ApiStub.on("POST /api/v1/users/send-verification-code", 200, ok("{}"));
        ApiStub.on("POST /api/v1/users/register", 200, ok("{\"id\":\"7\",\"username\":\"neo\"}"));
        // A sub-domain, a hyphen and capitals: valid addresses the old pattern refused.
        fill("neo", "Neo.One@mail.my-host.Example.com", "secret1", "");
        assertTrue(!activity.binding.registerButton.isEnabled());
        activity.binding.sendCodeButton.performClick();
        ApiStub.waitFor("countdown", () -> activity.binding.sendCodeButton.getText().toString().contains("秒后"));
        assertTrue(ApiStub.REQUESTS.get(0).contains("\"purpose\":\"register\""));

        activity.binding.codeInput.setText("123456");
        assertTrue(activity.binding.registerButton.isEnabled());
        activity.binding.agreeCheck.performClick();
        activity.binding.registerButton.performClick();
        ApiStub.waitFor("register reply", () -> lastTip().startsWith("注册成功"));
        String sent = ApiStub.REQUESTS.get(1);
        assertTrue(sent, sent.startsWith("POST /api/v1/users/register") && sent.contains("\"role\":\"user\"")
                && sent.contains("\"code\":\"123456\""));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fieldChecksRunInOrder() {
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
            assertEquals(step[4], lastTip());
        }
        assertTrue(ApiStub.REQUESTS.toString(), ApiStub.REQUESTS.isEmpty());
    }
}
