/*
 * Routes one click to one of four targets chosen by kind: kind 0 switches a DownloadActivity tab
 * and restyles its tab bar, kind 1 submits a star rating from a CommentFragment, kind 2 passes
 * index to a NavigationFragment menu handler, and any other kind passes it to a RankingFragment.
 * The target must be the class that its kind casts to, or the click throws ClassCastException. The
 * index field carries the tab, rating, menu item or ranking number.
 */
package com.talsarix.niubi.myapplication.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import binding.DownloadBinding;
import com.talsarix.niubi.myapplication.fragment.CommentFragment;
import com.talsarix.niubi.myapplication.fragment.NavigationFragment;
import com.talsarix.niubi.myapplication.fragment.RankingFragment;
import dialog.ToastMessage;
import app.download.ArrayUtils;
import helper.LogHelper;
import rating.RatingCallback;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Dispatches a single click to a stored callback target.
 */
public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Object that receives the click; its class must match kind, because each branch casts it
     * without checking.
     */
    public final Object target;
    public final int index;
    /**
     * Only 0, 1 and 2 have their own branches; any other value goes to the ranking branch.
     */
    public final int kind;

    public DispatchClickListener(Object target, int index, int kind) {
        this.target = target;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        String toastText;
        switch (kind) {
            case 0: {
                DownloadActivity activity = (DownloadActivity) target;
                // A destroyed activity ignores the click entirely, so no tab is selected or
                // restyled.
                if (!activity.destroyed) {
                    int tab = index;
                    Log.d("DownloadActivity", "点击Tab: " + tab);
                    // Only tabs 0, 1 and 3 are available; the rest are still in development
                    if (tab > 1 && tab != 3) {
                        // For tab 2, 4 or higher, only the toast appears; the selected tab and the
                        // tab-bar styling stay as they were.
                        ToastMessage.show("功能开发中").dismissAfter(1500L);
                    } else {
                        activity.selectTab(tab);
                        // The flag is read again after selectTab, so restyling is skipped if the
                        // activity has been marked destroyed by then.
                        if (!activity.destroyed) {
                            DownloadBinding binding = activity.binding;
                            if (binding != null) {
                                ViewGroup tabBar = binding.tabBar;
                                // Child position i is compared with the tab number, so the tab
                                // bar's child order must match the tab numbering. Children that
                                // are not RelativeLayout still take up an index. With tab 3, the
                                // fourth child's labels become black and its icons visible, and
                                // every other tab is dimmed.
                                for (int i = 0; i < tabBar.getChildCount(); i++) {
                                    View child = tabBar.getChildAt(i);
                                    if (child instanceof RelativeLayout) {
                                        ViewGroup tabItem = (RelativeLayout) child;
                                        for (int j = 0; j < tabItem.getChildCount(); j++) {
                                            View itemChild = tabItem.getChildAt(j);
                                            if (itemChild instanceof TextView) {
                                                TextView label = (TextView) itemChild;
                                                // A selected label is black at 17sp and an
                                                // unselected one is dark gray at 12sp, so the active
                                                // tab stands out by size as well as by color.
                                                if (i == tab) {
                                                    label.setTextColor(activity.getResources()
                                                            .getColor(android.R.color.black));
                                                    label.setTextSize(17.0F);
                                                } else {
                                                    label.setTextColor(activity.getResources()
                                                            .getColor(android.R.color.darker_gray));
                                                    label.setTextSize(12.0F);
                                                }
                                            } else if (itemChild instanceof ImageView) {
                                                ((ImageView) itemChild).setVisibility(
                                                        i == tab ? View.VISIBLE : View.INVISIBLE);
                                            }
                                        }
                                    }
                                }
                                androidx.compose.material3.c.w(tab, "Tab UI已更新，选中索引: ", "DownloadActivity");
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                CommentFragment fragment = (CommentFragment) target;
                // While a rating request is in flight, clicks are ignored completely, including
                // the star redraw. The flag is set below, just before the request is enqueued.
                if (!fragment.ratingSubmitting) {
                    int rating = index;
                    // Stars are redrawn before validation, so an out-of-range rating or a missing
                    // game id still changes the stars.
                    fragment.updateRatingStars(rating);
                    String gameId = fragment.gameId;
                    if (gameId != null && !gameId.isEmpty()) {
                        // Only ratings 1 to 5 are sent; for example, rating 0 redraws the stars
                        // and then falls through to the invalid-rating text.
                        if (rating >= 1 && rating <= 5) {
                            fragment.ratingSubmitting = true;
                            // The URL is the games base path, then the game id, then "/rating",
                            // with the id inserted as is.
                            String url = LogHelper.appendAll(
                                    new StringBuilder("https://api.games.example/api/v1/games/"),
                                    fragment.gameId, "/rating");
                            Log.d("AppcommentFragment", "提交评分: " + rating + ", URL: " + url);
                            RequestBody body = RequestBody.create(
                                    androidx.collection.a_2.o(rating, "{\"rating\":", "}"),
                                    MediaType.parse("application/json; charset=utf-8"));
                            Request request = new Request.Builder().url(url).post(body).build();
                            // RatingCallback is given both the fragment and the rating, so the
                            // response handler knows which value was submitted.
                            fragment.httpClient.newCall(request).enqueue(new RatingCallback(fragment, rating));
                            // Returns here so the error text below is reported only on the two
                            // invalid paths.
                            return;
                        }
                        toastText = "评分值无效";
                    } else {
                        toastText = "游戏ID无效";
                    }
                    // Both invalid paths assign toastText before this point, so it is always set
                    // here.
                    ArrayUtils.writeValue(2000L, toastText);
                }
                return;
            }
            case 2:
                ((NavigationFragment) target).onMenuItemClicked(index, null);
                return;
            default:
                ((RankingFragment) target).onRankingSelected(index);
                return;
        }
    }
}
