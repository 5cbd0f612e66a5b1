/*
 * Detail screen for one guide. onCreate wires up the toolbar, the content list and a
 * GuideContentViewModel whose contents LiveData feeds the adapter, then reads the guide from the
 * intent and calls show. show stores the guide in draft, fills the title and the byline, and
 * splits the body with parseContent into the pieces the adapter renders. An edit result that comes
 * back through onActivityResult goes through the same show path.
 */
package com.talsarix.niubi.myapplication.guide.presentation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.transport.cct.CctTransportBackend;
import guide.model.GuideDraft;
import guide.viewmodel.GuideContentViewModel;

/**
 * Shows one guide (extra "guide_data", a GuideDraft): title, author and time, and the body as text
 * and media pieces. The toolbar's "更多" item opens the options (edit, copy, share).
 */
public final class GuideDetailActivity extends AppCompatActivity {
    public GuideDraft draft;
    public GuideContentViewModel viewModel;
    private TextView titleText;
    private TextView metaText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_detail);
        Toolbar toolbar = findViewById(R.id.guide_detail_toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.inflateMenu(R.menu.guide_detail);
        toolbar.setOnMenuItemClickListener(new CctTransportBackend(this, 0));
        titleText = findViewById(R.id.guide_detail_title);
        metaText = findViewById(R.id.guide_detail_meta);
        GuideContentAdapter adapter = new GuideContentAdapter();
        RecyclerView content = findViewById(R.id.guide_content_list);
        content.setLayoutManager(new LinearLayoutManager(this));
        content.setAdapter(adapter);
        // The view model is obtained before the guide is read, because show writes to its
        // contents.
        viewModel = new ViewModelProvider(this).get(GuideContentViewModel.class);
        viewModel.contents.observe(this, items -> {
            adapter.items = (List) items;
            adapter.notifyDataSetChanged();
        });
        GuideDraft guide = (GuideDraft) getIntent().getSerializableExtra("guide_data");
        // Without a guide there is nothing to show, so the screen closes at once.
        if (guide == null) {
            finish();
            return;
        }
        show(guide);
    }

    private void show(GuideDraft guide) {
        // draft is replaced on each show, so after an edit it holds the updated guide.
        draft = guide;
        titleText.setText(guide.title);
        metaText.setText(byLine(guide));
        // A null body is passed on as empty text rather than as null.
        viewModel.contents.setValue(GuideContentViewModel.parseContent(guide.content != null ? guide.content : ""));
    }

    /** "author · 2024-05-01 10:00", either part left out when unknown. */
    public static String byLine(GuideDraft guide) {
        // A missing author becomes "匿名用户". With no createdAt the line is the author alone.
        String author = guide.authorName != null ? guide.authorName : "匿名用户";
        if (guide.createdAt == null) return author;
        // The time uses Locale.CHINA and the device's default time zone.
        return author + " · " + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(guide.createdAt);
    }

    /** The editor, opened from the options, answers with the updated guide. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any child activity that answers RESULT_OK with a
        // "guide_data" extra replaces the guide on screen.
        if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("guide_data") != null) {
            show((GuideDraft) data.getSerializableExtra("guide_data"));
            // RESULT_OK is set without data, so the opener learns only that the guide changed and
            // must reload it itself.
            setResult(RESULT_OK);
        }
    }
}
