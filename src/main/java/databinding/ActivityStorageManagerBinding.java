/*
 * Inflates activity_storage_manager without a parent and keeps its views as final fields, each
 * found once by id. These are the header's back button and title, a progress bar, seven size
 * labels and three clear buttons.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talsarix.niubi.myapplication.R;

/** View binding of layout activity_storage_manager. */
public final class ActivityStorageManagerBinding {
    /**
     * Typed LinearLayout, so inflate's cast fails if the layout's root is any other view.
     */
    public final LinearLayout root;
    public final View backButton;
    public final TextView titleText;
    public final ProgressBar storageProgress;
    public final TextView tvAppUsage;
    public final TextView tvUsed;
    public final TextView tvTotal;
    public final TextView tvCacheSize;
    public final TextView tvAdCacheSize;
    public final TextView tvDownloadSize;
    public final TextView tvAppDataSize;
    public final View btnClearCache;
    public final View btnClearAdCache;
    public final View btnClearDownloads;

    private ActivityStorageManagerBinding(LinearLayout root) {
        this.root = root;
        // These two ids, tools_back and tools_title, are the same ones ActivityDetailsBinding
        // looks up, so both screens find their header views under the same ids.
        backButton = root.findViewById(R.id.tools_back);
        titleText = root.findViewById(R.id.tools_title);
        // Each lookup returns null for an id missing here. It throws ClassCastException if the
        // view's type does not match the field, as with ProgressBar or TextView.
        storageProgress = root.findViewById(R.id.storage_progress);
        tvAppUsage = root.findViewById(R.id.tv_app_usage);
        tvUsed = root.findViewById(R.id.tv_used);
        tvTotal = root.findViewById(R.id.tv_total);
        tvCacheSize = root.findViewById(R.id.tv_cache_size);
        tvAdCacheSize = root.findViewById(R.id.tv_ad_cache_size);
        tvDownloadSize = root.findViewById(R.id.tv_download_size);
        tvAppDataSize = root.findViewById(R.id.tv_app_data_size);
        btnClearCache = root.findViewById(R.id.btn_clear_cache);
        btnClearAdCache = root.findViewById(R.id.btn_clear_ad_cache);
        btnClearDownloads = root.findViewById(R.id.btn_clear_downloads);
    }

    public static ActivityStorageManagerBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's XML layout parameters are dropped; the caller attaches
        // root.
        return new ActivityStorageManagerBinding((LinearLayout) inflater.inflate(R.layout.activity_storage_manager, null, false));
    }
}
