/*
 * Runs one action from the guide detail's options sheet on the activity's current draft, chosen by
 * kind, and always dismisses the sheet first. Edit opens GuidePublishActivity for a result, with
 * the draft as the guide_data extra. Copy puts the title and content on the clipboard. Any kind
 * other than 0 and 1 shares the same text through a chooser.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsarix.niubi.myapplication.guide.presentation.ui.GuideDetailActivity;
import com.talsarix.niubi.myapplication.guide.presentation.ui.GuidePublishActivity;

import app.dialog.OptionsDialog;
import guide.model.GuideDraft;
import util.ToastHelper;

/** A row of the guide detail's options: 0 edits the guide, 1 copies its text, 2 shares it. */
public final class ClickListener implements View.OnClickListener {
    public final GuideDetailActivity activity;
    public final OptionsDialog dialog;
    public final int kind;

    public ClickListener(GuideDetailActivity activity, OptionsDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        GuideDraft guide = activity.draft;
        switch (kind) {
            case 0:
                // A preview has no id yet: editing it means going back to the editor it came from.
                if (guide.id == null) {
                    activity.finish();
                    return;
                }
                Intent edit = new Intent(activity, GuidePublishActivity.class);
                edit.putExtra("guide_data", guide);
                // Started for a result under GuidePublishActivity's requestCode, so the reply can
                // be matched to this request when the editor returns.
                activity.startActivityForResult(edit, GuidePublishActivity.requestCode);
                return;
            case 1:
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is the title, and the text is the title, a blank line, then the
                // content, so title "A" and content "B" give "A\n\nB".
                clipboard.setPrimaryClip(ClipData.newPlainText(guide.title, guide.title + "\n\n" + guide.content));
                ToastHelper.show(1500L, "已复制到剪贴板");
                return;
            default:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, guide.title);
                share.putExtra(Intent.EXTRA_TEXT, guide.title + "\n\n" + guide.content);
                activity.startActivity(Intent.createChooser(share, "分享攻略"));
        }
    }
}
