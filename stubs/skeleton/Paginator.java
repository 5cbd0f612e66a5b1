// Stand-in for com.ethanhua:skeleton 1.1 (not served here): RecyclerViewSkeletonScreen under the
// name the app's code uses.
package skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swaps a list's adapter for rows of a placeholder layout, which the list cannot scroll, until
 * hide puts it back.
 */
public class Paginator implements SkeletonScreen {
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> skeletonAdapter;

    /** The shimmer is on, tilted by 20 degrees. */
    public Paginator(PaginatorBuilder builder) {
        // This always turns the shimmer on and fixes the angle at 20, unlike the library's
        // Builder, which lets callers switch the shimmer off and set the angle (it defaults to on
        // and 20).
        this(builder.recyclerView, builder.adapter, builder.itemLayout, builder.itemCount, true,
                builder.shimmerColor, builder.shimmerDuration, 20);
    }

    protected Paginator(RecyclerView recyclerView, RecyclerView.Adapter actualAdapter, int itemLayout,
                        int itemCount, boolean shimmer, int shimmerColor, int shimmerDuration, int shimmerAngle) {
        this.recyclerView = recyclerView;
        this.actualAdapter = actualAdapter;
        this.skeletonAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
                if (shimmer) {
                    ShimmerLayout layout = new ShimmerLayout(parent.getContext(), shimmerColor, shimmerDuration,
                            shimmerAngle);
                    layout.setLayoutParams(row.getLayoutParams());
                    layout.addView(row);
                    row = layout;
                }
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return itemCount;
            }
        };
    }

    @Override
    public void show() {
        recyclerView.setAdapter(skeletonAdapter);
        if (!recyclerView.isComputingLayout()) {
            recyclerView.suppressLayout(true);
        }
    }

    @Override
    public void hide() {
        recyclerView.suppressLayout(false);
        recyclerView.setAdapter(actualAdapter);
    }
}
