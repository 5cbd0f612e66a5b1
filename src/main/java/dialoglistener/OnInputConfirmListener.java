package dialoglistener;

/** Hears the text a prompt dialog was confirmed with. */
public interface OnInputConfirmListener {
    void onConfirm(AbstractDialog dialog, String inputText);
}
