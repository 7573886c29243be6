package gov.norrerix.it.learningenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.norneren.media.entities.YoutubeObj;
import com.norneren.media.misc.YoutubeDownloader;

import org.junit.Test;

/** The rules the video job rests on: which links name a video, and what the video-info service gives. */
public class MediaRulesTest {

    @Test
    public void videoCodeOfEachLinkForm() {
        assertEquals("stubVideo01", YoutubeDownloader.getVideoCode("https://www.youtube.com/watch?v=stubVideo01"));
        assertEquals("a-b_c9", YoutubeDownloader.getVideoCode("https://www.youtube.com/watch?v=a-b_c9&t=42s"));
        assertEquals("stubVideo02", YoutubeDownloader.getVideoCode("https://youtu.be/stubVideo02"));
        assertEquals("stubVideo03", YoutubeDownloader.getVideoCode("https://www.youtube.com/embed/stubVideo03?rel=0"));
        assertNull(YoutubeDownloader.getVideoCode("http://example.com/files/clip.mp4"));
    }

    @Test
    public void videoInfoGivesTheStreamOfTheFormatOnly() throws Exception {
        String base = Host.startServer().baseUrl();
        YoutubeDownloader downloader = new YoutubeDownloader();
        YoutubeObj known = new Gson().fromJson(downloader.getYouTubeVideoUri("stubVideo01", 18).toString(), YoutubeObj.class);
        assertEquals(base + "/files/clip.mp4", known.getVideos().get(0).getUrl());
        assertTrue(downloader.getYouTubeVideoUri("stubVideo01", 22).getVideos().isEmpty());
        assertTrue(downloader.getYouTubeVideoUri("noSuchVideo", 18).getVideos().isEmpty());
    }
}
