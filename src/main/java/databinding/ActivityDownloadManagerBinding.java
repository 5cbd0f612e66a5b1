/*
 * Inflates activity_download_manager without a parent. It keeps the back, menu and settings
 * buttons and the list as final fields, each found once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.R;

/** View binding of layout activity_download_manager. */
public final class ActivityDownloadManagerBinding {
    public final View root;
    public final TextView backButton;
    public final TextView menuButton;
    public final TextView settingsButton;
    public final RecyclerView recyclerView;

    private ActivityDownloadManagerBinding(View root) {
        this.root = root;
        // Returns null for an id that this layout lacks. Assigning into a TextView or RecyclerView
        // field throws ClassCastException if the view has another type.
        this.backButton = root.findViewById(R.id.downloadBackButton);
        this.menuButton = root.findViewById(R.id.downloadMenuButton);
        this.settingsButton = root.findViewById(R.id.downloadSettingsButton);
        this.recyclerView = root.findViewById(R.id.downloadRecyclerView);
    }

    public static ActivityDownloadManagerBinding inflate(LayoutInflater inflater) {
        // The root is not attached here; the caller adds it itself, for example with
        // setContentView.
        return new ActivityDownloadManagerBinding(inflater.inflate(R.layout.activity_download_manager, null, false));
    }
}
