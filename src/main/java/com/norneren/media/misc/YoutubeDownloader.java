package com.norneren.media.misc;

import com.norneren.media.entities.YoutubeObj;
import com.norneren.media.entities.YoutubeVideo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the stream URL of a YouTube video through the video-info service. The service's origin is
 * the system property learningenglish.server when set, else https://www.youtube.com.
 */
public class YoutubeDownloader {
    private static final Pattern VIDEO_CODE = Pattern.compile("(?:watch\\?v=|youtu\\.be/|embed/)([\\w-]+)");

    /**
     * The video id of a watch?v=, youtu.be/ or embed/ link; null when the link has none.
     */
    public static String getVideoCode(String url) {
        Matcher matcher = VIDEO_CODE.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Blocking. The result lists the stream of the given format (itag), or no stream when the
     * service has none for it or refuses the id.
     */
    public YoutubeObj getYouTubeVideoUri(String videoId, int format) throws IOException {
        String origin = System.getProperty("learningenglish.server", "https://www.youtube.com");
        String body;
        try (InputStream in = new URL(origin + "/get_video_info?video_id=" + URLEncoder.encode(videoId, "UTF-8")).openStream()) {
            body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        YoutubeObj result = new YoutubeObj();
        String streams = parseForm(body).get("url_encoded_fmt_stream_map");
        if (streams != null) {
            for (String stream : streams.split(",")) {
                Map<String, String> fields = parseForm(stream);
                if (String.valueOf(format).equals(fields.get("itag"))) {
                    result.getVideos().add(new YoutubeVideo(fields.get("url")));
                }
            }
        }
        return result;
    }

    /**
     * Reads a form-encoded string, a=1&b=2, into its decoded values.
     */
    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }
}
