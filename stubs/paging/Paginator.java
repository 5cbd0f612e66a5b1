// Stand-in for com.ethanhua:skeleton 1.1 (not served here): RecyclerViewSkeletonScreen under the
// second name the app's code uses for it.
package paging;

public class Paginator extends skeleton.Paginator {
    public Paginator(PaginatorBuilder builder) {
        super(builder.recyclerView, builder.adapter, builder.itemLayoutId, builder.itemCount, builder.showShimmer,
                builder.shimmerColor, builder.durationMillis, builder.cornerRadius);
    }
}
