package status;

import android.widget.TextView;

/** A binding whose screen has one status label: the result banner of a check. */
public class StatusBinding {
    public final TextView label;

    public StatusBinding(TextView label) {
        this.label = label;
    }
}
