/*
 * Holds the OkHttpClient passed in and one Gson made per provider, shared by every HttpRequest
 * built on it.
 */
package com.solmelio.gansu.common.net.http;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public class RequestProvider {
    private final OkHttpClient client;
    private final Gson gson = new Gson();

    public RequestProvider(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public Gson getGson() {
        return gson;
    }
}
