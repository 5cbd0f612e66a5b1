/*
 * Inflates the privacy policy layout and keeps its back button, progress bar and text view, so the
 * screen reads them from fields instead of looking them up itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talsarix.niubi.myapplication.R;

/** Views of the privacy policy screen (layout activity_privacy_policy). */
public final class PrivacyPolicyBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final ProgressBar progressBar;
    public final TextView contentText;

    /**
     * Each view is looked up by id once, when the binding is built; an id missing from the layout
     * leaves its field null.
     */
    private PrivacyPolicyBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.privacy_back);
        this.progressBar = rootView.findViewById(R.id.privacy_progress);
        this.contentText = rootView.findViewById(R.id.privacy_content);
    }

    public static PrivacyPolicyBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and left unattached; the cast throws if the layout's root is not
        // a LinearLayout.
        View root = inflater.inflate(R.layout.activity_privacy_policy, null, false);
        return new PrivacyPolicyBinding((LinearLayout) root);
    }
}
