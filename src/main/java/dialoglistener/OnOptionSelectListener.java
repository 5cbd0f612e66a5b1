package dialoglistener;

import app.popup.OnSelectListener;

/** Hears which option of an OptionMenu was chosen: its position, its text and the menu. */
public interface OnOptionSelectListener extends OnSelectListener {
}
