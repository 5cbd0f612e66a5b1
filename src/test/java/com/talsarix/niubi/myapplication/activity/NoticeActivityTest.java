package com.talsarix.niubi.myapplication.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.talsarix.niubi.myapplication.Stand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = Stand.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void listsTheNoticesNewestFirst() {
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        Stand.until(() -> activity.adapter.getItemCount() == 2);
        assertEquals("服务器维护公告", activity.adapter.notices.get(0).getTitle());
        assertEquals(View.GONE, activity.statusText.getVisibility());
    }
}
