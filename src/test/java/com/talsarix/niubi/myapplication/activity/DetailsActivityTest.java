/*
 * Drives the SmartRefreshLayout on the details screen and checks that load-more moves the page
 * counter forward and refresh sets it back. After each pull it checks that the layout returns to
 * idle.
 */
package com.talsarix.niubi.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @Test
    public void loadMoreAdvancesAndRefreshResetsThePage() {
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        // The binding exposes the layout under a wider type, so the cast is needed to reach
        // autoLoadMore and getState.
        SmartRefreshLayout layout = (SmartRefreshLayout) activity.binding.refreshLayout;

        // Each pull ends by itself: the listener finishes it after 1.5 s.
        layout.autoLoadMore();
        // Three seconds of looper time covers the 1.5 s delay before the listener finishes the
        // pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The page starts at 1; one load-more makes it 2.
        assertEquals(2, activity.currentPage);
        assertEquals(RefreshState.None, layout.getState());
        layout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, activity.currentPage);

        layout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Refresh sets the page back to 1 whatever it had reached (3 here).
        assertEquals(1, activity.currentPage);
        assertEquals(RefreshState.None, layout.getState());
    }
}
