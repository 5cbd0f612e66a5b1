/*
 * Holds the featured tab's views as final fields, all passed in by the caller, with no lookups
 * here. The constructor's last int is accepted but not stored.
 */
package databinding;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talsarix.niubi.myapplication.listview.AutoBindRecyclerView;
import com.zhpan.bannerview.BannerViewPager;

/** The views of the featured tab (layout fragment_index_selected). */
public final class FragmentIndexBinding {
    public final CoordinatorLayout root;
    public final BannerViewPager bannerPager;
    public final CardView recentCard;
    public final RecyclerView rankingList;
    /**
     * An AutoBindRecyclerView, so it is filled through setItemLayout, setOnBindCallback and
     * setData, not through an adapter of the caller's own.
     */
    public final AutoBindRecyclerView recentList;
    public final RecyclerView navList;
    public final ViewPager adPager;

    /** Nothing reads the int (kind). */
    public FragmentIndexBinding(CoordinatorLayout root, BannerViewPager bannerPager, CardView recentCard,
                                RecyclerView rankingList, AutoBindRecyclerView recentList, RecyclerView navList,
                                ViewPager adPager, int kind) {
        this.root = root;
        this.bannerPager = bannerPager;
        this.recentCard = recentCard;
        this.rankingList = rankingList;
        this.recentList = recentList;
        this.navList = navList;
        this.adPager = adPager;
    }
}
