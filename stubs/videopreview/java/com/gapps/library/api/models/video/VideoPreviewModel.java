package com.gapps.library.api.models.video;

/** A video link's preview: a url, b title, c thumbnail, f the link to play, g x h the size. */
public class VideoPreviewModel {
    public String a;
    public String b;
    public String c;
    public String f;
    public int g;
    public int h;

    public static class Builder {
        public final VideoPreviewModel a = new VideoPreviewModel();

        public Builder url(String url) {
            a.a = url;
            a.f = url;
            return this;
        }

        public VideoPreviewModel build() {
            return a;
        }
    }
}
