/*
 * Tests the rules the media screens rely on: how YoutubeDownloader takes a video code out of each
 * link form, what its video-info lookup against the test server returns, and how the detail
 * screen's audio player behaves across a re-creation and after a playback error. listen() is the
 * shared setup for the audio tests: it starts the server, fetches material 2, registers a 60 000
 * ms length for its link, records every player created and returns the screen only once "00:01:00"
 * is shown.
 */
package gov.norrerix.it.learningenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norneren.media.entities.YoutubeObj;
import com.norneren.media.misc.YoutubeDownloader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import gov.norrerix.it.learningenglish.activity.MaterialDetailActivity;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.model.entities.Material;

/**
 * The rules the media jobs rest on: which links name a video, what the video-info service gives,
 * and how the audio player keeps its player across a rotation and an error.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaRulesTest {

    @Test
    public void videoCodeOfEachLinkForm() {
        // The code is taken from the watch?v= form, and it ends at the next & when more parameters
        // follow.
        assertEquals("stubVideo01", YoutubeDownloader.getVideoCode("https://www.youtube.com/watch?v=stubVideo01"));
        assertEquals("a-b_c9", YoutubeDownloader.getVideoCode("https://www.youtube.com/watch?v=a-b_c9&t=42s"));
        assertEquals("stubVideo02", YoutubeDownloader.getVideoCode("https://youtu.be/stubVideo02"));
        assertEquals("stubVideo03", YoutubeDownloader.getVideoCode("https://www.youtube.com/embed/stubVideo03?rel=0"));
        // A link in none of the video forms gives null, not an empty string.
        assertNull(YoutubeDownloader.getVideoCode("http://example.com/files/clip.mp4"));
    }

    @Test
    public void videoInfoGivesTheStreamOfTheFormatOnly() throws Exception {
        String base = Host.startServer().baseUrl();
        YoutubeDownloader downloader = new YoutubeDownloader();
        // The known code's answer is written out with toString and read back through Gson as a
        // YoutubeObj, and its first video must point at the server's clip.
        YoutubeObj known = new Gson().fromJson(downloader.getYouTubeVideoUri("stubVideo01", 18).toString(), YoutubeObj.class);
        assertEquals(base + "/files/clip.mp4", known.getVideos().get(0).getUrl());
        // A different format or an unknown code gives an empty video list, not null.
        assertTrue(downloader.getYouTubeVideoUri("stubVideo01", 22).getVideos().isEmpty());
        assertTrue(downloader.getYouTubeVideoUri("noSuchVideo", 18).getVideos().isEmpty());
    }

    /** After a rotation the spare player is released, and the restored one rewinds at the end. */
    @Test
    public void audioRestoredAfterRotation() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ActivityController<MaterialDetailActivity> screen = listen(players);
        // recreate() builds a new activity; every player made before the last one must then be in
        // END, the state a released player is in.
        screen.recreate();
        TextView length = (TextView) screen.get().findViewById(R.id.tv_length);
        Host.idleUntil(() -> length.getText().toString().equals("00:01:00"));
        for (ShadowMediaPlayer old : players.subList(0, players.size() - 1)) {
            assertEquals(ShadowMediaPlayer.State.END, old.getState());
        }
        screen.get().findViewById(R.id.player_play_pause).performClick();
        // 62 s of idle runs past the 60 s length; afterwards the seek bar is back at 0 and the
        // length label still reads "00:01:00".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals(0, ((SeekBar) screen.get().findViewById(R.id.player_seek_to)).getProgress());
        assertEquals("00:01:00", length.getText().toString());
    }

    /** A playback error stops the audio: with repeat on, it is not rewound and started again. */
    @Test
    public void audioErrorIsNotRepeated() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        MaterialDetailActivity detail = listen(players).get();
        detail.findViewById(R.id.player_repeat).performClick();
        detail.findViewById(R.id.player_play_pause).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int failedAt = players.get(0).getCurrentPositionRaw();
        // After 5 s of playing from the start, the position is at least 5 000 ms.
        assertTrue(failedAt >= 5_000);
        // The error arrives while repeat is on; 2 s later the position and the seek bar must both
        // still read failedAt, so playback neither restarted from 0 nor went on.
        players.get(0).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(failedAt, players.get(0).getCurrentPositionRaw());
        assertEquals(failedAt, ((SeekBar) detail.findViewById(R.id.player_seek_to)).getProgress());
    }

    /** The detail screen of an audio a minute long, once its length shows. */
    private static ActivityController<MaterialDetailActivity> listen(List<ShadowMediaPlayer> players) {
        // The class has no @Before, so the server is started here by each audio test that calls
        // listen.
        Host.startServer();
        Application app = RuntimeEnvironment.getApplication();
        Material audio = ((AppController) app).getAppComponent().materialRepository().getMaterial(2).toBlocking().first();
        // The length is registered for the link's data source before the screen is built, so the
        // player it creates reports 60 000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(audio.getLink())), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Every player created, including those made after a recreate, is added to the caller's
        // list in the order they are created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<MaterialDetailActivity> screen = Robolectric.buildActivity(MaterialDetailActivity.class,
                MaterialDetailActivity.provideIntent(app, audio)).setup();
        TextView length = (TextView) screen.get().findViewById(R.id.tv_length);
        Host.idleUntil(() -> length.getText().toString().equals("00:01:00"));
        return screen;
    }
}
