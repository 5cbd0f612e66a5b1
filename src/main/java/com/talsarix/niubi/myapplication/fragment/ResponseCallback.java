package com.talsarix.niubi.myapplication.fragment;

/** The home tab's request callbacks (carousel, ranking pages, ads, game details). */
public interface ResponseCallback extends RequestCallback {
}
