package dialog;

import com.kongzue.dialogx.dialogs.InputDialog;

import dialoglistener.AbstractDialog;
import dialoglistener.OnInputConfirmListener;

/**
 * A dialog with one text field (DialogX InputDialog), made by PromptDialog.show. refresh() puts
 * inputText into the field; inputConfirmListener hears the text when the OK button is tapped.
 */
public final class InputPromptDialog extends AbstractDialog {
    public String inputText;
    public OnInputConfirmListener inputConfirmListener;
    public final InputDialog dialog;

    InputPromptDialog(InputDialog dialog) {
        this.dialog = dialog;
        dialog.setOkButton((d, v, text) -> {
            if (inputConfirmListener != null) {
                inputConfirmListener.onConfirm(this, text);
            }
            return false;
        });
    }

    @Override
    public void refresh() {
        dialog.setInputText(inputText);
    }
}
