/*
 * Runs one of many UI and network-callback actions chosen by taskId, casting the untyped target
 * and payload to the types that case expects. Ids 14 and 15 build bottom dialogs on HomeActivity,
 * guarded by activity flags. Ids 16 to 25 load and render game tags, ads and details for
 * DownloadActivity. Ids 26 to 28 and the default handle login, favorites and verification-code
 * results. Cases chain: 17 enqueues a tag request, 23 clears the tag container and posts case 16
 * through runOnUiThread, and 25 submits an ActivityHolder to the activity's TaskExecutor.
 */
package app.runner;

import dialog.LoadingDialog;
import dialog.ToastMessage;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.AdvertiModel.AdvertisementListResponse;
import com.talsarix.niubi.myapplication.CloseClickListener;
import com.talsarix.niubi.myapplication.DialogDismissListener;
import com.talsarix.niubi.myapplication.GameModel.Game;
import com.talsarix.niubi.myapplication.GameModel.GameDetail;
import com.talsarix.niubi.myapplication.GameModel.GameTag;
import com.talsarix.niubi.myapplication.GameModel.GameTagResponse;
import com.talsarix.niubi.myapplication.HomeActivity;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.TaskExecutor;
import com.talsarix.niubi.myapplication.UpDateModel.VersionResponse;
import com.talsarix.niubi.myapplication.UpdateClickListener;
import com.talsarix.niubi.myapplication.UserModel.FavoriteListResponse;
import com.talsarix.niubi.myapplication.UserModel.UserFavorite;
import com.talsarix.niubi.myapplication.activity.DownloadActivity;
import com.talsarix.niubi.myapplication.activity.DownloadActivityTask;
import com.talsarix.niubi.myapplication.activity.DownloadResponseCallback;
import com.talsarix.niubi.myapplication.activity.FavoritesErrorCallback;
import com.talsarix.niubi.myapplication.activity.LoginActivity;
import com.talsarix.niubi.myapplication.activity.LoginCallback;
import com.talsarix.niubi.myapplication.activity.MyFavoritesActivity;
import com.talsarix.niubi.myapplication.activity.RegisterActivity;
import com.talsarix.niubi.myapplication.activity.VerifyCodeCallback;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import adapter.AdBannerAdapter;
import adapter.DialogListAdapter;
import callback.ActivityHolder;
import common.StringHelper;
import app.support.DispatchWrapper;
import favorites.GameDetailCallback;
import handler.ListItemHandler;
import util.ToastHelper;
import popup.AppDialog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The id alone decides how target and payload are read, so a caller must pair each id with exactly
 * the types its case casts to; a mismatch throws ClassCastException inside run. Note the
 * constructor order is target, payload, then id.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Fixed at construction; run copies all three into locals and never writes them back.
     */
    public final int taskId;
    public final Object target;
    public final Object payload;

    public TaskRunnable(Object target, Object payload, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        int i = this.taskId;
        Object obj = this.payload;
        Object obj2 = this.target;
        // Ids 14 through 28 have their own cases; every other id, including any below 14, falls to
        // default and is treated as a verification-code failure.
        switch (i) {
            case 14: {
                // Case 14 expects a VersionDialogHolder target and a VersionResponse payload.
                com.talsarix.niubi.myapplication.VersionDialogHolder versionDialogHolder = (com.talsarix.niubi.myapplication.VersionDialogHolder) obj2;
                VersionResponse versionInfo = (VersionResponse) obj;

                HomeActivity activity = versionDialogHolder.activity;
                // 检查Activity是否已销毁或是否已经在显示弹窗
                if (activity.isFinishing() || activity.isDestroyed() || activity.isUpdateDialogShowing) {
                    return; // 避免重复显示或在已销毁的Activity中显示
                }

                // 再次检查Activity状态
                if (activity.isFinishing() || activity.isDestroyed()) {
                    Log.d("HomeActivity", "Activity已销毁，跳过更新弹窗显示");
                    return;
                }

                // 设置弹窗已显示标志
                activity.isUpdateDialogShowing = true;

                try {
                    // 创建底部弹窗
                    AppDialog dialog = new AppDialog(activity);
                    dialog.setContentView(R.layout.dialog_bottom_update);

                    // Neither back press nor an outside touch dismisses this dialog; its buttons
                    // are the way out.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);

                    // 获取弹窗视图
                    TextView titleText = dialog.findViewById(R.id.text_title);
                    TextView contentText = dialog.findViewById(R.id.text_update_content);
                    ImageButton closeButton = dialog.findViewById(R.id.button_close);
                    MaterialButton updateButton = dialog.findViewById(R.id.button_update_now);

                    // The close button may be missing, but the other three views are required; if
                    // one is absent the dialog is abandoned unshown.
                    if (titleText == null || contentText == null || updateButton == null) {
                        Log.e("HomeActivity", "更新弹窗布局加载失败");
                        activity.isUpdateDialogShowing = false;
                        return;
                    }

                    // 设置标题
                    titleText.setText("发现新版本 v" + versionInfo.getVersion());

                    // 设置更新内容
                    String updateContent = versionInfo.getUpdate_content();
                    // A null or empty update text falls back to a fixed three-item list.
                    if (updateContent == null || updateContent.isEmpty()) {
                        updateContent = "1. 修复已知问题\n2. 优化用户体验\n3. 提升应用性能";
                    }
                    contentText.setText(updateContent);

                    // 设置强制更新状态
                    boolean isForced = versionInfo.isIs_forced();
                    // Forced when update_type equals "required" or is_forced is true. For example,
                    // type "optional" with is_forced false keeps the close button visible. The
                    // constant-first equals tolerates a null type. Both branches set the same
                    // button text.
                    if ("required".equals(versionInfo.getUpdate_type()) || isForced) {
                        // 强制更新，不显示关闭按钮
                        updateButton.setText("立即更新");
                        if (closeButton != null) {
                            closeButton.setVisibility(View.GONE);
                        }
                    } else {
                        updateButton.setText("立即更新");
                        if (closeButton != null) {
                            closeButton.setVisibility(View.VISIBLE);
                        }
                    }

                    // 设置更新按钮点击事件
                    updateButton.setOnClickListener(new UpdateClickListener(activity, versionInfo, isForced, dialog));

                    // 关闭按钮点击事件
                    if (closeButton != null && closeButton.getVisibility() == View.VISIBLE) {
                        closeButton.setOnClickListener(new CloseClickListener(dialog, 0));
                    }

                    // 设置弹窗消失监听器
                    dialog.setOnDismissListener(new DialogDismissListener(activity, 0));

                    // 显示弹窗
                    dialog.show();

                    // 设置窗口动画
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setWindowAnimations(R.style.DialogBottomAnimation);
                    }

                } catch (Exception e) {
                    androidx.media3.common.util.b.u(e, new StringBuilder("显示更新弹窗异常: "), "HomeActivity");
                    activity.isUpdateDialogShowing = false;
                }
                return;
            }

            case 15: {
                // Case 15 expects a ListDialogHolder target and an ArrayList payload of list rows.
                com.talsarix.niubi.myapplication.ListDialogHolder listDialogHolder = (com.talsarix.niubi.myapplication.ListDialogHolder) obj2;
                ArrayList queryList = (ArrayList) obj;

                HomeActivity activity2 = listDialogHolder.activity;
                // 检查Activity是否已销毁或是否已经在显示弹窗
                if (activity2.isFinishing() || activity2.isDestroyed() || activity2.isListDialogShowing || queryList.isEmpty()) {
                    return; // 避免重复显示或在已销毁的Activity中显示，或没有数据时不显示
                }

                // 再次检查Activity状态
                if (activity2.isFinishing() || activity2.isDestroyed()) {
                    Log.d("HomeActivity", "Activity已销毁，跳过弹窗显示");
                    return;
                }

                // 设置弹窗已显示标志
                activity2.isListDialogShowing = true;

                try {
                    // 创建底部弹窗
                    AppDialog dialog = new AppDialog(activity2);
                    dialog.setContentView(R.layout.dialog_bottom_list);

                    // 获取弹窗视图
                    RecyclerView rvDialogLists = dialog.findViewById(R.id.rv_dialog_lists);
                    ImageButton buttonClose = dialog.findViewById(R.id.button_close);

                    // Both views are required here, unlike case 14, where the close button is
                    // optional.
                    if (rvDialogLists == null || buttonClose == null) {
                        Log.e("HomeActivity", "列表弹窗布局加载失败");
                        activity2.isListDialogShowing = false;
                        return;
                    }

                    // 设置RecyclerView
                    rvDialogLists.setLayoutManager(new LinearLayoutManager(activity2));
                    ListItemHandler itemHandler = new ListItemHandler(activity2, 17);
                    DialogListAdapter listAdapter = new DialogListAdapter();
                    // The adapter holds the caller's list reference itself, so later changes to
                    // that list are seen by the adapter.
                    listAdapter.items = queryList;
                    listAdapter.listener = itemHandler;
                    rvDialogLists.setAdapter(listAdapter);

                    // 设置按钮点击事件
                    buttonClose.setOnClickListener(new CloseClickListener(dialog, 1));

                    // 设置弹窗为可取消
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);

                    // 设置弹窗消失监听器
                    dialog.setOnDismissListener(new DialogDismissListener(activity2, 1));

                    // 显示弹窗
                    dialog.show();

                    // 设置弹窗窗口动画
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setWindowAnimations(R.style.DialogBottomAnimation);
                    }

                } catch (Exception e) {
                    androidx.media3.common.util.b.u(e, new StringBuilder("显示列表弹窗异常: "), "HomeActivity");
                    activity2.isListDialogShowing = false;
                }
                return;
            }

            case 16: {
                // Case 16 expects DownloadActivity and a tag list. Case 23 posts it through
                // runOnUiThread after clearing and configuring the container.
                DownloadActivity downloadActivity = (DownloadActivity) obj2;
                List<GameTag> tags = (List<GameTag>) obj;

                if (downloadActivity.destroyed) return;

                LayoutInflater inflater = LayoutInflater.from(downloadActivity);
                // Each tag is built and added on its own. A failure on one is logged with its name
                // and the remaining tags are still added.
                for (GameTag tag2 : tags) {
                    try {
                        MaterialCardView tagView = downloadActivity.createTagView(tag2);
                        downloadActivity.binding.tagContainer.addView(tagView);
                    } catch (Exception e) {
                        Log.e("DownloadActivity", "创建标签失败: " + tag2.getName(), e);
                    }
                }
                return;
            }

            case 17: {
                // Case 17 expects DownloadActivity and a game id. It only starts the request; the
                // response goes to a DownloadResponseCallback built with 1.
                DownloadActivity downloadActivity2 = (DownloadActivity) obj2;
                String gameId2 = (String) obj;

                if (!downloadActivity2.destroyed) {
                    // An empty id is logged and no request is made.
                    if (gameId2.isEmpty()) {
                        Log.e("DownloadActivity", "游戏ID为空，无法加载标签");
                        return;
                    }

                    // Joins the games base path, the id and "/tags"; for example, id 42 ends in
                    // "/games/42/tags".
                    String url = StringHelper.concat("https://api.games.example/api/v1/games/", gameId2, "/tags");
                    Log.d("DownloadActivity", "加载标签URL: " + url);

                    Request request = new Request.Builder()
                            .url(url)
                            .get()
                            .build();

                    // enqueue returns at once and the callback runs later, so the destroyed check
                    // above does not cover the response.
                    downloadActivity2.httpClient.newCall(request).enqueue(new DownloadResponseCallback(downloadActivity2, 1));
                }
                return;
            }

            case 18: {
                // Case 18 takes its activity from a DownloadResponseCallback target and applies an
                // AdvertisementListResponse.
                DownloadActivity downloadActivity3 = ((DownloadResponseCallback) obj2).activity;
                AdvertisementListResponse adResponse = (AdvertisementListResponse) obj;

                // imageLoadTask is cast to AdBannerAdapter, so it must hold that adapter type
                // whenever it is non-null; a null field skips the update.
                if (!downloadActivity3.destroyed && downloadActivity3.imageLoadTask != null) {
                    AdBannerAdapter adBannerAdapter = (AdBannerAdapter) downloadActivity3.imageLoadTask;
                    adBannerAdapter.setData(adResponse.getData());
                    Log.d("DownloadActivity", "广告数据更新完成，数量: " + adResponse.getData().size());
                }
                return;
            }

            case 19:
                // Cases 19, 21 and 22 report detail-fetch failures on the DownloadActivity held by
                // an ActivityHolder, and do nothing once it is destroyed. Case 19 receives the raw
                // Response.
                if (!((DownloadActivity) ((ActivityHolder) obj2).owner).destroyed) {
                    Response response = (Response) obj;
                    Log.e("DownloadActivity", "获取游戏详情响应码: " + response.code());
                    // Only 404 gets the "not found" text; any other code, such as 500, gets the
                    // generic message. Both toasts last 2000 ms.
                    if (response.code() == 404) {
                        String string = "游戏不存在";
                        ToastHelper.show(2000L, string);
                    } else {
                        String string = "获取游戏详情失败";
                        ToastHelper.show(2000L, string);
                    }
                }
                return;

            case 20: {
                // Case 20 renders a loaded GameDetail on the ActivityHolder's DownloadActivity.
                DownloadActivity downloadActivity4 = (DownloadActivity) ((ActivityHolder) obj2).owner;
                final GameDetail game = (GameDetail) obj;
                if (downloadActivity4.destroyed) return;

                // 记录UI渲染开始时间
                downloadActivity4.renderStartTime = System.currentTimeMillis();
                Log.d("DownloadActivity", "开始记录UI渲染时间");

                downloadActivity4.bindGameDetail(game);
                downloadActivity4.selectTab(0);
                // Rechecked because bindGameDetail and selectTab ran in between. The
                // DownloadActivityTask is posted with a 300 ms delay only while the activity is
                // alive, but the performance report is logged either way.
                if (!downloadActivity4.destroyed) {
                    Log.d("DownloadActivity", "内容加载完成");
                    downloadActivity4.handler.postDelayed(new DownloadActivityTask(downloadActivity4, 0), 300);
                }
                downloadActivity4.logPerformanceReport();
                return;
            }
            case 21:
                if (!((DownloadActivity) ((ActivityHolder) obj2).owner).destroyed) {
                    // Case 21's payload is a message string appended to the toast text.
                    String str = (String) obj;
                    ToastMessage toast = ToastMessage.make("获取游戏详情失败: " + str);
                    toast.prepare();
                    toast.showFor(2000L);
                }
                return;
            case 22:
                if (!((DownloadActivity) ((ActivityHolder) obj2).owner).destroyed) {
                    // Case 22 logs the IOException message but shows a toast without it.
                    IOException e2 = (IOException) obj;
                    StringBuilder sb = new StringBuilder("获取游戏详情失败: ");
                    sb.append(e2.getMessage());
                    Log.e("DownloadActivity", sb.toString());
                    ToastMessage toast2 = ToastMessage.make("获取游戏详情失败");
                    toast2.prepare();
                    toast2.showFor(2000L);
                }
                return;

            case 23: {
                // Case 23 handles a tag response for the callback's activity.
                DownloadResponseCallback downloadResponseCallback = (DownloadResponseCallback) obj2;
                DownloadActivity downloadActivity5 = downloadResponseCallback.activity;
                GameTagResponse tagsResponse = (GameTagResponse) obj;

                // 检查Activity是否已销毁
                if (downloadActivity5.destroyed) return;

                List<GameTag> tags2 = tagsResponse.getData();

                if (!downloadActivity5.destroyed) {
                    FlexboxLayout tagLayout = downloadActivity5.binding.tagContainer;
                    // Null or empty tag data leaves the existing tags untouched. Otherwise the
                    // container is cleared first so that a repeated load does not duplicate tags,
                    // and only non-empty lists are posted to case 16.
                    if (tags2 != null && !tags2.isEmpty()) {
                        downloadActivity5.binding.tagContainer.removeAllViews();

                        downloadActivity5.binding.tagContainer.setFlexWrap(1); // FlexWrap.WRAP
                        downloadActivity5.binding.tagContainer.setFlexDirection(0); // FlexDirection.ROW
                        downloadActivity5.binding.tagContainer.setAlignItems(0); // AlignItems.FLEX_START
                        downloadActivity5.binding.tagContainer.setAlignContent(0); // AlignContent.FLEX_START

                        // 在主线程中批量添加所有标签
                        downloadActivity5.runOnUiThread(new TaskRunnable(downloadActivity5, tags2, 16));
                    }
                }
                return;
            }
            case 24: {
                DownloadResponseCallback downloadResponseCallback2 = (DownloadResponseCallback) obj2;
                // Case 24 toasts the given string and resets ready and errorMessage, with no
                // destroyed check.
                String responseBody3 = (String) obj;

                ToastMessage toast3 = ToastMessage.make(responseBody3);
                toast3.show();

                DownloadActivity downloadActivity6 = downloadResponseCallback2.activity;
                downloadActivity6.ready = false;
                downloadActivity6.errorMessage = null;
                return;
            }

            case 25: {
                // Case 25 toasts the message, then submits an ActivityHolder built from the
                // activity's gameId, a new callback built with 2, and id 19.
                DownloadResponseCallback downloadResponseCallback3 = (DownloadResponseCallback) obj2;
                String responseBody1 = (String) obj;

                ToastMessage toast4 = ToastMessage.make(responseBody1);
                toast4.show();

                DownloadActivity downloadActivity7 = downloadResponseCallback3.activity;
                String gameId3 = downloadActivity7.gameId;
                TaskExecutor taskExecutor = downloadActivity7.taskExecutor;
                // With a null taskExecutor, only the toast happens.
                if (taskExecutor != null) {
                    DownloadResponseCallback callback6 = new DownloadResponseCallback(downloadActivity7, 2);
                    taskExecutor.execute(new ActivityHolder(gameId3, callback6, 19));
                }
                return;
            }

            case 26: {
                // Case 26 restores the login button's text and enabled state, then toasts and logs
                // the IOException.
                LoginCallback loginCallback = (LoginCallback) obj2;
                IOException e3 = (IOException) obj;

                MediaType mediaType2 = LoginActivity.MEDIA_TYPE;
                LoginActivity loginActivity = loginCallback.activity;
                loginActivity.setLoginButtonState("登录", true);
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(loginActivity, "网络请求失败: " + e3.getMessage(), 0).show();
                Log.e("LoginActivity", "网络请求失败", e3);
                return;
            }

            case 27: {
                // Case 27 maps a FavoriteListResponse onto MyFavoritesActivity. The loading dialog
                // is hidden first, so it closes even when the data is null.
                DispatchWrapper dispatchWrapper = (DispatchWrapper) obj2;

                // 隐藏加载提示
                LoadingDialog.hide();

                FavoriteListResponse favoritesResponse = (FavoriteListResponse) obj;
                MyFavoritesActivity myFavoritesActivity = (MyFavoritesActivity) dispatchWrapper.target;

                // A null response or null data goes to the else branch, which shows an empty list.
                if (favoritesResponse != null && favoritesResponse.getData() != null) {

                    ArrayList gameList = new ArrayList();
                    List<UserFavorite> favorites = favoritesResponse.getData();

                    // Each favorite becomes one Game: the id and title are copied, the price goes
                    // into the description field, the image and recommendation are empty, and the
                    // tag text is fixed.
                    for (UserFavorite favorite : favorites) {
                        Game game2 = new Game();
                        game2.setId(favorite.getGame_id());
                        game2.setGame_name(favorite.getGame_title());
                        game2.setGame_image_url("");
                        game2.setGame_jieshao(favorite.getGame_price());
                        game2.setGame_tuijian("");
                        game2.setGame_tuijian_text("已收藏");
                        gameList.add(game2);
                    }

                    myFavoritesActivity.adapter.setData(gameList);
                    List<UserFavorite> data3 = favoritesResponse.getData();
                    // An empty favorites list sets an empty adapter list and sends no requests.
                    if (data3.isEmpty()) {
                        myFavoritesActivity.adapter.setData(new ArrayList()); // 空列表
                    } else {
                        // 注意：这里只传递了部分游戏信息，后续会通过游戏 API 获取完整信息

                        ArrayList<Game> allGames = new ArrayList<>();
                        // This second list carries only id and name. Its Game instances are the
                        // ones handed to the per-game callbacks.
                        for (UserFavorite favorite5 : data3) {
                            Game game3 = new Game();
                            game3.setId(favorite5.getGame_id()); // 设置游戏 ID
                            game3.setGame_name(favorite5.getGame_title());
                            allGames.add(game3);
                        }

                        // 先显示基本列表，这样用户可以快速看到收藏的游戏
                        myFavoritesActivity.adapter.setData(allGames);

                        // 为每个游戏单独加载详细信息
                        for (int k = 0; k < allGames.size(); k++) {
                            final int index = k;
                            Game game5 = (Game) allGames.get(index);
                            String gameId = game5.getId(); // 从 Game 对象获取 ID
                            final Game gameForCallback = game5;
                            GameDetailCallback detailCallback = new GameDetailCallback(myFavoritesActivity, gameForCallback, index);

                            String url = androidx.compose.material3.c.A("https://api.games.example/api/v1/games/", gameId);
                            Request request = new Request.Builder().url(url).get().build();
                            // Requests are neither awaited nor cancelled here; each one completes
                            // through the ActivityHolder passed to enqueue.
                            myFavoritesActivity.httpClient.newCall(request).enqueue(new ActivityHolder(23, myFavoritesActivity, false, detailCallback));
                        }
                    }
                } else {
                    // 如果没有数据，显示空状态
                    myFavoritesActivity.adapter.setData(new ArrayList());
                }
                return;
            }
            case 28: {
                // Case 28 toasts the IOException message in the callback's context for the short
                // duration.
                FavoritesErrorCallback favoritesErrorCallback = (FavoritesErrorCallback) obj2;
                IOException e4 = (IOException) obj;
                StringBuilder sb2 = new StringBuilder("网络请求失败: ");
                sb2.append(e4.getMessage());
                Toast.makeText(favoritesErrorCallback.context, sb2.toString(), 0).show();
                return;
            }
            default: {
                // Default reads the pair as VerifyCodeCallback and IOException. It clears
                // sendingCode and re-enables the send button before choosing a message.
                final VerifyCodeCallback verifyCodeCallback = (VerifyCodeCallback) obj2;
                MediaType mediaType3 = RegisterActivity.MEDIA_TYPE_JSON;
                final RegisterActivity activity3 = verifyCodeCallback.activity;
                activity3.sendingCode = false;
                activity3.setSendCodeState("获取验证码", true);
                final IOException e = (IOException) obj;
                String msg;
                // A timeout gets its own text and any other non-null exception gets the generic
                // network text. A null payload gets the plain failure text and is logged with no
                // throwable.
                if (e instanceof SocketTimeoutException) {
                    msg = "网络连接超时，请检查网络后重试";
                } else if (e != null) {
                    msg = "网络连接错误，请检查网络后重试";
                } else {
                    msg = "验证码发送失败";
                }
                // A long toast is used here, unlike the short ones in cases 26 and 28.
                Toast.makeText(activity3, msg, Toast.LENGTH_LONG).show();
                Log.e("RegisterActivity", "验证码发送失败", e);
                return;
            }
        }
    }
}
