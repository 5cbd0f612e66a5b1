/*
 * Opens one of three screens from NavigationFragment, chosen by kind. Kind 0 opens search with a
 * shared-element transition from the search card, kind 1 opens the download manager, and any other
 * kind opens notices. Each click starts a new activity from the fragment, so the fragment must be
 * attached when it is clicked.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talsarix.niubi.myapplication.Download.DownloadManagerActivity;
import com.talsarix.niubi.myapplication.activity.NoticeActivity;
import com.talsarix.niubi.myapplication.activity.SearchActivity;
import com.google.android.material.card.MaterialCardView;

public final class NavClickListener implements View.OnClickListener {
    /** Selects which screen this listener opens. */
    public final int kind;
    /**
     * Supplies the activity context, the binding with the search card, and the startActivity call.
     */
    public final NavigationFragment fragment;

    public NavClickListener(NavigationFragment navigationFragment, int kind) {
        this.kind = kind;
        this.fragment = navigationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NavigationFragment navigationFragment = this.fragment;
                Intent intent = new Intent(navigationFragment.getActivity(), SearchActivity.class);
                // The search card is shared under the name "sousuobj", and SearchActivity's
                // matching view must use the same name for the animation to link.
                navigationFragment.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(navigationFragment.getActivity(), Pair.create((MaterialCardView) navigationFragment.binding.searchCard, "sousuobj")).toBundle());
                break;
            case 1:
                Fragment fragment = this.fragment;
                fragment.startActivity(new Intent(fragment.getActivity(), DownloadManagerActivity.class));
                break;
            // Every kind other than 0 and 1 opens the notice screen.
            default:
                Fragment noticeFragment = this.fragment;
                noticeFragment.startActivity(new Intent(noticeFragment.getActivity(), NoticeActivity.class));
                break;
        }
    }
}
