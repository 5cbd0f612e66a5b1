package layout;

import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;

/** Layout of one tag chip in the game page's tag flexbox: as wide and tall as its content. */
public final class TagLayoutParams extends FlexboxLayout.LayoutParams {
    public TagLayoutParams() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
