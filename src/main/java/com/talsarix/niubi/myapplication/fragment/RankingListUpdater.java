/*
 * A Runnable posted to the fragment's handler once a ranking page is accepted. It passes the page
 * to applyRankingItems.
 */
package com.talsarix.niubi.myapplication.fragment;

import java.util.List;

public final class RankingListUpdater implements Runnable {
        public final RankingRequestCallback requestCallback;
        public final List items;
        public final boolean refresh;
        public final int page;

        public RankingListUpdater(RankingRequestCallback callback,
                                   List items, boolean refresh, int page) {
            this.requestCallback = callback;
            this.items = items;
            this.refresh = refresh;
            this.page = page;
        }

        @Override
        public final void run() {
            RankingRequestCallback requestCallback = this.requestCallback;
            // The flag is true only for page 1 of a refresh, the same case in which
            // RankingPageApplier cleared rankingItems. Any other page or a non-refresh load passes
            // false.
            boolean z = false;
            if (this.refresh && this.page == 1) {
                z = true;
            }
            requestCallback.fragment.applyRankingItems(this.items, z);
        }
}
