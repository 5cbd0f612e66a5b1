/*
 * Comparator whose constructor argument picks which response type to cast to and which integer
 * order field to sort by, always ascending. Types 6 and 10 read the carousel sort order, 7 and 9
 * the ranking display order, and 8 or any unlisted value the navigation sort order. Values passed
 * to compare must match the chosen type, or the cast throws ClassCastException.
 */
package androidx.compose.ui.node;



import com.talsarix.niubi.myapplication.HomeActivity;
import com.talsarix.niubi.myapplication.HomeModel.CarouselGameResponse;
import com.talsarix.niubi.myapplication.HomeModel.NavigationResponse;
import com.talsarix.niubi.myapplication.HomeModel.RankingConfigResponse;
import com.talsarix.niubi.myapplication.PopupListModel.PopupResponse;

import java.util.Comparator;

public final class a_2 implements Comparator {

    public final int type;

    public a_2(int type) {
        this.type = type;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        int a;
        switch (this.type) {
            case 5:
                int flag = HomeActivity.popupSortFlag;
                // Integer.compare avoids the overflow that subtracting two ints could cause. For
                // display orders 3 and 1 it returns a positive value, so the item with order 1
                // sorts first.
                a = Integer.compare(((PopupResponse) first).getDisplay_order(), ((PopupResponse) second).getDisplay_order());
                break;
            case 6:
                return Integer.compare(((CarouselGameResponse) first).getSortOrder(), ((CarouselGameResponse) second).getSortOrder());
            case 7:
                return Integer.compare(((RankingConfigResponse) first).getDisplay_order(), ((RankingConfigResponse) second).getDisplay_order());
            case 8:
                return Integer.compare(((NavigationResponse) first).getSort_order(), ((NavigationResponse) second).getSort_order());
            case 9:
                return Integer.compare(((RankingConfigResponse) first).getDisplay_order(), ((RankingConfigResponse) second).getDisplay_order());
            case 10:
                return Integer.compare(((CarouselGameResponse) first).getSortOrder(), ((CarouselGameResponse) second).getSortOrder());
            default:
                // Equal orders give 0, so a stable sort such as List.sort keeps those items in
                // their input order.
                return Integer.compare(((NavigationResponse) first).getSort_order(), ((NavigationResponse) second).getSort_order());
        }
        return a;
    }
}
