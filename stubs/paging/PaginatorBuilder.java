// Stand-in for com.ethanhua:skeleton 1.1 (not served here): RecyclerViewSkeletonScreen.Builder
// under the second name the app's code uses for it, with its own field names.
package paging;

import androidx.recyclerview.widget.RecyclerView;

public class PaginatorBuilder {
    public final RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public int itemCount = 10;
    public boolean showShimmer = true;
    public int durationMillis = 1000;
    /** The shimmer's tilt in degrees. */
    public int cornerRadius = 20;
    public int itemLayoutId;
    /** A resolved colour, not a resource id. */
    public int shimmerColor = 0xA2878787;

    public PaginatorBuilder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Shows itemCount rows of itemLayoutId in place of the adapter's rows. */
    public Paginator build() {
        Paginator paginator = new Paginator(this);
        paginator.show();
        return paginator;
    }
}
