/*
 * Opens the privacy policy screen with the server up and with it stopped. It reads the text shown
 * once the progress bar is gone: the rendered policy in one case, the failure message in the
 * other.
 */
package com.talsarix.niubi.myapplication.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talsarix.niubi.myapplication.TestApp;
import com.talsarix.niubi.myapplication.activity.PrivacyPolicyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * The progress bar is hidden after success and after failure alike, so this wait serves both
     * tests.
     */
    private static String shown() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        TestApp.until(() -> activity.binding.progressBar.getVisibility() == View.GONE);
        return activity.binding.contentText.getText().toString();
    }

    @Test
    public void showsThePolicyAsMarkdown() {
        String text = shown();
        // No "#" left means the Markdown headings were rendered, not shown as source.
        assertTrue(text, text.startsWith("GameHub 隐私政策") && text.contains("一、我们收集的信息") && !text.contains("#"));
    }

    @Test
    public void noAnswerShowsTheFailureText() {
        // Stopping the server makes the policy request fail; the failure text is three lines
        // joined by newlines.
        app.api.stop();
        assertEquals("加载失败\n无法加载隐私政策内容\n请检查网络连接后重试", shown());
    }
}
