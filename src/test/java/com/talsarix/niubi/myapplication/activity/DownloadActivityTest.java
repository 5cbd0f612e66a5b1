package com.talsarix.niubi.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.talsarix.niubi.myapplication.Tool.RecentGameManager;
import com.talsarix.niubi.myapplication.fragment.GameDescriptionFragment;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.Manifest;
import android.os.Environment;
import org.robolectric.shadows.ShadowStatFs;
import com.arialyy.aria.core.Aria;
import server.ApiServer;

/** The game page against the API stand-in: open a game, preview screenshots, the "more" menu, download. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    private ApiServer api;

    @Before
    public void startServer() throws Exception {
        api = ApiServer.start(0);
        System.setProperty(HttpClientProvider.SERVER_PROPERTY, api.baseUrl());
    }

    @After
    public void stopServer() {
        api.stop();
        System.clearProperty(HttpClientProvider.SERVER_PROPERTY);
        BaseDialog.cleanAll();
    }

    private static DownloadActivity open(String gameId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class);
        if (gameId != null) {
            intent.putExtra("gameId", gameId);
        }
        return Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
    }

    private static DownloadActivity openAndLoad(String gameId) throws Exception {
        DownloadActivity activity = open(gameId);
        waitUntil(() -> activity.gameDetail != null && activity.binding.tagContainer.getChildCount() > 0);
        return activity;
    }

    /** Runs the main looper (and its delayed tasks) until done holds; network replies arrive meanwhile. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private static boolean tipShown(String message) {
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof PopTip && message.equals(String.valueOf(((PopTip) dialog).getMessage()))) {
                return true;
            }
        }
        return false;
    }

    /** Opens the "more" menu and taps the item at index; returns the menu's labels. */
    private static List<CharSequence> chooseFromMoreMenu(DownloadActivity activity, int index) throws Exception {
        List<ListView> lists = new ArrayList<>();
        waitUntil(() -> {
            lists.clear();
            findLists(activity.getWindow().getDecorView(), lists);
            return lists.isEmpty();
        });
        activity.binding.settingsButton.performClick();
        waitUntil(() -> {
            lists.clear();
            findLists(activity.getWindow().getDecorView(), lists);
            return !lists.isEmpty() && lists.get(0).getChildCount() == 3;
        });
        List<CharSequence> labels = null;
        for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
            if (dialog instanceof PopMenu) {
                labels = ((PopMenu) dialog).getMenuList();
            }
        }
        ListView list = lists.get(0);
        list.performItemClick(list.getChildAt(index), index, index);
        return labels;
    }

    private static void findLists(View view, List<ListView> out) {
        if (view instanceof ListView) {
            out.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findLists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void opensGameWithDetailTagsScreenshotsVideoAdAndGuide() throws Exception {
        DownloadActivity activity = openAndLoad("1");
        View guide = activity.findViewById(R.id.guide_game_detail_functions);
        waitUntil(() -> activity.imageLoadTask != null && activity.imageLoadTask.getCount() == 1
                && guide.getVisibility() == View.VISIBLE);

        assertEquals("星穹远征", activity.binding.titleText.getText().toString());
        assertEquals("推荐指数: 4.7", activity.binding.ratingText.getText().toString());
        assertEquals("开发者: 星火工作室", activity.binding.developerText.getText().toString());
        assertEquals("1.8 GB", activity.binding.fileSizeText.getText().toString());
        assertEquals("版本: 2.3.1", activity.binding.versionText.getText().toString());
        assertEquals(3, activity.binding.tagContainer.getChildCount());
        assertEquals(3, activity.binding.screenshotRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.videoPlayer.getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof GameDescriptionFragment);

        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(MMKV.defaultMMKV().decodeBool("has_shown_game_detail_functions_guide", false));
    }

    @Test
    public void gameWithoutVideoHidesThePlayer() throws Exception {
        DownloadActivity activity = openAndLoad("3");
        assertEquals(View.GONE, activity.binding.videoPlayer.getVisibility());
    }

    @Test
    public void secondOpenShowsTheCachedDetailWithoutTheServer() throws Exception {
        openAndLoad("2");
        api.stop();
        DownloadActivity again = open("2");
        assertEquals("赤焰战线", again.binding.titleText.getText().toString());
    }

    @Test
    public void unknownGameSaysItDoesNotExist() throws Exception {
        open("999");
        waitUntil(() -> tipShown("游戏不存在"));
    }

    @Test
    public void missingIdClosesThePageAndEmptyIdOnlyWarns() throws Exception {
        assertTrue(open(null).isFinishing());
        waitUntil(() -> tipShown("游戏ID无效"));
        BaseDialog.cleanAll();
        assertFalse(open("").isFinishing());
        waitUntil(() -> tipShown("游戏ID无效"));
    }

    @Test
    public void tappedScreenshotOpensThePreviewAtIt() throws Exception {
        DownloadActivity activity = openAndLoad("1");
        RecyclerView strip = activity.binding.screenshotRecyclerView;
        waitUntil(() -> strip.getAdapter() != null);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 500);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(3, preview.getStringArrayListExtra("imageUrls").size());
        ImagePreviewActivity previewActivity = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        assertEquals(1, previewActivity.viewPager.getCurrentItem());
        previewActivity.viewPager.setCurrentItem(2, false);
        assertEquals(2, previewActivity.currentPosition);
    }

    @Test
    public void moreMenuAddsAndRemovesTheFavouriteSharesAndOpensDownloads() throws Exception {
        MMKV.defaultMMKV().encode("user_id", "2");
        DownloadActivity activity = openAndLoad("1");

        assertEquals("收藏", chooseFromMoreMenu(activity, 0).get(0).toString());
        waitUntil(() -> tipShown("收藏成功") && activity.ready && activity.errorMessage != null);
        assertEquals("取消收藏", chooseFromMoreMenu(activity, 0).get(0).toString());
        waitUntil(() -> tipShown("已取消收藏") && !activity.ready);

        chooseFromMoreMenu(activity, 1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("星穹远征"));
        chooseFromMoreMenu(activity, 2);
        assertEquals("com.talsarix.niubi.myapplication.Download.DownloadManagerActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouriteNeedsALogin() throws Exception {
        DownloadActivity activity = openAndLoad("1");
        chooseFromMoreMenu(activity, 0);
        waitUntil(() -> tipShown("请先登录"));
    }

    @Test
    public void downloadAfterTheRewardAdIsRecordedAndCounted() throws Exception {
        // Aria checks the free space of the folder and the storage permission.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadActivity activity = openAndLoad("1");
        activity.binding.infoLayout.performClick();
        TextView label = activity.binding.loadingText;
        waitUntil(() -> label.getText().toString().equals("已加入下载（累计下载 186001 次）"));
        assertEquals("1", RecentGameManager.getInstance().getRecentGames().get(0).getGameId());
        // Aria is one object for the whole run: the task would outlive this test.
        Aria.download(this).removeAllTask(true);
        waitUntil(() -> Aria.download(this).getTaskList() == null);
    }

    @Test
    public void afterThreeAdsADayTheDownloadStartsWithoutAnAd() throws Exception {
        MMKV.defaultMMKV().encode("dayAdCount", 3);
        DownloadActivity activity = openAndLoad("1");
        activity.binding.infoLayout.performClick();
        assertEquals("1", RecentGameManager.getInstance().getRecentGames().get(0).getGameId());
    }
}
