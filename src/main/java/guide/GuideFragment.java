/*
 * Lists a game's guides from GuideListViewModel and opens GuidePublishActivity to write a new one.
 * onCreate reads the game id from the "game_id" argument. onViewCreated wires the adapter,
 * observes the guides and error LiveData, and starts the first load only if the ViewModel holds no
 * list yet, so a rebuilt view reuses pages already loaded. A RESULT_OK from the publish screen
 * reloads the list from page 1.
 */
package guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.guide.list.GuideListAdapter;
import com.talsarix.niubi.myapplication.guide.presentation.ui.GuidePublishActivity;


import guide.viewmodel.GuideListViewModel;
import util.ToastHelper;

/** The game page's guide tab: the guides written for the game ("game_id" argument) and a way to write one. */
public final class GuideFragment extends Fragment {
    public String gameId;
    public GuideListViewModel viewModel;
    public GuideListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            gameId = getArguments().getString("game_id");
        }
        // The ViewModel is scoped to the fragment, so its loaded guides outlive a rebuild of the
        // view; the null check at the end of onViewCreated relies on this.
        viewModel = new ViewModelProvider(this).get(GuideListViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new GuideListAdapter(this);
        // Asks for the next page only when no load is running. A null loading value counts as not
        // loading, so taps during a fetch do not request the same page again.
        adapter.moreListener = v -> {
            if (!Boolean.TRUE.equals(viewModel.loading.getValue())) {
                viewModel.loadGuides(gameId, false);
            }
        };
        RecyclerView list = view.findViewById(R.id.guide_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        View empty = view.findViewById(R.id.guide_empty);
        view.findViewById(R.id.guide_publish_entry).setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), GuidePublishActivity.class);
            intent.putExtra("game_id", gameId);
            startActivityForResult(intent, GuidePublishActivity.requestCode);
        });
        // Each emission replaces the adapter's list and redraws all rows. hasMore is read from
        // isLastPage at that moment, so the "more" row follows whatever page the ViewModel last
        // reached.
        viewModel.guides.observe(getViewLifecycleOwner(), guides -> {
            adapter.items = guides;
            adapter.hasMore = !viewModel.isLastPage;
            adapter.notifyDataSetChanged();
            empty.setVisibility(guides.isEmpty() ? View.VISIBLE : View.GONE);
        });
        viewModel.error.observe(getViewLifecycleOwner(), error -> {
            if (error != null) {
                ToastHelper.show(2000L, "攻略加载失败: " + error);
                // Clearing the error after the toast keeps the same message from showing again
                // when a new view observes the remembered value.
                viewModel.error.setValue(null);
            }
        });
        if (viewModel.guides.getValue() == null) {
            viewModel.loadGuides(gameId, true);
        }
    }

    /** A guide was published, or edited from its detail screen: the list starts again from page 1. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the publish request code triggers a reload; a cancelled publish keeps
        // the pages already shown.
        if (requestCode == GuidePublishActivity.requestCode && resultCode == Activity.RESULT_OK) {
            viewModel.loadGuides(gameId, true);
        }
    }
}
