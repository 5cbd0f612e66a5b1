/*
 * Tests the game detail page with the TestApp rule's server. It covers the loaded fields, tags,
 * screenshots, video and first-time guide, the cached detail, bad or missing ids, the screenshot
 * preview, the "more" menu actions and downloading with or without a reward ad. open() builds the
 * page from an intent; openAndLoad() also waits for the asynchronous detail load.
 */
package com.talsarix.niubi.myapplication.activity;

import static com.talsarix.niubi.myapplication.TestApp.menu;
import static com.talsarix.niubi.myapplication.TestApp.tip;
import static com.talsarix.niubi.myapplication.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.TestApp;
import com.talsarix.niubi.myapplication.Tool.RecentGameManager;
import com.talsarix.niubi.myapplication.fragment.GameDescriptionFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game page against the API stand-in: open a game, preview screenshots, the "more" menu, download. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * A null id leaves the extra out entirely, which the page treats differently from an empty
     * string.
     */
    private static DownloadActivity open(String gameId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class);
        if (gameId != null) {
            intent.putExtra("gameId", gameId);
        }
        return Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
    }

    private static DownloadActivity openAndLoad(String gameId) {
        DownloadActivity activity = open(gameId);
        // Waits for both the detail object and at least one tag view, because the tags are added
        // after the detail arrives.
        until(() -> activity.gameDetail != null && activity.binding.tagContainer.getChildCount() > 0);
        return activity;
    }

    @Test
    public void opensGameWithDetailTagsScreenshotsVideoAdAndGuide() {
        DownloadActivity activity = openAndLoad("1");
        View guide = activity.findViewById(R.id.guide_game_detail_functions);
        // The guide shows only after the page has loaded, so it is part of the wait.
        until(() -> activity.imageLoadTask != null && activity.imageLoadTask.getCount() == 1
                && guide.getVisibility() == View.VISIBLE);

        assertEquals("星穹远征", activity.binding.titleText.getText().toString());
        assertEquals("推荐指数: 4.7", activity.binding.ratingText.getText().toString());
        assertEquals("开发者: 星火工作室", activity.binding.developerText.getText().toString());
        assertEquals("1.8 GB", activity.binding.fileSizeText.getText().toString());
        assertEquals("版本: 2.3.1", activity.binding.versionText.getText().toString());
        // Game 1 has three tags and three screenshots on the server.
        assertEquals(3, activity.binding.tagContainer.getChildCount());
        assertEquals(3, activity.binding.screenshotRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.videoPlayer.getVisibility());
        // The description is shown in a GameDescriptionFragment placed in fragment_container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof GameDescriptionFragment);

        // Tapping the guide hides it and stores a flag that keeps it from showing again.
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(MMKV.defaultMMKV().decodeBool("has_shown_game_detail_functions_guide", false));
    }

    @Test
    public void gameWithoutVideoHidesThePlayer() {
        // Game 3 has no video on the server, so the player is hidden.
        assertEquals(View.GONE, openAndLoad("3").binding.videoPlayer.getVisibility());
    }

    @Test
    public void secondOpenShowsTheCachedDetailWithoutTheServer() {
        openAndLoad("2");
        app.api.stop();
        // No wait here: with the server stopped the title must already be on screen right after
        // setup, so it was taken from the cache written by the first open.
        assertEquals("赤焰战线", open("2").binding.titleText.getText().toString());
    }

    @Test
    public void unknownGameSaysItDoesNotExist() {
        // No game with id 999 exists on the server.
        open("999");
        until(() -> tip("游戏不存在"));
    }

    @Test
    public void missingIdClosesThePageAndEmptyIdOnlyWarns() {
        // A missing id finishes the page during setup.
        assertTrue(open(null).isFinishing());
        until(() -> tip("游戏ID无效"));
        // Clears the dialog from the first tip so the second wait cannot pass on it.
        BaseDialog.cleanAll();
        // An empty id only shows the warning; the page stays open.
        assertFalse(open("").isFinishing());
        until(() -> tip("游戏ID无效"));
    }

    @Test
    public void tappedScreenshotOpensThePreviewAtIt() {
        DownloadActivity activity = openAndLoad("1");
        until(() -> activity.binding.screenshotRecyclerView.getAdapter() != null);
        // Taps the second screenshot, at index 1.
        TestApp.row(activity.binding.screenshotRecyclerView, 1).itemView.performClick();

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives all three screenshot URLs, not just the tapped one.
        assertEquals(3, preview.getStringArrayListExtra("imageUrls").size());
        ImagePreviewActivity previewActivity = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        // The preview opens at the tapped index.
        assertEquals(1, previewActivity.viewPager.getCurrentItem());
        previewActivity.viewPager.setCurrentItem(2, false);
        // currentPosition follows page changes made after opening.
        assertEquals(2, previewActivity.currentPosition);
    }

    @Test
    public void moreMenuAddsAndRemovesTheFavouriteSharesAndOpensDownloads() {
        TestApp.login("demo@gamehub.example", "demo123456");
        DownloadActivity activity = openAndLoad("1");

        // Adding the favourite sets ready and a non-null errorMessage; removing it clears ready
        // again.
        menu(activity.binding.settingsButton, "收藏");
        until(() -> tip("收藏成功") && activity.ready && activity.errorMessage != null);
        menu(activity.binding.settingsButton, "取消收藏");
        until(() -> tip("已取消收藏") && !activity.ready);

        menu(activity.binding.settingsButton, "分享");
        // Sharing goes through a chooser, so the actual share intent is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("星穹远征"));
        menu(activity.binding.settingsButton, "下载页");
        // The download manager is matched by class-name string rather than a class reference.
        assertEquals("com.talsarix.niubi.myapplication.Download.DownloadManagerActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouriteNeedsALogin() {
        // No login before this, so the favourite action asks the user to sign in.
        menu(openAndLoad("1").binding.settingsButton, "收藏");
        until(() -> tip("请先登录"));
    }

    @Test
    public void downloadAfterTheRewardAdIsRecordedAndCounted() {
        app.downloads();
        DownloadActivity activity = openAndLoad("1");
        activity.binding.infoLayout.performClick();
        // The label includes the server's download total after this download is recorded.
        until(() -> activity.binding.loadingText.getText().toString().equals("已加入下载（累计下载 186001 次）"));
        // The downloaded game is at the head of the recent-games list.
        assertEquals("1", RecentGameManager.getInstance().getRecentGames().get(0).getGameId());
    }

    @Test
    public void afterThreeAdsADayTheDownloadStartsWithoutAnAd() {
        app.downloads();
        // With today's ad count already at 3, no ad is shown.
        MMKV.defaultMMKV().encode("dayAdCount", 3);
        openAndLoad("1").binding.infoLayout.performClick();
        // The recent-games entry is checked without waiting, so it is recorded in the click
        // itself.
        assertEquals("1", RecentGameManager.getInstance().getRecentGames().get(0).getGameId());
    }
}
