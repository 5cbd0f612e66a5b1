package com.talsarix.niubi.myapplication.account;

import static com.talsarix.niubi.myapplication.account.ApiStub.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talsarix.niubi.myapplication.activity.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    private PrivacyPolicyActivity open() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        ApiStub.waitFor("policy", () -> activity.binding.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void showsThePolicy() throws Exception {
        ApiStub.start();
        ApiStub.on("GET /api/v1/privacy-policy", 200, ok("{\"content\":\"# 隐私政策\\n\\n我们只收集**必要**的信息。\"}"));
        String text = open().binding.contentText.getText().toString();
        assertTrue(text, text.startsWith("隐私政策") && text.contains("我们只收集必要的信息。"));
        assertFalse(text.contains("**"));
    }

    @Test
    public void serverErrorShowsTheFailureText() throws Exception {
        ApiStub.start();
        ApiStub.on("GET /api/v1/privacy-policy", 500, "{\"code\":500,\"message\":\"boom\"}");
        assertEquals("加载失败\n无法加载隐私政策内容\n请检查网络连接后重试", open().binding.contentText.getText().toString());
    }
}
