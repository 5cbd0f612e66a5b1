package dialog;

import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.interfaces.DialogXStyle;

/**
 * A short message over the current screen (DialogX PopTip). Made with make/create/of, styled,
 * then shown; show(String) shows at once.
 */
public final class ToastMessage {
    public final String text;
    private PopTip tip;

    private ToastMessage(String text) {
        this.text = text;
    }

    public static ToastMessage make(String text) {
        return new ToastMessage(text);
    }

    public static ToastMessage create(String text) {
        return make(text);
    }

    public static ToastMessage of(String text) {
        return make(text);
    }

    public static ToastMessage show(String text) {
        return make(text).show();
    }

    /** Builds the tip; styling and showing build it too when this was not called. */
    public ToastMessage prepare() {
        if (tip == null) {
            tip = PopTip.build().setMessage(text);
        }
        return this;
    }

    public ToastMessage show() {
        prepare().tip.show();
        return this;
    }

    public ToastMessage show(long millis) {
        return setDuration(millis).show();
    }

    public void showFor(long millis) {
        show(millis);
    }

    public void apply(long millis) {
        show(millis);
    }

    /** Hides the tip this many milliseconds after it shows. */
    public ToastMessage setDuration(long millis) {
        prepare().tip.autoDismiss(millis);
        return this;
    }

    public void hideAfter(long millis) {
        setDuration(millis);
    }

    public void dismissAfter(long millis) {
        setDuration(millis);
    }

    public ToastMessage error() {
        prepare().tip.iconError();
        return this;
    }

    public ToastMessage success() {
        prepare().tip.iconSuccess();
        return this;
    }

    public ToastMessage warning() {
        prepare().tip.iconWarning();
        return this;
    }

    public ToastMessage asError() {
        return error();
    }

    public ToastMessage asSuccess() {
        return success();
    }

    public ToastMessage asWarning() {
        return warning();
    }

    /** Shows the tip in the middle of the screen instead of at the bottom. */
    public ToastMessage center() {
        prepare().tip.setAlign(DialogXStyle.PopTipSettings.ALIGN.CENTER);
        return this;
    }
}
