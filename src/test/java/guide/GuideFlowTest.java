/*
 * Drives the guide screens end to end under Robolectric, with the TestApp rule active. The first
 * test opens a game's guide tab in DownloadActivity and opens its only guide in
 * GuideDetailActivity, copying it through the options dialog. It then writes and publishes a new
 * guide in GuidePublishActivity and checks that the guide heads the list. The second test logs in,
 * opens a guide directly, edits it through the options and checks the new title on the detail
 * screen. Robolectric only records started activities, so each screen is built from the intent the
 * previous one recorded, and results are handed back by hand.
 */
package guide;

import static com.talsarix.niubi.myapplication.TestApp.tip;
import static com.talsarix.niubi.myapplication.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.TestApp;
import com.talsarix.niubi.myapplication.activity.DownloadActivity;
import com.talsarix.niubi.myapplication.guide.presentation.ui.GuideDetailActivity;
import com.talsarix.niubi.myapplication.guide.presentation.ui.GuidePublishActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import guide.model.GuideDraft;
import guide.publish.GuideItem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuideFlowTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * The more action is expected to show a dialog straight away; the option with the given id is
     * then clicked in the latest dialog shown.
     */
    private static void chooseOption(GuideDetailActivity detail, int option) {
        Toolbar toolbar = detail.findViewById(R.id.guide_detail_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_more, 0);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    @Test
    public void listsOpensPublishesAndShowsGuides() throws Exception {
        // The game page's guide tab ("攻略", tab 3).
        DownloadActivity host = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class).putExtra("gameId", "1")).setup().get();
        // Tab 3 only exists once the game detail has loaded and the tabs are built, so the wait
        // checks both.
        until(() -> host.gameDetail != null && host.binding.tabContainer.getChildCount() > 3);
        host.binding.tabContainer.getChildAt(3).performClick();
        until(() -> host.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof GuideFragment);
        GuideFragment fragment = (GuideFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // One guide must be listed before publishing; the wait near the end expects two
        // afterwards.
        until(() -> fragment.adapter != null && fragment.adapter.items.size() == 1);

        // The guide opens with its body as text, a video and the end mark; its options copy it.
        TestApp.row(fragment.requireView().findViewById(R.id.guide_list), 0).itemView.performClick();
        // The click only records the start intent; the detail screen is built from that recorded
        // intent.
        GuideDetailActivity detail = Robolectric.buildActivity(GuideDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("星穹远征新手入门指南", ((TextView) detail.findViewById(R.id.guide_detail_title)).getText().toString());
        List items = (List) detail.viewModel.contents.getValue();
        assertEquals(4, items.size());
        assertEquals(2, ((GuideItem) items.get(1)).getType());
        chooseOption(detail, R.id.option_copy);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only a substring of the clip is checked, so the copied text may hold more than that
        // phrase.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("开局三件事"));

        // A new guide: a bold word from the toolbar, an uploaded picture, then publish.
        fragment.requireView().findViewById(R.id.guide_publish_entry).performClick();
        GuidePublishActivity editor = Robolectric.buildActivity(GuidePublishActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        editor.title.setText("速通路线");
        editor.contentInput.setText("先刷");
        // The cursor sits after the two typed characters, so the toolbar's third button inserts
        // its markers there, which gives 先刷**粗体**.
        editor.contentInput.setSelection(2);
        ((ViewGroup) editor.findViewById(R.id.guide_markdown_toolbar)).getChildAt(2).performClick();
        assertEquals("先刷**粗体**", editor.contentInput.getText().toString());
        File picture = File.createTempFile("shot", ".png");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        // uploadFile is called directly rather than through a picker; the wait ends once a link
        // under app.api's base URL and /uploads/ appears in the body.
        editor.viewModel.uploadFile(Uri.fromFile(picture));
        until(() -> editor.contentInput.getText().toString().contains("![video](" + app.api.baseUrl() + "/uploads/"));
        editor.findViewById(R.id.guide_publish_button).performClick();
        until(editor::isFinishing);
        // Publishing must finish the editor with RESULT_OK before that result is passed on below.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor's result does not reach the fragment by itself, so onActivityResult is called
        // with the editor's request code; the list is then expected to grow to two.
        fragment.onActivityResult(GuidePublishActivity.requestCode, Activity.RESULT_OK, null);
        until(() -> fragment.adapter.items.size() == 2);
        // The newly published guide is expected first in the list.
        assertEquals("速通路线", ((GuideDraft) fragment.adapter.items.get(0)).title);
    }

    @Test
    public void editsOwnGuideFromItsOptions() throws Exception {
        // Guide 1 is the admin's.
        TestApp.login("admin@gamehub.example", "admin123456");
        GuideDraft guide = new GuideDraft();
        guide.id = "1";
        guide.title = "星穹远征新手入门指南";
        guide.content = "旧内容";
        // The detail screen is built from a GuideDraft passed as guide_data, so no guide list has
        // to load first.
        GuideDetailActivity detail = Robolectric.buildActivity(GuideDetailActivity.class,
                new Intent().putExtra("guide_data", guide)).setup().get();
        chooseOption(detail, R.id.option_edit);
        // Edit is started for a result; the same intent serves as the key for receiveResult below.
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        GuidePublishActivity editor = Robolectric.buildActivity(GuidePublishActivity.class, edit).setup().get();
        assertEquals("旧内容", editor.contentInput.getText().toString());
        editor.title.setText("");
        editor.findViewById(R.id.guide_publish_button).performClick();
        // An empty title makes publishing show this tip instead of finishing.
        assertTrue(tip("请输入标题"));
        editor.title.setText("新手入门（修订）");
        editor.findViewById(R.id.guide_publish_button).performClick();
        until(editor::isFinishing);
        // Delivers the editor's result intent to the detail screen as its activity result, after
        // which its title must show the edit.
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("新手入门（修订）", ((TextView) detail.findViewById(R.id.guide_detail_title)).getText().toString());
    }
}
