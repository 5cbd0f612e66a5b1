package com.talsarix.niubi.myapplication.guide.publish;

import guide.publish.GuideItem;

/** The end mark after the last piece of a guide body. Kind 3, apart from text (1) and media (2). */
public final class EndItem extends GuideItem {
    @Override
    public int getType() {
        return 3;
    }
}
