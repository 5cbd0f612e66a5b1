/*
 * Handles both public-IP lookups for IpInfoFragment, with kind choosing the behaviour. Kind 0
 * parses the primary server's "ip" and "location" fields and posts a DetailUpdateRunnable. A
 * network error, a non-2xx status or a parse error sends it to the ip-api.com fallback instead.
 * Kind 1 parses the fallback's fields and posts a CommentUpdateTask, and on any failure it posts a
 * DeferredActionTask. At most two requests are therefore made per screen, and every UI change goes
 * through the owner's main-thread handler.
 */
package com.talsarix.niubi.myapplication.fragment;

import java.io.IOException;

import compat.DeferredActionTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import task.DetailUpdateRunnable;

public final class IpLookupCallback implements Callback {
    /** 0: primary lookup, which falls back to ip-api.com on failure; otherwise: the ip-api.com fallback. */
    public final int kind;
    /**
     * Provides the handler, the HTTP client and the fragment that the lookups report to.
     */
    public final IpInfoFragment owner;

    public IpLookupCallback(IpInfoFragment ipInfoFragment, int kind) {
        this.kind = kind;
        this.owner = ipInfoFragment;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        switch (this.kind) {
            case 0:
                IpInfoFragment.fetchIpInfo(this.owner);
                break;
            default:
                IpInfoFragment ipInfoFragment = this.owner;
                // The fallback failed as well, so no further request is made.
                ipInfoFragment.handler.post(new DeferredActionTask(this, 29));
                break;
        }
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) {
        String locationText;
        switch (this.kind) {
            case 0:
                IpInfoFragment ipInfoFragment = this.owner;
                if (response.isSuccessful()) {
                    try {
                        // ResponseBody.string() reads the whole body and closes it, so this branch
                        // needs no explicit close.
                        String body = response.body().string();
                        JSONObject json = new JSONObject(body);
                        String ip = json.optString("ip");
                        JSONObject location = json.optJSONObject("location");
                        if (location != null) {
                            // optString turns missing keys into empty strings, so a location
                            // holding only country "X" gives "X  " with two trailing spaces.
                            locationText = location.optString("country") + " " + location.optString("state") + " " + location.optString("city");
                        } else {
                            // Without a location object the location row is set to empty text.
                            locationText = "";
                        }
                        ipInfoFragment.handler.post(new DetailUpdateRunnable(15, this, ip, locationText));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        IpInfoFragment.fetchIpInfo(ipInfoFragment);
                        return;
                    }
                }
                // Closing the unread response frees its connection before the fallback request
                // starts.
                response.close();
                IpInfoFragment.fetchIpInfo(ipInfoFragment);
                return;
            default:
                IpInfoFragment fallbackFragment = this.owner;
                if (response.isSuccessful()) {
                    try {
                        String fallbackBody = response.body().string();
                        JSONObject fallbackJson = new JSONObject(fallbackBody);
                        // ip-api.com returns the caller's address under the key "query".
                        String query = fallbackJson.optString("query");
                        String country = fallbackJson.optString("country");
                        String regionName = fallbackJson.optString("regionName");
                        String city = fallbackJson.optString("city");
                        fallbackJson.optString("isp");
                        // CommentUpdateTask kind 0 then writes these four values into the IP and
                        // location rows on the main thread.
                        fallbackFragment.handler.post(new CommentUpdateTask(this, query, country, regionName, city));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A malformed fallback body takes the same error path as a network
                        // failure.
                        fallbackFragment.handler.post(new DeferredActionTask(this, 29));
                        return;
                    }
                }
                // A non-2xx fallback shows the same failure as a network error.
                response.close();
                fallbackFragment.handler.post(new DeferredActionTask(this, 29));
                return;
        }
    }
}
