/*
 * Applies one UI or state follow-up, mostly after a failed request, to an activity, fragment,
 * callback or response held in target. A caller builds the task with a target and a kind, and
 * run() casts the target to the type that kind expects, then updates views, toasts, flags or
 * navigation. Most branches touch Android views, so the task has to run on the thread that owns
 * them. Several branches first check that the screen is still alive (destroyed, isAdded, context
 * or binding) and otherwise do nothing.
 */
package compat;


import util.ToastHelper;

import binding.FragmentHolder;
import binding.FragmentIndexBinding;



import dialog.LoadingDialog;
import dialog.ToastMessage;

import callback.ActivityHolder;

import skeleton.SkeletonScreen;

import status.StatusBinding;

import viewholder.ViewHolderBase;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.HomeModel.RankingConfigResponse;
import com.talsarix.niubi.myapplication.activity.AvatarActivity;
import com.talsarix.niubi.myapplication.activity.DispatchClickListener;
import com.talsarix.niubi.myapplication.activity.DownloadActivity;
import com.talsarix.niubi.myapplication.activity.DownloadCountCallback;
import com.talsarix.niubi.myapplication.activity.LoginActivity;
import com.talsarix.niubi.myapplication.activity.PrivacyPolicyActivity;
import com.talsarix.niubi.myapplication.activity.PrivacyPolicyCallback;
import com.talsarix.niubi.myapplication.activity.RegisterActivity;
import com.talsarix.niubi.myapplication.fragment.CarouselMessageTask;
import com.talsarix.niubi.myapplication.fragment.CarouselRequestCallback;
import com.talsarix.niubi.myapplication.fragment.CommentFragment;
import com.talsarix.niubi.myapplication.fragment.ConfigCallback;
import com.talsarix.niubi.myapplication.fragment.GameDetailPrefetcher;
import com.talsarix.niubi.myapplication.fragment.IndexMyFragment;
import com.talsarix.niubi.myapplication.fragment.IndexSelectedFragment;
import com.talsarix.niubi.myapplication.fragment.IpInfoFragment;
import com.talsarix.niubi.myapplication.fragment.IpLookupCallback;
import com.talsarix.niubi.myapplication.fragment.ItemInfoBinding;
import com.talsarix.niubi.myapplication.fragment.NetworkDiagnosisFragment;
import com.talsarix.niubi.myapplication.fragment.RankingFragment;
import com.talsarix.niubi.myapplication.fragment.RankingRequestCallback;
import com.talsarix.niubi.myapplication.fragment.RankingScrollListener;
import com.talsarix.niubi.myapplication.fragment.RetryLoader;
import com.talsarix.niubi.myapplication.fragment.SubmitCallback;
import com.tencent.mmkv.MMKV;

import okhttp3.MediaType;
import okhttp3.Response;

// Runs one of several deferred actions on the target, chosen by kind.
public final class DeferredActionTask implements Runnable {
    /**
     * Selects the branch in run(): 13 to 28 each have their own case, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Must match the runtime type that kind expects; for example, kind 15 needs a
     * DownloadCountCallback, and a mismatch throws ClassCastException in run().
     */
    public final Object target;

    public DeferredActionTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 13:
                // Dismisses the loading dialog before showing the save-failure toast; a null
                // exception message still concatenates, giving "保存失败: null".
                Exception exc = (Exception) obj;
                MediaType mediaType = AvatarActivity.MEDIA_TYPE;
                LoadingDialog.dismiss();
                ToastMessage create = ToastMessage.create("保存失败: " + exc.getMessage());
                create.show();
                create.setDuration(2000L);
                return;
            case 14:
                DownloadActivity downloadActivity = (DownloadActivity) ((ActivityHolder) obj).owner;
                // Skips the toast once the activity is destroyed, so a late result does nothing.
                if (!downloadActivity.destroyed) {
                    ToastHelper.show(2000L, "解析游戏详情失败");
                    return;
                }
                return;
            case 15:
                DownloadActivity downloadActivity2 = ((DownloadCountCallback) obj).activity;
                if (!downloadActivity2.destroyed) {
                    TextView textView = downloadActivity2.binding.loadingText;
                    // With downloads = 5 the text reads "已加入下载（累计下载 5 次）".
                    textView.setText("已加入下载（累计下载 " + ((DownloadCountCallback) obj).downloads + " 次）");
                    return;
                }
                return;
            case 16:
                // Hides the progress bar, shows a short network-failure toast and replaces the
                // content with a retry hint.
                PrivacyPolicyActivity privacyPolicyActivity = ((PrivacyPolicyCallback) obj).activity;
                ((ProgressBar) privacyPolicyActivity.binding.progressBar).setVisibility(8);
                Toast.makeText(privacyPolicyActivity, "网络连接失败", 0).show();
                ((TextView) privacyPolicyActivity.binding.contentText)
                        .setText("加载失败\n无法加载隐私政策内容\n请检查网络连接后重试");
                return;
            case 17:
                RegisterActivity registerActivity = (RegisterActivity) obj;
                MediaType mediaType2 = RegisterActivity.MEDIA_TYPE_JSON;
                // getClass() throws NullPointerException on a null target before any navigation
                // starts.
                registerActivity.getClass();
                // Starting LoginActivity and then calling finish() replaces the registration
                // screen, so Back does not return to it.
                registerActivity.startActivity(new Intent(registerActivity, LoginActivity.class));
                registerActivity.finish();
                return;
            case 18:
                Log.d("SearchActivity", "搜索失败，状态码: " + ((Response) obj).code());
                return;
            // Only clears the submitting flag and shows no message.
            case 19:
                ((SubmitCallback) obj).fragment.ratingSubmitting = false;
                return;
            // Clears the same flag through the holder's target, which must be a CommentFragment,
            // then tells the user the rating submission failed.
            case 20:
                ((CommentFragment) ((ViewHolderBase) obj).target).ratingSubmitting = false;
                ToastHelper.show(2000L, "评分提交失败，请检查网络");
                return;
            // Reads dayAdCount from the default MMKV store, or 0 if it is absent, against a fixed
            // limit of 3; a count of 2 gives "观看广告（2/3）".
            case 21:
                ((IndexMyFragment) obj).binding.watchAdButton
                        .setText("观看广告（" + MMKV.defaultMMKV().decodeInt("dayAdCount", 0) + "/3）");
                return;
            case 22:
                RankingFragment rankingFragment = (RankingFragment) obj;
                SkeletonScreen skeletonScreen = rankingFragment.paginator;
                // The null check and the reset to null make a second run a no-op instead of hiding
                // the skeleton twice.
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                    rankingFragment.paginator = null;
                }
                return;
            case 23:
                // Clearing the tab row first keeps repeated config results from stacking duplicate
                // tabs.
                RankingFragment rankingFragment2 = (RankingFragment) ((ConfigCallback) obj).target;
                ((LinearLayout) rankingFragment2.binding.rankingTabs).removeAllViews();
                for (int index = 0; index < rankingFragment2.rankingConfigs.size(); index++) {
                    RankingConfigResponse rankingConfigResponse = (RankingConfigResponse) rankingFragment2.rankingConfigs.get(index);
                    // Inflates without attaching, so layout params come from the tab row, then
                    // adds the view explicitly at the end of the loop body.
                    View inflate = LayoutInflater.from(rankingFragment2.getContext())
                            .inflate(2131558605, (LinearLayout) rankingFragment2.binding.rankingTabs, false);
                    // The listener gets the loop index, so a click on tab i refers to
                    // rankingConfigs.get(i).
                    CardView cardView = (CardView) inflate.findViewById(2131363888);
                    ((TextView) inflate.findViewById(2131363892)).setText(rankingConfigResponse.getDisplay_name());
                    cardView.setOnClickListener(new DispatchClickListener(rankingFragment2, index, 3));
                    ((LinearLayout) rankingFragment2.binding.rankingTabs).addView(inflate);
                }
                // Selects the first ranking only when at least one config exists; an empty list
                // leaves the row empty and selects nothing.
                if (!rankingFragment2.rankingConfigs.isEmpty()) {
                    rankingFragment2.onRankingSelected(0);
                    return;
                }
                return;
            case 24:
                // Kinds 24 and 27 both call resetView on the fragment, reached through different
                // callback types.
                IndexSelectedFragment.resetView(((RankingRequestCallback) obj).fragment);
                return;
            case 25:
                IndexSelectedFragment indexSelectedFragment = ((GameDetailPrefetcher) ((ConfigCallback) obj).target).fragment;
                // Refreshes the list only when both bannerView and adapter exist; if either is
                // null, this is a no-op.
                if (indexSelectedFragment.bannerView != null) {
                    RecyclerView.Adapter adapter = indexSelectedFragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 26:
                IndexSelectedFragment indexSelectedFragment2 = ((CarouselRequestCallback) obj).fragment;
                indexSelectedFragment2.getClass();
                // Queues a message that cached data is in use, then redraws the carousel from
                // whatever it holds.
                indexSelectedFragment2.addTask(new CarouselMessageTask(indexSelectedFragment2, "轮播图加载失败，正在使用缓存数据", 0));
                indexSelectedFragment2.refreshCarousel();
                // Checked after refreshCarousel: only when nothing is cached does it queue a retry
                // loader and a second message.
                if (indexSelectedFragment2.carouselItems.isEmpty()) {
                    indexSelectedFragment2.addTask(new RetryLoader(indexSelectedFragment2, 7));
                    indexSelectedFragment2.addTask(new CarouselMessageTask(indexSelectedFragment2, "轮播图数据", 1));
                    return;
                }
                return;
            case 27:
                IndexSelectedFragment.resetView(((RankingScrollListener) obj).fragment);
                return;
            case 28:
                NetworkDiagnosisFragment networkDiagnosisFragment = (NetworkDiagnosisFragment) ((FragmentHolder) obj).fragment;
                // Three guards in turn: the fragment is added, has a context, and still holds a
                // binding; failing any one skips the update.
                if (networkDiagnosisFragment.isAdded() && networkDiagnosisFragment.getContext() != null) {
                    StatusBinding statusBinding = networkDiagnosisFragment.binding;
                    if (statusBinding != null) {
                        statusBinding.label.setText("失败");
                        networkDiagnosisFragment.binding.label
                                .setBackgroundColor(ContextCompat.getColor(
                                        networkDiagnosisFragment.getContext(), 2131099780));
                        return;
                    }
                    return;
                }
                return;
            // Catches every kind outside 13 to 28 and expects an IpLookupCallback; it marks both
            // the public IP row and the location row as failed, under the same guards as kind 28.
            default:
                IpInfoFragment ipInfoFragment = ((IpLookupCallback) obj).owner;
                if (ipInfoFragment.isAdded() && ipInfoFragment.getContext() != null) {
                    FragmentIndexBinding fragmentIndexBinding = ipInfoFragment.binding;
                    if (fragmentIndexBinding != null) {
                        IpInfoFragment.setSecondRowText(
                                (LinearLayout) ((ItemInfoBinding) fragmentIndexBinding.publicIpItem).root,
                                "获取失败");
                        IpInfoFragment.setSecondRowText(
                                (LinearLayout) ((ItemInfoBinding) ipInfoFragment.binding.locationItem).root,
                                "获取失败");
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
