package markdown;

import android.content.Context;

import io.noties.markwon.Markwon;

/** One Markwon for the whole app, made on first use. */
public final class MarkdownHelper {
    private static MarkdownHelper instance;
    public final Markwon markwon;

    private MarkdownHelper(Context context) {
        markwon = Markwon.create(context);
    }

    public static synchronized MarkdownHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MarkdownHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** The Markdown as plain running text: rendered, trimmed, newlines as spaces; "" for null. */
    public static String plainText(Context context, String markdown) {
        return markdown == null ? ""
                : getInstance(context).markwon.toMarkdown(markdown).toString().trim().replace('\n', ' ');
    }
}
