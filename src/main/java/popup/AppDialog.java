/*
 * A dialog with the BottomDialog style whose window, once shown, sits at the bottom edge, spans
 * the full width, and is as tall as its content.
 */
package popup;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.talsarix.niubi.myapplication.R;

/** A dialog across the bottom of the screen. */
public final class AppDialog extends AppCompatDialog {
    public AppDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    public void show() {
        // The window is placed after super.show(), and this happens on every call to show.
        super.show();
        Window window = getWindow();
        // When getWindow() returns null, the dialog keeps the style's own placement.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
