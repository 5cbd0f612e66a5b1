// Stand-in for io.github.zhpanvip:bannerviewpager 3.5 (not served here): the page styles it names.
package com.zhpan.bannerview.constants;

public interface PageStyle {
    int NORMAL = 0;
    /** Neighbouring pages show at the sides, scaled down. */
    int MULTI_PAGE_SCALE = 1 << 3;
}
