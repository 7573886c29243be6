package com.norneren.media.entities;

/**
 * One stream of a video.
 */
public class YoutubeVideo {
    private String url;

    public YoutubeVideo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
