/*
 * A fixed carousel entry with id default1, an empty image URL, a fixed title and sort order 0.
 * isActive returns true, so it passes the active-entry filter used on carousel data.
 */
package com.talsarix.niubi.myapplication.fragment;

import com.talsarix.niubi.myapplication.HomeModel.CarouselGameResponse;

public final class DefaultCarouselGame extends CarouselGameResponse {
        @Override
        public final String getGameId() { return "default1"; }
        @Override
        public final String getImageUrl() { return ""; }
        @Override
        public final String getTitle() { return "精彩游戏"; }
        @Override
        public final int getSortOrder() { return 0; }
        @Override
        public final boolean isActive() { return true; }
}
