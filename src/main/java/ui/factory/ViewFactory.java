/*
 * Static helpers that build plain Android views with a given id, wrap a SparseArray into an
 * IndexedList, and join a string with a path. The class holds no state and each call makes a new
 * object.
 */
package ui.factory;

import android.content.Context;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import collection.IndexedList;
import collection.IndexedListBuilder;

import okio.Path;

public abstract class ViewFactory {
    /**
     * Each create method builds the view with the given context and only sets its id. Layout
     * parameters and content are left to the caller.
     */
    public static ImageView createImageView(Context context, int i) {
        ImageView imageView = new ImageView(context);
        imageView.setId(i);
        return imageView;
    }

    public static LinearLayout createLinearLayout(Context context, int i) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(i);
        return linearLayout;
    }

    public static RelativeLayout createRelativeLayout(Context context, int i) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(i);
        return relativeLayout;
    }

    public static TextView createTextView(Context context, int i) {
        TextView textView = new TextView(context);
        textView.setId(i);
        return textView;
    }

    /**
     * The sparse array is handed to IndexedListBuilder, and the built list is returned.
     */
    public static IndexedList createFromSparse(SparseArray sparseArray) {
        return new IndexedListBuilder(sparseArray).build();
    }

    /**
     * The string comes first and the path second. For example, str "root:" and path "a/b" give
     * "root:a/b".
     */
    public static String appendPath(Path path, String str) {
        return new StringBuilder(str).append(path).toString();
    }
}
