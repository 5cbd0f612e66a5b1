package adapters;

import androidx.recyclerview.widget.RecyclerView;

/** A ranking list that shows a loading row below its games while the next ones load. */
public abstract class RankingAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract void setLoading(boolean loading);
}
