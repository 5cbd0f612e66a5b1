package com.talsarix.niubi.myapplication.guide.presentation.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.activity.ActivityClickListener;

import dialog.LoadingDialog;
import guide.model.GuideDraft;
import guide.publish.PublishClickListener;
import guide.viewmodel.GuidePublishViewModel;
import util.ToastHelper;

/**
 * Writes a new guide for a game (extra "game_id") or edits a published one (extra "guide_data"):
 * title, Markdown body with a formatting toolbar, uploaded pictures and videos, preview, publish.
 * Publishing answers RESULT_OK, with the edited guide as "guide_data" when one was edited.
 */
public final class GuidePublishActivity extends AppCompatActivity {
    public static int requestCode = 1001;
    /** Labels of the Markdown toolbar; ActivityClickListener case 9 knows each of them. */
    private static final String[] MARKDOWN_TOOLS = {"B", "I", "H3", "1.", "•", "”", "—", "Code", "Link"};

    public EditText title;
    public EditText contentInput;
    public GuidePublishViewModel viewModel;
    public String gameId;
    public GuideDraft draft;
    public ActivityResultLauncher<Intent> imageLauncher;
    public ActivityResultLauncher<Intent> videoLauncher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_publish);
        gameId = getIntent().getStringExtra("game_id");
        draft = (GuideDraft) getIntent().getSerializableExtra("guide_data");
        title = findViewById(R.id.guide_title_input);
        contentInput = findViewById(R.id.guide_content_input);
        viewModel = new ViewModelProvider(this).get(GuidePublishViewModel.class);
        imageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::upload);
        videoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::upload);

        findViewById(R.id.guide_publish_back).setOnClickListener(new PublishClickListener(this, 0));
        TextView publishButton = findViewById(R.id.guide_publish_button);
        publishButton.setOnClickListener(new PublishClickListener(this, 1));
        findViewById(R.id.guide_preview_button).setOnClickListener(new PublishClickListener(this, 2));
        findViewById(R.id.guide_pick_image).setOnClickListener(new PublishClickListener(this, 3));
        findViewById(R.id.guide_pick_video).setOnClickListener(new PublishClickListener(this, 4));
        LinearLayout tools = findViewById(R.id.guide_markdown_toolbar);
        for (String label : MARKDOWN_TOOLS) {
            TextView tool = (TextView) getLayoutInflater().inflate(R.layout.item_markdown_tool, tools, false);
            tool.setText(label);
            tool.setOnClickListener(new ActivityClickListener(this, label, 9));
            tools.addView(tool);
        }
        // An edited guide keeps its id, so publishing updates it instead of creating a new one.
        if (draft != null && savedInstanceState == null) {
            title.setText(draft.title);
            contentInput.setText(draft.content);
        }
        if (draft != null) {
            ((TextView) findViewById(R.id.guide_publish_header)).setText("编辑攻略");
            publishButton.setText("更新");
        }

        viewModel.message.observe(this, message -> {
            if (message != null) {
                ToastHelper.show(2000L, (String) message);
                viewModel.message.setValue(null);
            }
        });
        viewModel.uploading.observe(this, uploading -> {
            if (Boolean.TRUE.equals(uploading)) {
                LoadingDialog.show("请稍候...");
            } else {
                LoadingDialog.dismiss();
            }
        });
        viewModel.uploadedFileName.observe(this, url -> {
            if (url != null) {
                // The body's media mark, which the detail screen shows as a picture or a video.
                int at = Math.max(contentInput.getSelectionEnd(), 0);
                contentInput.getText().insert(at, "\n![video](" + url + ")\n");
                viewModel.uploadedFileName.setValue(null);
            }
        });
        viewModel.published.observe(this, published -> {
            if (Boolean.TRUE.equals(published)) {
                Intent result = new Intent();
                if (draft != null) {
                    draft.title = title.getText().toString().trim();
                    draft.content = contentInput.getText().toString().trim();
                    result.putExtra("guide_data", draft);
                }
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    /** A picked picture or video goes up to the server; its address then lands in the body. */
    private void upload(ActivityResult result) {
        if (result.getResultCode() != RESULT_OK || result.getData() == null) return;
        Uri uri = result.getData().getData();
        if (uri != null) {
            viewModel.uploadFile(uri);
        }
    }
}
