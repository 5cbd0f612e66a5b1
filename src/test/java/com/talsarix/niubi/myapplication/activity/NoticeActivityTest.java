/*
 * Opens the notice list against the rule's API server and polls until the adapter holds the two
 * served notices. It then checks that the maintenance notice comes first and that the status text
 * is hidden once items exist.
 */
package com.talsarix.niubi.myapplication.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.talsarix.niubi.myapplication.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void listsTheNoticesNewestFirst() {
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        TestApp.until(() -> activity.adapter.getItemCount() == 2);
        assertEquals("服务器维护公告", activity.adapter.notices.get(0).getTitle());
        assertEquals(View.GONE, activity.statusText.getVisibility());
    }
}
