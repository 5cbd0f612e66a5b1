package app.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A sheet of options that slides up from the bottom of the screen. */
public final class OptionsDialog extends BottomSheetDialog {
    public OptionsDialog(Context context) {
        super(context);
    }
}
