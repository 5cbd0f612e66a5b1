package com.talsarix.niubi.myapplication.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsarix.niubi.myapplication.R;

/** View binding of one IP-info row (layout item_info): a label over a value. */
public final class ItemInfoBinding {
    public final LinearLayout root;

    private ItemInfoBinding(LinearLayout root) {
        this.root = root;
    }

    /** Binds an inflated row; throws when the label or value view is missing. */
    public static ItemInfoBinding bind(View view) {
        int missingId = R.id.ay_name_text;
        if (ViewBindings.findChildViewById(view, missingId) != null) {
            missingId = R.id.ay_text_text;
            if (ViewBindings.findChildViewById(view, missingId) != null) {
                return new ItemInfoBinding((LinearLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
