/*
 * Inflates activity_download_settings and keeps its views in final fields. These are a back
 * button, three row and text pairs for max tasks, thread count and speed limit, and one
 * MaterialSwitch. Each view is found once by id when the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.talsarix.niubi.myapplication.R;

/** View binding of layout activity_download_settings. */
public final class ActivityDownloadSettingsBinding {
    public final View root;
    public final TextView backButton;
    public final View maxTasksRow;
    public final TextView maxTasksText;
    public final View threadNumRow;
    public final TextView threadNumText;
    public final View speedLimitRow;
    public final TextView speedLimitText;
    public final MaterialSwitch featureSwitch;

    private ActivityDownloadSettingsBinding(View root) {
        this.root = root;
        // Each lookup returns null if this layout lacks the id. It throws ClassCastException if
        // the view's type differs from the field's type, which matters for the MaterialSwitch
        // field.
        this.backButton = root.findViewById(R.id.settingsBackButton);
        this.maxTasksRow = root.findViewById(R.id.maxTasksRow);
        this.maxTasksText = root.findViewById(R.id.maxTasksText);
        this.threadNumRow = root.findViewById(R.id.threadNumRow);
        this.threadNumText = root.findViewById(R.id.threadNumText);
        this.speedLimitRow = root.findViewById(R.id.speedLimitRow);
        this.speedLimitText = root.findViewById(R.id.speedLimitText);
        this.featureSwitch = root.findViewById(R.id.featureSwitch);
    }

    public static ActivityDownloadSettingsBinding inflate(LayoutInflater inflater) {
        // A null parent means the XML layout parameters of the root are dropped, and the caller
        // must attach root.
        return new ActivityDownloadSettingsBinding(inflater.inflate(R.layout.activity_download_settings, null, false));
    }
}
