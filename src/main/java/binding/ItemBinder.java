package binding;

import android.view.View;

/** Fills one row view of an AutoBindRecyclerView from its item. */
public interface ItemBinder {
    void bind(View view, Object data);
}
