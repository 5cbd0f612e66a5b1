/*
 * Runnable posted to the UI thread when a ranking request fails; it reaches the fragment through
 * the callback and schedules a delayed refresh there.
 */
package com.talsarix.niubi.myapplication.fragment;

public final class FragmentErrorRunnable implements Runnable {
    public final int action;
    public final RankingGamesCallback callback;

    public FragmentErrorRunnable(RankingGamesCallback rankingGamesCallback, int action) {
        this.action = action;
        this.callback = rankingGamesCallback;
    }

    @Override
    public final void run() {
        // RankingGamesCallback posts codes 0 to 3; code 3 lands in default, and every branch makes
        // the same call.
        switch (this.action) {
            default:
                this.callback.fragment.postDelayedRefresh();
                return;
            case 0:
                this.callback.fragment.postDelayedRefresh();
                return;
            case 1:
                this.callback.fragment.postDelayedRefresh();
                return;
            case 2:
                this.callback.fragment.postDelayedRefresh();
                return;
        }
    }
}
