package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.R;

import callback.ActionCallback;

/** One entry of the home popup list; callback leads its tap to the home screen. */
public final class PopupHolder extends RecyclerView.ViewHolder {
    public ActionCallback callback;
    public final ImageView image;
    public final TextView title;
    public final TextView content;

    public PopupHolder(@NonNull View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.popup_image);
        title = itemView.findViewById(R.id.popup_title);
        content = itemView.findViewById(R.id.popup_content);
    }
}
