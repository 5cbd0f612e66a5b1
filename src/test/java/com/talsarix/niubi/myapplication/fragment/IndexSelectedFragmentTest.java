/*
 * Tests the featured home page against the rule's API server. show adds the fragment and polls
 * until the carousel, horizontal games and the first ranking page have loaded and auto-switching
 * is pending. Scrolling to the end of the ranking list moves on to the next ranking until the
 * third and last one, after which nothing loads. A second instance started with no network must
 * rebuild the page from answers cached by an earlier online instance.
 */
package com.talsarix.niubi.myapplication.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import com.talsarix.niubi.myapplication.HomeModel.CarouselGameResponse;
import com.zhpan.bannerview.BaseViewHolder;

import com.talsarix.niubi.myapplication.TestApp;
import com.talsarix.niubi.myapplication.Tool.RecentGameManager;
import com.talsarix.niubi.myapplication.activity.DownloadActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexSelectedFragmentTest {
    @Rule
    public final TestApp app = new TestApp();

    private static IndexSelectedFragment show(FragmentActivity activity) {
        IndexSelectedFragment fragment = new IndexSelectedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Ready means 3 carousel items, 4 horizontal games and autoSwitchPending set, the flag
        // that allows the next ranking to load.
        TestApp.until(() -> fragment.autoSwitchPending && fragment.carouselItems.size() == 3
                && fragment.horizontalGames.size() == 4);
        return fragment;
    }

    /** Scrolls the ranking list to its end, past the 500 ms between two scroll-triggered loads. */
    private static void scrollToEnd(IndexSelectedFragment fragment) throws InterruptedException {
        // Both the real clock and the main-looper clock are advanced 600 ms, so the 500 ms gap has
        // passed whichever clock the fragment measures it with.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // 100,000 px is far beyond any list height here, so the list always lands on its last row.
        fragment.rankingRecyclerView.scrollBy(0, 100_000);
    }

    @Test
    public void showsTheSectionsAndOpensTheGameOfABannerPage() {
        // The recent game is recorded before the fragment exists, so the recent card is shown on
        // the first load.
        RecentGameManager.getInstance().addRecentGame("3", app.api.baseUrl() + "/img/icon/3.png");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexSelectedFragment fragment = show(activity);
        assertEquals(View.VISIBLE, fragment.binding.recentCard.getVisibility());
        assertEquals(2, fragment.adBannerAdapter.getCount());
        assertEquals("三国群英志", fragment.displayItems.get(0).getGameDetail().getTitle());

        // Page 0 is created and bound directly through the banner config, then clicked, so the
        // test does not depend on the pager laying out pages.
        BaseViewHolder<CarouselGameResponse> page = fragment.bannerConfig.createViewHolder(fragment.bannerViewPager, 0);
        fragment.bannerConfig.bindViewHolder(page, 0);
        page.itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), intent.getComponent().getClassName());
        // The banner's game id is passed as the string extra "gameId"; the first banner here
        // carries "14".
        assertEquals("14", intent.getStringExtra("gameId"));
    }

    @Test
    public void scrollingToTheEndMovesOnToTheNextRanking() throws Exception {
        IndexSelectedFragment fragment = show(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // Page 1 of a ranking is all of it, so the end of the list loads the next ranking.
        scrollToEnd(fragment);
        // 20 is two full rankings of 10; the entry at index 10 is the first of the second ranking,
        // so its rank is 1.
        TestApp.until(() -> fragment.displayItems.size() == 20 && fragment.autoSwitchPending);
        assertEquals(1, fragment.rankingIndex);
        assertEquals(1, fragment.displayItems.get(10).getRank());
        assertEquals(fragment.displayItems.get(10).getGameTitle(), fragment.displayItems.get(10).getGameDetail().getTitle());

        // The third ranking is the last one: after it nothing more loads.
        scrollToEnd(fragment);
        // 28 is 20 plus the 8 entries of the third ranking, after which hasMore is false and no
        // switch is pending.
        TestApp.until(() -> fragment.displayItems.size() == 28 && !fragment.hasMore);
        assertFalse(fragment.autoSwitchPending);
        // A further scroll at the very end loads nothing: the ranking index stays 2, the count
        // stays 28 and loading stays false.
        scrollToEnd(fragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, fragment.rankingIndex);
        assertEquals(28, fragment.displayItems.size());
        assertFalse(fragment.loading);
    }

    @Test
    public void startsOfflineFromTheCachedAnswers() {
        // This online instance exists only to fill the cache that the offline instance reads.
        IndexSelectedFragment online = show(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        TestApp.until(() -> online.adBannerAdapter.getCount() == 2);
        app.api.stop();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity shadow report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        IndexSelectedFragment fragment = show(activity);
        TestApp.until(() -> fragment.adBannerAdapter.getCount() == 2);
        // Offline, only the 10 cached entries of the first ranking appear, each still carrying its
        // cached game detail.
        assertEquals(10, fragment.displayItems.size());
        assertTrue(fragment.displayItems.get(9).getGameDetail() != null);
    }
}
