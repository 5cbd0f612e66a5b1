package dialog;

import com.kongzue.dialogx.dialogs.InputDialog;

/** Opens an InputPromptDialog. */
public final class PromptDialog {
    private PromptDialog() {
    }

    /** Shows title, message and one text field with the OK button labelled okText and a cancel button. */
    public static InputPromptDialog show(String title, String message, String okText) {
        return new InputPromptDialog(InputDialog.show(title, message, okText, "取消"));
    }
}
