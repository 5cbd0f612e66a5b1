// Stand-in for com.ethanhua:skeleton 1.1 (not served here): RecyclerViewSkeletonScreen.Builder
// under the name the app's code uses, its settings as public fields.
package skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class PaginatorBuilder {
    public final RecyclerView recyclerView;
    /** The list's own adapter, put back when the skeleton hides. */
    public RecyclerView.Adapter adapter;
    public int itemLayout;
    public int itemCount = 10;
    /** A resolved colour, not a resource id. */
    public int shimmerColor = 0xA2878787;
    public int shimmerDuration = 1000;

    public PaginatorBuilder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Shows itemCount rows of itemLayout in place of the adapter's rows. */
    public Paginator show() {
        Paginator paginator = new Paginator(this);
        paginator.show();
        return paginator;
    }
}
