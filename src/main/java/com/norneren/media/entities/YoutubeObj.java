package com.norneren.media.entities;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The streams found for one video; toString() is its JSON, {"videos":[{"url":...}]}.
 */
public class YoutubeObj {
    private List<YoutubeVideo> videos = new ArrayList<>();

    public List<YoutubeVideo> getVideos() {
        return videos;
    }

    @Override
    public String toString() {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
