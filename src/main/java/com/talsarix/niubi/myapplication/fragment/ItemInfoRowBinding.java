package com.talsarix.niubi.myapplication.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.talsarix.niubi.myapplication.R;

/** View binding of one diagnosis row (layout item_info_row): a label beside a value. */
public final class ItemInfoRowBinding {
    public final LinearLayout root;

    private ItemInfoRowBinding(LinearLayout root) {
        this.root = root;
    }

    /** Binds an inflated row; throws when the label or value view is missing. */
    public static ItemInfoRowBinding bind(View view) {
        int missingId = R.id.labelText;
        if (ViewBindings.findChildViewById(view, missingId) != null) {
            missingId = R.id.valueText;
            if (ViewBindings.findChildViewById(view, missingId) != null) {
                return new ItemInfoRowBinding((LinearLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
