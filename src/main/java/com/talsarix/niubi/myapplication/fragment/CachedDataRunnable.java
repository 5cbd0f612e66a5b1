package com.talsarix.niubi.myapplication.fragment;

import java.util.ArrayList;

/**
 * Shows one section of the featured tab on the main thread, from the network or the cache: kind 0
 * the carousel, 1 the featured rankings (and starts loading the first one), 2 the navigation
 * icons.
 */
public final class CachedDataRunnable implements Runnable {
    public final IndexSelectedFragment fragment;
    public final ArrayList list;
    public final int kind;

    public CachedDataRunnable(IndexSelectedFragment fragment, ArrayList list, int kind) {
        this.fragment = fragment;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void run() {
        IndexSelectedFragment fragment = this.fragment;
        if (fragment.binding == null) {
            return;
        }
        switch (kind) {
            case 0:
                fragment.carouselItems.clear();
                fragment.carouselItems.addAll(list);
                fragment.bannerViewPager.refreshData(fragment.carouselItems);
                return;
            case 1:
                fragment.rankingConfigs.clear();
                fragment.rankingConfigs.addAll(list);
                fragment.showRankingConfigs(fragment.rankingConfigs);
                return;
            default:
                fragment.horizontalGames.clear();
                fragment.horizontalGames.addAll(list);
                fragment.hideNavSkeleton();
                fragment.horizontalAdapter.notifyDataSetChanged();
        }
    }
}
