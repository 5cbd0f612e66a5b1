package request;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A comment row of the comment list (adapter.RequestCallback). */
public abstract class RequestCallback extends RecyclerView.ViewHolder {
    protected RequestCallback(View itemView) {
        super(itemView);
    }
}
