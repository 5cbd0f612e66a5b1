/*
 * Dispatches view clicks for several screens through one listener whose action code picks the
 * branch and fixes how target and payload are cast. The branches start a game download behind a
 * daily rewarded-ad gate, hide the game-detail guide overlay and remember that, fill the search
 * box, and open a recent game's detail screen. Others open ad or popup links in an external
 * viewer, animate list items before a delayed follow-up, or insert Markdown into the guide editor.
 * Each branch relies on the caller passing the matching target and payload types, and a mismatch
 * fails with ClassCastException at click time.
 */
package com.talsarix.niubi.myapplication.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.talsarix.niubi.myapplication.AdvertiModel.AdvertisementResponse;
import com.talsarix.niubi.myapplication.GameModel.GameApi;
import com.talsarix.niubi.myapplication.GameModel.GameDetail;
import com.talsarix.niubi.myapplication.HomeActivity;
import com.talsarix.niubi.myapplication.HomeToastRunnable;
import com.talsarix.niubi.myapplication.PopupListModel.PopupResponse;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.ThreeModel.RankingGamesResponse;
import com.talsarix.niubi.myapplication.Tool.RecentGameManager;
import com.talsarix.niubi.myapplication.fragment.RecentGameBinder;
import com.talsarix.niubi.myapplication.guide.presentation.ui.GuidePublishActivity;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import ad.DownloadState;
import adapter.AdBannerAdapter;
import adapter.AdapterItemHolder;
import adapter.GameAnimationRunnable;
import adapter.GameViewHolder;
import adapter.PopupHolder;
import adapter.RankingAnimationRunnable;
import callback.ActionCallback;
import dialog.LoadingDialog;
import helper.LogHelper;
import list.ListHolder;
import list.ListItem;
import util.ToastHelper;
import task.DownloadTask;

// Click handler shared by several screens; action selects the behaviour.
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Branch selector. Each value fixes which concrete types target and payload must be, so a
     * caller using code 2 has to pass a SearchActivity and a String.
     */
    public final int action;
    /**
     * Data the branch acts on, such as a GameDetail, a search query, a link-bearing response, a
     * view to animate or a Markdown button label.
     */
    public final Object payload;
    /**
     * Object that owns the views or context the branch uses, such as an activity, adapter, view
     * holder or the guide overlay view.
     */
    public final Object target;

    // Always handles an advertisement click, whatever action is passed.
    public ActivityClickListener(AdBannerAdapter adBannerAdapter, AdvertisementResponse advertisementResponse, int i) {
        this.action = 4;
        this.target = adBannerAdapter;
        this.payload = advertisementResponse;
    }

    /**
     * General form that keeps the caller's action code as given. Nothing here checks that the
     * arguments suit that code.
     */
    public ActivityClickListener(Object obj, Object obj2, int i) {
        this.action = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Object obj = this.target;
                DownloadActivity downloadActivity = (DownloadActivity) obj;
                // Clicks arriving after DownloadActivity has set its destroyed flag are dropped.
                if (!downloadActivity.destroyed) {
                    GameDetail gameDetail = (GameDetail) this.payload;
                    // A null or empty download URL never reaches the ad or download path, and the
                    // toast below is shown instead.
                    if (gameDetail.getDownload_url() != null && !gameDetail.getDownload_url().isEmpty()) {
                        // Action 3 of DownloadDetailTask only makes sure action 4 runs on the main
                        // thread, and action 4 does the actual enqueue. This lets the same task
                        // run right here or be handed to the ad listener.
                        DownloadDetailTask downloadDetailTask = new DownloadDetailTask(downloadActivity, gameDetail, 3);
                        DownloadState downloadState = new DownloadState(downloadActivity);
                        // Once the stored daily count reaches 3, the ad is skipped and the
                        // download starts at once. With a count of 2, or the default 0 when the
                        // key is missing, the rewarded-ad path is taken.
                        if (MMKV.defaultMMKV().decodeInt("dayAdCount", 0) >= 3) {
                            downloadDetailTask.run();
                            break;
                        } else {
                            // The ad object is built only when this DownloadState has none. It
                            // gets the user id as a local extra and a DownloadTask listener that
                            // holds the pending download task.
                            if (downloadState.rewardVideoAd == null) {
                                downloadState.rewardVideoAd = new ATRewardVideoAd(downloadState.activity, "YOUR_PLACEMENT_ID");
                                HashMap extras = androidx.media3.common.util.b.n("user_id", MMKV.defaultMMKV().decodeString("user_id", "null"));
                                downloadState.rewardVideoAd.setLocalExtra(extras);
                                downloadState.rewardVideoAd.setAdListener(new DownloadTask(downloadState, downloadDetailTask, 12));
                            }
                            // The scenario entry is recorded on every attempt, whether the ad is
                            // shown now or must load first.
                            ATRewardVideoAd.entryAdScenario("YOUR_PLACEMENT_ID", "DownloadFile");
                            // A ready ad is shown straight away and marked with adShowing.
                            // Otherwise a loading dialog is put up and load() is started, and this
                            // click does nothing further.
                            if (downloadState.rewardVideoAd.isAdReady()) {
                                downloadState.adShowing = true;
                                downloadState.rewardVideoAd.show(downloadState.activity);
                                break;
                            } else {
                                LoadingDialog.show("广告\n加载中..");
                                downloadState.rewardVideoAd.load();
                                break;
                            }
                        }
                    } else {
                        ToastHelper.show(2000L, "下载链接不可用");
                    }
                }
                break;
            case 1:
                int i = DownloadActivity.DEFAULT_TAB_INDEX;
                ((View) this.target).setVisibility(8);
                ((MMKV) this.payload).encode("has_shown_game_detail_functions_guide", true);
                break;
            case 2:
                // The tapped term replaces the query. The cursor moves to its end, for example
                // position 5 for a five-character term, and focus returns to the input.
                EditText editText = (EditText) ((SearchActivity) this.target).binding.searchInput;
                String str = (String) this.payload;
                editText.setText(str);
                ((EditText) ((SearchActivity) this.target).binding.searchInput).setSelection(str.length());
                ((EditText) ((SearchActivity) this.target).binding.searchInput).requestFocus();
                break;
            case 3:
                RecentGameBinder recentGameBinder = (RecentGameBinder) this.target;
                recentGameBinder.getClass();
                RecentGameManager.RecentGame recentGame = (RecentGameManager.RecentGame) this.payload;
                Log.d("IndexSelectedFragment", "点击最近常玩: " + recentGame.getGameId());
                Fragment fragment = recentGameBinder.fragment;
                // The new DownloadActivity receives only the game id, under the gameId extra.
                Intent intent = new Intent(fragment.getContext(), DownloadActivity.class);
                intent.putExtra("gameId", recentGame.getGameId());
                fragment.startActivity(intent);
                break;
            case 4:
                AdBannerAdapter adBannerAdapter = (AdBannerAdapter) this.target;
                adBannerAdapter.getClass();
                AdvertisementResponse advertisementResponse = (AdvertisementResponse) this.payload;
                Log.d("AdvertisingPagerAdapter", "广告被点击: ID=" + advertisementResponse.getId() + ", Link=" + advertisementResponse.getAdLink());
                // A null or empty link turns the click into a no-op apart from the log line.
                if (advertisementResponse.getAdLink() != null && !advertisementResponse.getAdLink().isEmpty()) {
                    try {
                        // Parsing and startActivity run inside the try, so a failure such as no
                        // app handling the link is logged instead of propagating.
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(advertisementResponse.getAdLink()));
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when
                        // the starting context is not an Activity.
                        intent2.addFlags(268435456);
                        adBannerAdapter.context.startActivity(intent2);
                        Log.d("AdvertisingPagerAdapter", "打开广告链接: " + advertisementResponse.getAdLink());
                        break;
                    } catch (Exception e) {
                        Log.e("AdvertisingPagerAdapter", "打开广告链接失败: " + e.getMessage(), e);
                        break;
                    }
                }
                break;
            case 5:
                AdapterItemHolder adapterItemHolder = (AdapterItemHolder) this.target;
                // -1 means the holder is no longer bound to a position. The size check also
                // rejects a position left stale by a shrinking list, so a tap during an update
                // does nothing.
                int adapterPosition = adapterItemHolder.getAdapterPosition();
                if (adapterPosition != -1 && adapterPosition < adapterItemHolder.adapter.items.size()) {
                    View view2 = (View) this.payload;
                    // The click animation starts first. The follow-up is posted 100 ms later with
                    // the holder, view and position captured now.
                    view2.startAnimation(AnimationUtils.loadAnimation(view2.getContext(), R.anim.item_click_anim));
                    view2.postDelayed(new androidx.media3.common.util.d(adapterItemHolder, view2, adapterPosition, 3), 100L);
                    break;
                }
                break;
            case 6:
                Object obj2 = this.target;
                ActionCallback actionCallback = ((PopupHolder) obj2).callback;
                // Without a callback the popup click is ignored. When present, the callback's
                // target must be the HomeActivity.
                if (actionCallback != null) {
                    int i2 = HomeActivity.DEFAULT_TAB_INDEX;
                    HomeActivity homeActivity = (HomeActivity) actionCallback.target;
                    homeActivity.getClass();
                    PopupResponse popupResponse = (PopupResponse) this.payload;
                    if (popupResponse.getLink() != null && !popupResponse.getLink().isEmpty()) {
                        try {
                            String link = popupResponse.getLink();
                            if (link.startsWith("/")) {
                                link = "https://api.gamehub.example" + link;
                            } else if (!link.startsWith("http://") && !link.startsWith("https://")) {
                                link = "https://" + link;
                            }
                            Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(link));
                            // A null result from resolveActivity means no installed app can open
                            // the link, so a toast runnable is posted instead of starting
                            // anything.
                            if (intent3.resolveActivity(homeActivity.getPackageManager()) != null) {
                                // A finishing or destroyed activity starts nothing and shows no
                                // message.
                                if (!homeActivity.isFinishing() && !homeActivity.isDestroyed()) {
                                    homeActivity.startActivity(intent3);
                                }
                            } else {
                                homeActivity.runOnUiThread(new HomeToastRunnable(homeActivity, 4));
                            }
                        } catch (Exception e2) {
                            Log.e("HomeActivity", "打开链接失败: " + e2.getMessage());
                            homeActivity.runOnUiThread(new HomeToastRunnable(homeActivity, 5));
                        }
                    }
                }
                break;
            case 7:
                // Both game list branches play the same click animation and post their runnable
                // 100 ms later. Action 7 passes a GameApi and action 8 passes a ranking entry.
                GameViewHolder gameViewHolder = (GameViewHolder) this.target;
                Animation animation = AnimationUtils.loadAnimation(gameViewHolder.itemView.getContext(), R.anim.item_click_anim);
                gameViewHolder.itemView.startAnimation(animation);
                gameViewHolder.itemView.postDelayed(new GameAnimationRunnable(gameViewHolder, (GameApi) this.payload, 0), 100L);
                break;
            case 8:
                GameViewHolder gameViewHolder2 = (GameViewHolder) this.target;
                Animation animation2 = AnimationUtils.loadAnimation(gameViewHolder2.itemView.getContext(), R.anim.item_click_anim);
                gameViewHolder2.itemView.startAnimation(animation2);
                gameViewHolder2.itemView.postDelayed(new RankingAnimationRunnable(gameViewHolder2, (RankingGamesResponse.RankingGame) this.payload, 0), 100L);
                break;
            case 9:
                GuidePublishActivity guidePublishActivity = (GuidePublishActivity) this.target;
                // A selection made backwards has its start after its end.
                int selectionStart = Math.min(guidePublishActivity.contentInput.getSelectionStart(), guidePublishActivity.contentInput.getSelectionEnd());
                int selectionEnd = Math.max(guidePublishActivity.contentInput.getSelectionStart(), guidePublishActivity.contentInput.getSelectionEnd());
                // The substring uses the ordered bounds. For text hello world with a backward
                // selection from 5 to 0, it still yields hello.
                String strSubstring = guidePublishActivity.contentInput.getText().toString().substring(selectionStart, selectionEnd);
                String str2 = "";
                // Each toolbar label maps to a Markdown snippet, and a fixed placeholder word
                // stands in when nothing is selected. A label not listed leaves str2 empty, so the
                // replace below only deletes the selection.
                switch (((String) this.payload)) {
                    case "B":
                        // Bold, italic, code block and link pass appendAndBuild a builder already
                        // holding the opening marker, then the text and the closing marker.
                        StringBuilder sb = new StringBuilder("**");
                        if (strSubstring.isEmpty()) {
                            strSubstring = "粗体";
                        }
                        str2 = LogHelper.appendAndBuild(sb, strSubstring, "**");
                        break;
                    case "I":
                        StringBuilder sb2 = new StringBuilder("*");
                        if (strSubstring.isEmpty()) {
                            strSubstring = "斜体";
                        }
                        str2 = LogHelper.appendAndBuild(sb2, strSubstring, "*");
                        break;
                    // Line-start snippets begin with a newline. Selecting item and pressing 1.
                    // puts a newline followed by 1. item in place of the selection.
                    case "1.":
                        str2 = "\n1. " + (strSubstring.isEmpty() ? "列表项" : strSubstring);
                        break;
                    case "Code":
                        StringBuilder sb3 = new StringBuilder("\n```\n");
                        if (strSubstring.isEmpty()) {
                            strSubstring = "代码块";
                        }
                        str2 = LogHelper.appendAndBuild(sb3, strSubstring, "\n```\n");
                        break;
                    case "Link":
                        StringBuilder sb4 = new StringBuilder("[");
                        if (strSubstring.isEmpty()) {
                            strSubstring = "链接文字";
                        }
                        str2 = LogHelper.appendAndBuild(sb4, strSubstring, "](url)");
                        break;
                    case "”":
                        str2 = "\n> " + (strSubstring.isEmpty() ? "引用" : strSubstring);
                        break;
                    case "—":
                        // The rule ignores the selection and replaces it with the bare separator,
                        // so any selected text is removed.
                        str2 = "\n---\n";
                        break;
                    case "•":
                        str2 = "\n- " + (strSubstring.isEmpty() ? "列表项" : strSubstring);
                        break;
                    case "H3":
                        str2 = "\n### " + (strSubstring.isEmpty() ? "标题" : strSubstring);
                        break;
                }
                // Replacing the range in the Editable swaps the selection for the snippet. When
                // start equals end, the snippet is inserted at the cursor.
                guidePublishActivity.contentInput.getText().replace(selectionStart, selectionEnd, str2);
                break;
            default:
                ListHolder listHolder = (ListHolder) this.target;
                listHolder.getClass();
                ((ListItem) this.payload).getAbsoluteAdapterPosition();
                break;
        }
    }
}
