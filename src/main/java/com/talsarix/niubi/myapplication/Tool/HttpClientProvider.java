package com.talsarix.niubi.myapplication.Tool;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Makes the app's HTTP clients. When the system property {@value #SERVER_PROPERTY} holds a base
 * address such as http://127.0.0.1:8080, every request goes there instead of to the host it
 * names; unset, requests go where they name. It is read at each request.
 */
public final class HttpClientProvider {
    public static final String SERVER_PROPERTY = "gamehub.server";
    private static OkHttpClient client;

    private HttpClientProvider() {
    }

    /** The client the app shares. */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = create();
        }
        return client;
    }

    /** A client of its own. */
    public static OkHttpClient create() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String server = System.getProperty(SERVER_PROPERTY);
            if (server == null || server.isEmpty()) {
                return chain.proceed(request);
            }
            HttpUrl base = HttpUrl.get(server);
            HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }).build();
    }
}
