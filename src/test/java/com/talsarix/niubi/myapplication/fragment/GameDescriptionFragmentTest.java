/*
 * Hosts the description fragment in a bare FragmentActivity, with its text passed under the
 * argument key "game_description". One test checks that Markdown is rendered rather than shown
 * raw, with bold markers removed, two bullet spans, and the source kept as the view's tag. The
 * other checks that an empty description shows a placeholder.
 */
package com.talsarix.niubi.myapplication.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.text.Spanned;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import io.noties.markwon.core.spans.BulletListItemSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameDescriptionFragmentTest {

    private TextView show(String description) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameDescriptionFragment fragment = new GameDescriptionFragment();
        Bundle args = new Bundle();
        args.putString("game_description", description);
        fragment.setArguments(args);
        // commitNow runs the transaction synchronously, so the fragment's binding exists by the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return (TextView) fragment.binding.descriptionView;
    }

    @Test
    public void rendersMarkdown() {
        String markdown = "First **bold** paragraph.\n\nSecond paragraph.\n\n- one\n- two\n";
        TextView view = show(markdown);
        String text = view.getText().toString();
        assertTrue(text, text.contains("First bold paragraph."));
        assertTrue(text, text.contains("Second paragraph."));
        assertFalse(text, text.contains("**") || text.contains("- one"));
        Spanned spanned = (Spanned) view.getText();
        // Each of the two "- " lines in the source becomes one BulletListItemSpan.
        assertEquals(2, spanned.getSpans(0, spanned.length(), BulletListItemSpan.class).length);
        // The unrendered Markdown is stored as the view's tag, identical to the input string.
        assertEquals(markdown, view.getTag());
    }

    @Test
    public void emptyDescriptionShowsPlaceholder() {
        // An empty string, not only a missing argument, shows the "暂无游戏描述" placeholder.
        assertEquals("暂无游戏描述", show("").getText().toString());
    }
}
