/*
 * One click listener class serves five different click sites, and kind chooses among them. Kind 0
 * forwards a navigation entry to NavigationFragment. Kind 1 switches the game category in
 * GameListFragment and reloads from page 1. Kind 2 opens DownloadActivity for a carousel game, and
 * kind 3 opens a navigation link in a browser. Any other kind opens ImagePreviewActivity for a
 * screenshot with a shared-element animation. The target, position and item are captured when the
 * listener is built and cast by kind in onClick, so a kind paired with the wrong target throws
 * ClassCastException.
 */
package com.talsarix.niubi.myapplication.fragment;

import adapter.BannerConfig;
import adapter.HorizontalGameAdapter;
import adapter.ScreenshotAdapter;
import adapter.ScreenshotViewHolder;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.runner.ScreenshotClickListener;

import com.talsarix.niubi.myapplication.GameModel.CategoryResponse;
import com.talsarix.niubi.myapplication.HomeModel.CarouselGameResponse;
import com.talsarix.niubi.myapplication.HomeModel.NavigationResponse;
import com.talsarix.niubi.myapplication.activity.DownloadActivity;
import com.talsarix.niubi.myapplication.activity.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

import listener.FragmentItemListener;

public final class ItemClickListener implements View.OnClickListener {
    /** Selects which of the click actions below this listener performs. */
    public final int kind;
    /**
     * This is cast to a different class for each kind in onClick.
     */
    public final Object target;
    public final int position;
    public final Object item;

    /**
     * Fills the same fields as the other constructor, but takes the item before the position.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, Object item, int position, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.item = item;
        this.position = position;
    }

    public ItemClickListener(Object target, int position, Object item, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Fields are copied into locals once, and each branch then casts them.
        int position = this.position;
        Object item = this.item;
        Object target = this.target;
        switch (this.kind) {
            // For kind 0, the target is a NavigationFragment and the item is the String[] for the
            // tapped entry.
            case 0:
                ((NavigationFragment) target).onNavItemClick(position, (String[]) item);
                break;
            case 1:
                GameListFragment gameListFragment = (GameListFragment) target;
                LinearLayout linearLayout = (LinearLayout) item;
                List list = gameListFragment.categories;
                // Position 0 is the "all" tab, so categories are offset by one and position 3
                // selects categories.get(2). A null list or an out-of-range position falls back to
                // "all".
                if (list != null && position > 0 && position <= list.size()) {
                    CategoryResponse categoryResponse = (CategoryResponse) list.get(position - 1);
                    gameListFragment.selectedCategory = categoryResponse.getValue();
                    // Paging is reset to a fresh first page before loading, so the new category
                    // does not continue the old one's paging.
                    gameListFragment.currentPage = 1;
                    gameListFragment.isRefresh = true;
                    gameListFragment.isLastPage = false;
                    gameListFragment.updateCategorySelection(linearLayout, position);
                    gameListFragment.loadGames(gameListFragment.selectedCategory, gameListFragment.currentPage, gameListFragment.pageSize, false, false);
                    Log.d("IndexTwoFragment", "选择分类: " + categoryResponse.getLabel() + " (" + categoryResponse.getValue() + ")");
                    break;
                } else {
                    // An empty category string is what this branch passes to loadGames for the
                    // "all" selection.
                    gameListFragment.selectedCategory = "";
                    gameListFragment.currentPage = 1;
                    gameListFragment.isRefresh = true;
                    gameListFragment.isLastPage = false;
                    gameListFragment.updateCategorySelection(linearLayout, position);
                    gameListFragment.loadGames(gameListFragment.selectedCategory, gameListFragment.currentPage, gameListFragment.pageSize, false, false);
                    Log.d("IndexTwoFragment", "选择全部分类");
                    break;
                }
            case 2:
                // If no banner listener is set, the click does nothing.
                FragmentItemListener bannerListener = ((BannerConfig) target).listener;
                if (bannerListener != null) {
                    // The listener's target must be an IndexSelectedFragment, because it is used
                    // to start the activity.
                    Fragment indexFragment = (IndexSelectedFragment) bannerListener.target;
                    CarouselGameResponse carouselGameResponse = (CarouselGameResponse) item;
                    Log.d("IndexSelectedFragment", "点击轮播图: " + carouselGameResponse.getTitle() + ", 位置: " + position + ", game_id: " + carouselGameResponse.getGameId());
                    String gameId = carouselGameResponse.getGameId();
                    // A null or empty game id shows a short toast instead of navigating; 0 is
                    // Toast.LENGTH_SHORT.
                    if (gameId != null && !gameId.isEmpty()) {
                        Intent downloadIntent = new Intent(indexFragment.getContext(), DownloadActivity.class);
                        downloadIntent.putExtra("gameId", gameId);
                        indexFragment.startActivity(downloadIntent);
                        Log.d("IndexSelectedFragment", "跳转到DownloadActivity，game_id: " + gameId);
                        break;
                    } else {
                        Log.w("IndexSelectedFragment", "轮播图游戏ID为空，无法跳转");
                        Toast.makeText(indexFragment.getContext(), "游戏信息加载中...", 0).show();
                        break;
                    }
                }
                break;
            case 3:
                FragmentItemListener navListener = ((HorizontalGameAdapter) target).listener;
                if (navListener != null) {
                    Fragment navFragment = (IndexSelectedFragment) navListener.target;
                    NavigationResponse navigationResponse = (NavigationResponse) item;
                    Log.d("IndexSelectedFragment", "处理导航点击: " + navigationResponse.getName() + ", 位置: " + position);
                    String link = navigationResponse.getLink();
                    if (link != null && !link.isEmpty()) {
                        try {
                            if (!link.startsWith("http://") && !link.startsWith("https://")) {
                                link = "https://" + link;
                            }
                            navFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                            Log.d("IndexSelectedFragment", "跳转浏览器: " + link);
                            break;
                        } catch (Exception e) {
                            androidx.media3.common.util.b.u(e, new StringBuilder("打开链接失败: "), "IndexSelectedFragment");
                            break;
                        }
                    } else {
                        Log.w("IndexSelectedFragment", "导航链接为空: " + navigationResponse.getName());
                        break;
                    }
                }
                break;
            default:
                // Any kind above 3 lands here, with a ScreenshotAdapter as the target and its view
                // holder as the item.
                ScreenshotAdapter screenshotAdapter = (ScreenshotAdapter) target;
                ScreenshotClickListener screenshotClickListener = screenshotAdapter.clickListener;
                // Nothing happens until the adapter has a click listener set.
                if (screenshotClickListener != null) {
                    ImageView imageView = ((ScreenshotViewHolder) item).imageView;
                    int defaultTab = DownloadActivity.DEFAULT_TAB_INDEX;
                    DownloadActivity downloadActivity = (DownloadActivity) screenshotClickListener.activity;
                    Intent previewIntent = new Intent(downloadActivity, ImagePreviewActivity.class);
                    // The extra needs an ArrayList, so a new copy of the URL list is passed.
                    previewIntent.putStringArrayListExtra("imageUrls", new ArrayList<>((ArrayList) screenshotClickListener.imageUrls));
                    // The position is the tapped screenshot's index within imageUrls, so the
                    // preview opens on that image.
                    previewIntent.putExtra("position", position);
                    // The tapped ImageView is the shared element, and the preview's target view
                    // must carry the same transition name for the animation to connect.
                    downloadActivity.startActivity(previewIntent, ActivityOptions.makeSceneTransitionAnimation(downloadActivity, imageView, "shared_image_transition").toBundle());
                    break;
                }
                break;
        }
    }
}
