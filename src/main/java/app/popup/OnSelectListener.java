package app.popup;

/** Hears which entry of a pop-up menu was chosen. */
public interface OnSelectListener {
    void onSelect(int position, CharSequence text, Object item);
}
