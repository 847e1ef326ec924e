// Stand-in for the video preview library, which the registry does not serve: the members the app
// and the chat SDK call, written from their calls.
package com.gapps.library.api;

import okhttp3.OkHttpClient;

/** Loads previews of video links (title and thumbnail) with the client it is given. */
public class VideoService {
    private final OkHttpClient client;

    /**
     * This stub only keeps the client and has no loading call, unlike the library's VideoService,
     * which fetches previews.
     */
    public VideoService(OkHttpClient client) {
        this.client = client;
    }
}
