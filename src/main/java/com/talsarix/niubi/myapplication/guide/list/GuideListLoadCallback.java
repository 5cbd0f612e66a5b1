/*
 * Writes the result of one guide-list page request into the view model's LiveData, on the main
 * thread where GuideResponseCallback delivers it. onSuccess builds a new list rather than changing
 * the old one, so observers receive a new object.
 */
package com.talsarix.niubi.myapplication.guide.list;

import com.talsarix.niubi.myapplication.guide.callback.ResultCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import guide.viewmodel.GuideListViewModel;

/**
 * Puts one loaded page into GuideListViewModel: a refresh replaces the list, a later page is
 * appended; a page shorter than 20 is the last one.
 */
public final class GuideListLoadCallback implements ResultCallback {
    public final GuideListViewModel viewModel;
    public final boolean refresh;

    public GuideListLoadCallback(GuideListViewModel viewModel, boolean refresh) {
        this.viewModel = viewModel;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Serializable result) {
        List page = (List) result;
        List current = viewModel.guides.getValue();
        ArrayList guides = new ArrayList();
        // A null current list counts as empty, as on a first load that is not a refresh.
        if (!refresh && current != null) {
            guides.addAll(current);
        }
        guides.addAll(page);
        viewModel.page++;
        // A page of 20 leaves more pages possible; a page of 7 marks the last one. The page
        // counter rises after every successful load, refresh included, and this callback does not
        // reset it.
        viewModel.isLastPage = page.size() < 20;
        viewModel.guides.setValue(guides);
        viewModel.loading.setValue(false);
    }

    @Override
    public void onError(String error) {
        viewModel.error.setValue(error);
        viewModel.loading.setValue(false);
    }
}
