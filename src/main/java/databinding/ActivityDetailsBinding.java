/*
 * Inflates layout activity_details without a parent and looks up its back button, title, refresh
 * area and page text once by id. They are kept in final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsarix.niubi.myapplication.R;

/** View binding of layout activity_details. refreshLayout is typed View, as the callers cast it. */
public final class ActivityDetailsBinding {
    public final LinearLayout root;
    public final View backButton;
    public final TextView titleText;
    public final View refreshLayout;
    public final TextView pageText;

    private ActivityDetailsBinding(LinearLayout root) {
        this.root = root;
        // An id that the layout lacks leaves its field null.
        backButton = root.findViewById(R.id.tools_back);
        titleText = root.findViewById(R.id.tools_title);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        pageText = root.findViewById(R.id.details_page_text);
    }

    public static ActivityDetailsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the XML are dropped. The cast fails if
        // the layout's root is not a LinearLayout.
        return new ActivityDetailsBinding((LinearLayout) inflater.inflate(R.layout.activity_details, null, false));
    }
}
