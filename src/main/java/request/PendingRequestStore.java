package request;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/** What a reply result needs from the comment list (adapter.PendingRequestStore). */
public abstract class PendingRequestStore extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Reply text being sent, by comment id; it stays after a failure so the reply box can offer it again. */
    public final HashMap<String, String> pending = new HashMap<>();
    /** Comments the user has replied to, by id. */
    public final HashMap<String, Boolean> replied = new HashMap<>();

    /** Loads the replies of the comment again and shows them in the given row. */
    public abstract void refresh(String commentId, RequestCallback holder);
}
