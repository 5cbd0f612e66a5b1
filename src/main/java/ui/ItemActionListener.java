package ui;

import android.view.View;

/** Hears a tap on one of a dialog's buttons. */
public interface ItemActionListener {
    void onItemAction(UiExecutor dialog, View v);
}
