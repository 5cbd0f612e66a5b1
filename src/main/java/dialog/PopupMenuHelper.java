package dialog;

import android.view.View;

import app.popup.OnSelectListener;

import com.kongzue.dialogx.dialogs.PopMenu;

import java.lang.ref.Reference;

/**
 * A pop-up menu at an anchor view (DialogX PopMenu). The callers set the fields, then show();
 * refresh() applies changed fields to a menu that is already built.
 */
public final class PopupMenuHelper {
    /** The anchor as the game page sets it. */
    public Reference anchorView;
    /** The anchor as the download list sets it. */
    public Reference anchorRef;
    public int width = -1;
    public int gravity = -1;
    /** When true the menu opens over its anchor instead of beside it. */
    public boolean prepared;
    public OnSelectListener listener;
    private String[] items = new String[0];
    private PopMenu menu;

    public static PopupMenuHelper build() {
        return new PopupMenuHelper();
    }

    public static PopupMenuHelper create() {
        return build();
    }

    public void setMenuItems(String[] items) {
        this.items = items;
        refresh();
    }

    public void setItems(String[] items) {
        setMenuItems(items);
    }

    /** Builds the menu so that refresh() can apply the fields to it. */
    public void prepare() {
        if (menu == null) {
            menu = PopMenu.build();
        }
    }

    public void refresh() {
        if (menu == null) {
            return;
        }
        Reference anchor = anchorView != null ? anchorView : anchorRef;
        if (anchor != null && anchor.get() != null) {
            menu.setBaseView((View) anchor.get());
        }
        if (width > 0) {
            menu.setWidth(width);
        }
        if (gravity != -1) {
            menu.setAlignGravity(gravity);
        }
        menu.setOverlayBaseView(prepared);
        menu.setMenuList(items);
        menu.setOnMenuItemClickListener((dialog, text, index) -> {
            if (listener != null) {
                listener.onSelect(index, text, items[index]);
            }
            return false;
        });
    }

    public void show() {
        prepare();
        refresh();
        menu.show();
    }
}
