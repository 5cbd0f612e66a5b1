package dialog;

import com.kongzue.dialogx.dialogs.WaitDialog;

/** The app's one "please wait" dialog (DialogX WaitDialog). */
public final class LoadingDialog {
    private LoadingDialog() {
    }

    public static void show(String text) {
        WaitDialog.show(text);
    }

    public static void dismiss() {
        WaitDialog.dismiss();
    }

    public static void hide() {
        dismiss();
    }
}
