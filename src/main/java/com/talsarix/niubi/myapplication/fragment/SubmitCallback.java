package com.talsarix.niubi.myapplication.fragment;

import viewholder.ViewHolderBase;

/** A callback of a submission made from the comments tab; it clears the fragment's flag when done. */
public abstract class SubmitCallback extends ViewHolderBase {
    public final CommentFragment fragment;

    protected SubmitCallback(CommentFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }
}
