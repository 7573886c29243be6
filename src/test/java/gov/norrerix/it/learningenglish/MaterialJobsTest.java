/*
 * Robolectric tests of MaterialDetailActivity, each opened with a material fetched through the
 * app's material repository from the test server, which is started before every test. They cover
 * the audio player's controls, the video moving to full screen and back with its position kept, a
 * document's cover and a download that asks for login, a material with no type, an audio whose
 * link fails, related materials after a reconnect, and the share intents. fetch, open, click,
 * touch and prepared are the shared steps: fetch gives the server's material, open builds the
 * screen from it, and click and touch drive it while running the main looper.
 */
package gov.norrerix.it.learningenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.AudioManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import gov.norrerix.it.learningenglish.activity.MaterialDetailActivity;
import gov.norrerix.it.learningenglish.activity.MaterialVideoFullScreenActivity;
import gov.norrerix.it.learningenglish.activity.UserAuthenticationActivity;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.fragment.MaterialDetailFragment;
import gov.norrerix.it.learningenglish.helper.Cookies;
import gov.norrerix.it.model.entities.Material;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** Jobs 9-12: a material's detail screen plays, shows and shares it. */
@RunWith(RobolectricTestRunner.class)
public class MaterialJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.startServer();
    }

    /** The material as the app reads it from the server. */
    private Material fetch(int id) {
        // toBlocking().first() waits for the repository's first emitted material, so every test
        // has the server's data before the screen opens.
        return ((AppController) app).getAppComponent().materialRepository().getMaterial(id).toBlocking().first();
    }

    private MaterialDetailActivity open(Material material) {
        // setup() takes the activity through create, start and resume, so its views can be found
        // and tapped as soon as this returns.
        return Robolectric.buildActivity(MaterialDetailActivity.class,
                MaterialDetailFragment.provideIntent(app, material)).setup().get();
    }

    /** Taps a view and lets the main looper run what the tap posted. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // performClick alone can leave work the tap posted still waiting; idle runs every
        // main-looper task that is already due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listenToAudio() {
        Material audio = fetch(2);
        // Media info is registered for the link's data source before the screen opens, so the
        // player the screen creates reports 180 000 ms, which the length label shows as
        // "00:03:00".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(audio.getLink())),
                new ShadowMediaPlayer.MediaInfo(180_000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener records each player's shadow as it is created, so players.get(0) is the
        // first player the screen makes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MaterialDetailActivity detail = open(audio);
        TextView length = (TextView) detail.findViewById(R.id.tv_length);
        Host.idleUntil(() -> length.getText().toString().equals("00:03:00"));
        ShadowMediaPlayer player = players.get(0);

        click(detail, R.id.player_play_pause);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        SeekBar seek = (SeekBar) detail.findViewById(R.id.player_seek_to);
        // A tap at half the seek bar's width; whatever progress the bar then reports must also be
        // the player's position.
        touch(seek, seek.getWidth() / 2f, 1);
        int at = seek.getProgress();
        assertEquals(at, player.getCurrentPositionRaw());
        click(detail, R.id.player_forward);
        // Forward adds 2 000 ms, so the position is at + 2 000; two backward taps then give at + 2
        // 000 - 4 000 = at - 2 000.
        assertEquals(at + 2_000, player.getCurrentPositionRaw());
        click(detail, R.id.player_backward);
        click(detail, R.id.player_backward);
        assertEquals(at - 2_000, player.getCurrentPositionRaw());
        click(detail, R.id.player_play_pause);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());

        // With repeat on, the seek moves to the bar's last pixel and play starts; 2 s later the
        // player is still STARTED and below 5 000 ms, which it can only be if it went back to the
        // start instead of stopping at 180 000.
        click(detail, R.id.player_repeat);
        touch(seek, seek.getWidth() - 1, 1);
        click(detail, R.id.player_play_pause);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(player.getCurrentPositionRaw() < 5_000);

        click(detail, R.id.player_sound);
        // The 100 ms wait lets the volume bar that the sound button brings up be laid out before
        // it is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SeekBar volume = (SeekBar) detail.findViewById(R.id.player_volume);
        touch(volume, 1, volume.getHeight() / 2f);
        assertTrue(volume.getProgress() > 0);
        // The volume bar's progress must be the same number as the music stream volume in
        // AudioManager.
        assertEquals(volume.getProgress(), ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** A finger put down and lifted at (x, y) on the view. */
    private static void touch(View view, float x, float y) {
        // DOWN at event time 0 and UP at 10 on the same point make one tap; the idle then runs
        // what the seek bar's listener posted.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watchVideoFullScreenAndBack() throws Exception {
        MaterialDetailActivity detail = open(fetch(1));
        VideoView smallView = (VideoView) detail.findViewById(R.id.video_view);
        ShadowVideoView small = shadowOf(smallView);
        Host.idleUntil(() -> small.getVideoURIString() != null);
        String stream = Host.server.baseUrl() + "/files/clip.mp4";
        // The small VideoView must be handed the server's /files/clip.mp4 as its URI.
        assertEquals(stream, small.getVideoURIString());
        // The video is made prepared with 60 000 ms before play, so the single forward tap moves
        // it to 2 000 ms.
        prepared(small, stream);
        click(detail, R.id.player_play_pause);
        click(detail, R.id.player_forward);
        assertEquals(ShadowVideoView.START, small.getCurrentVideoState());

        click(detail, R.id.player_fullscreen);
        // peek rather than get leaves the started intent queued; toFull is kept so that the full
        // screen's result can be delivered against it later.
        Intent toFull = shadowOf(detail).peekNextStartedActivityForResult().intent;
        MaterialVideoFullScreenActivity full = Host.follow(detail);
        VideoView bigView = (VideoView) full.findViewById(R.id.video_view);
        ShadowVideoView big = shadowOf(bigView);
        assertEquals(stream, big.getVideoURIString());
        prepared(big, stream);
        // The full-screen view must carry on from the 2 000 ms that the small view had reached.
        assertEquals(2_000, bigView.getCurrentPosition());
        // A second forward tap gives 2 000 + 2 000 = 4 000 ms, the position the small view must
        // show once the full screen has returned.
        click(full, R.id.player_forward);
        full.onBackPressed();
        assertTrue(full.isFinishing());

        // The result code and intent that the full screen set when Back was pressed are delivered
        // to the detail screen as its activity result.
        shadowOf(detail).receiveResult(toFull, shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4_000, smallView.getCurrentPosition());
    }

    /** The device's player has loaded the stream: the VideoView reports it prepared. */
    private static void prepared(ShadowVideoView video, String url) throws Exception {
        // A shadowed MediaPlayer is prepared on the same URL with 60 000 ms and handed to the
        // VideoView's own prepared listener, as happens once a device has loaded the stream;
        // setDuration makes the view report the same length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(url);
        player.prepare();
        video.setDuration(60_000);
        video.getOnPreparedListener().onPrepared(player);
    }

    @Test
    public void documentShowsCoverAndDownloadAsksLogin() {
        MaterialDetailActivity detail = open(fetch(3));
        ImageView cover = (ImageView) detail.findViewById(R.id.img_cover);
        Host.idleUntil(() -> cover.getDrawable() != null);
        // This test stores no user, so tapping download must start UserAuthenticationActivity
        // instead of a download.
        click(detail, R.id.img_download);
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserAuthenticationActivity.class.getName(), login.getComponent().getClassName());
    }

    /** A material of no known type shows as a document, and its download starts once storage is granted. */
    @Test
    public void materialWithoutTypeShowsAsDocumentAndDownloads() {
        // A stored login lets the size tap get past the login step to the storage permission
        // request.
        Cookies.newInstance(app).setLoginUser(((AppController) app).getAppComponent().userRepository()
                .login("dara@example.com", "secret123").toBlocking().first());
        Material untyped = fetch(1);
        // The type is cleared on the fetched video, so the screen has to pick its layout without a
        // known type; the cover image shows, as it does for a document.
        untyped.setType(null);
        MaterialDetailActivity detail = open(untyped);
        ImageView cover = (ImageView) detail.findViewById(R.id.img_cover);
        Host.idleUntil(() -> cover.getDrawable() != null);
        click(detail, R.id.tv_material_size);
        LibraryJobsTest.grantAsked(detail);
        // With the requested permission granted, the download's dialog must be the latest one and
        // still showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The audio's link cannot be loaded (no network): the player says so. */
    @Test
    public void audioWhoseLinkFailsSaysSo() {
        Material audio = fetch(2);
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(audio.getLink())), new IOException("no network"));
        // Each player the screen creates is set to EMULATE invalid-state behaviour, so the
        // IOException registered for the link runs the player's error path rather than leaving it
        // silently unprepared.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        MaterialDetailActivity detail = open(audio);
        Host.idleUntil(() -> Host.texts(detail.getWindow().getDecorView()).contains("This media cannot be played."));
    }

    /** After the network comes back, the reload's empty page keeps the related materials listed. */
    @Test
    public void relatedMaterialsStayAfterReconnect() {
        MaterialDetailActivity detail = open(fetch(13));
        Host.idleUntil(() -> Host.texts(detail.getWindow().getDecorView()).contains("Story starters"));
        // The network drops and comes back; once settle() has let the reload finish, its empty
        // page must not have cleared "Story starters".
        AppJobsTest.network(NetworkInfo.State.DISCONNECTED);
        AppJobsTest.network(NetworkInfo.State.CONNECTED);
        BrowsingJobsTest.settle();
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains("Story starters"));
    }

    @Test
    public void shareCarriesTheLink() {
        Material document = fetch(3);
        MaterialDetailActivity detail = open(document);
        String link = document.getLink();
        // Facebook and Google+ are opened through their share URLs with the material's link
        // appended as it is.
        click(detail, R.id.img_share_facebook);
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + link,
                shadowOf(detail).getNextStartedActivity().getDataString());
        click(detail, R.id.img_share_google_plus);
        assertEquals("https://plus.google.com/share?url=" + link,
                shadowOf(detail).getNextStartedActivity().getDataString());
        click(detail, R.id.img_share_email);
        // The email choice is a chooser whose EXTRA_INTENT is a message/rfc822 intent with the
        // text "Link: " plus the link.
        Intent email = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("Link: " + link, email.getStringExtra(Intent.EXTRA_TEXT));
        click(detail, R.id.img_share_other);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The other-apps choice is an ACTION_CHOOSER wrapping an intent whose text is the bare
        // link.
        assertEquals(link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
