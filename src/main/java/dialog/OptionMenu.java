package dialog;

import com.kongzue.dialogx.dialogs.BottomMenu;

import dialoglistener.AbstractDialog;
import dialoglistener.OnOptionSelectListener;

/**
 * A list of options sliding up from the bottom (DialogX BottomMenu). show() opens it at once;
 * title is applied by refresh(), and itemSelectListener is read when an option is tapped.
 */
public final class OptionMenu extends AbstractDialog {
    public String title;
    public OnOptionSelectListener itemSelectListener;
    public final BottomMenu menu;

    private OptionMenu(String[] options) {
        menu = BottomMenu.show(options);
        menu.setOnMenuItemClickListener((dialog, text, index) -> {
            if (itemSelectListener != null) {
                itemSelectListener.onSelect(index, text, this);
            }
            return false;
        });
    }

    public static OptionMenu show(String... options) {
        return new OptionMenu(options);
    }

    @Override
    public void refresh() {
        menu.setTitle(title);
    }
}
