/*
 * Drives one MediaPlayer from caller-supplied views: play/pause, seek by two seconds, repeat
 * toggle, a progress bar, a time label and a popup volume bar tied to the music stream. The
 * expected order is construction, setUrl, then prepare; onPrepared records the duration and sizes
 * the progress bar. While playing, a runnable posted on the progress bar polls the position each
 * second. Position, duration, play state and URL go into a Bundle on save, and onViewStateRestored
 * rebuilds the player from them through restore. onDestroy resets and releases the player.
 */
package com.norneren.media.controller;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norneren.media.view.VerticalSeekBar;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * This class used to simplify all audio player functionalities in one Class.
 * It controls all the player stages inside this class.
 */
public class AudioMediaController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Seek steps in milliseconds. backward clamps at 0 and forward at the track duration.
     */
    public final static int FORWARD_MILLS = 2000;
    public final static int BACKWARD_MILLS = 2000;

    /**
     * Bundle keys written by onSaveInstanceState and read back by onViewStateRestored.
     */
    public final static String STATS_PLAY_POS = "stats-play-pos";
    public final static String STATS_DURATION = "stats-duration";
    public final static String STATS_IS_PLAYING = "stats-is-playing";
    public final static String STATS_URL = "stats-url";
    private OnMediaControllerListener mListener;

    private Context mContext;
    private MediaPlayer mMediaPlayer;
    private SeekBar mAudioProgressBar;

    private String mUrl;
    /**
     * The play flag is read by onPrepared to start playback and by the progress runnable to decide
     * whether to reschedule itself.
     */
    private boolean isPlaying;
    /**
     * Flipped by the repeat view; onCompletion restarts playback while it is true.
     */
    private boolean isRepeat;

    private VerticalSeekBar mVolumeBar;
    private View mViewBackward;
    private View mViewForward;
    private View mViewPlayPause;
    private TextView mViewVideoDuration;
    private AudioManager audMgr;
    private View mViewRepeat;
    private View mViewVolume;

    private int playResId;
    private int pauseResId;
    private int repeatResId;
    private int repeatOnceResId;

    /**
     * The last polled position in ms, also loaded from the Bundle and used by restore as the seek
     * target.
     */
    private int currentPos;
    /**
     * Set in onPrepared or from the Bundle, and used by the progress runnable to compute the time
     * left.
     */
    private int duration;

    /**
     * Calls follow this order: OnBeforePreparedListener at the start of prepare,
     * onFinishPreparedListener in onPrepared, onMediaPlayed and onMediaPaused from play and pause,
     * and onMediaLinkError when prepare throws.
     */
    public interface OnMediaControllerListener {
        void OnBeforePreparedListener();

        void onFinishPreparedListener();

        void onMediaPlayed();

        void onMediaPaused();

        void onMediaLinkError();
    }

    public AudioMediaController(Context context,
                                View viewBackward,
                                View viewForward,
                                View viewPlayPause,
                                View viewVolume,
                                SeekBar viewAudioPlayerProgress,
                                TextView viewVideoDuration,
                                VerticalSeekBar viewVolumeBar,
                                View viewRepeat,
                                int pauseResId,
                                int playResId,
                                int repeatResId,
                                int repeatOnceResId,
                                OnMediaControllerListener listener) {

        mViewBackward = viewBackward;
        mViewForward = viewForward;
        mViewPlayPause = viewPlayPause;
        mViewVolume = viewVolume;
        mAudioProgressBar = viewAudioPlayerProgress;
        this.pauseResId = pauseResId;
        this.playResId = playResId;
        this.repeatResId = repeatResId;
        this.repeatOnceResId = repeatOnceResId;
        mListener = listener;
        mViewVideoDuration = viewVideoDuration;
        mVolumeBar = viewVolumeBar;
        mViewRepeat = viewRepeat;
        mContext = context;

        audMgr = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        // init media player
        mMediaPlayer = new MediaPlayer();
        // The progress bar stays at max 0 until onPrepared sets it to the track duration.
        initAudioProgressBar();

        // init media player event listeners
        mViewPlayPause.setOnClickListener(this);
        mViewBackward.setOnClickListener(this);
        mViewForward.setOnClickListener(this);

        mAudioProgressBar.setOnSeekBarChangeListener(this);
        mViewVolume.setOnClickListener(this);
        mViewRepeat.setOnClickListener(this);

        // The completion and error listeners are set here; the prepared listener is set in
        // prepare().
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // in case finishing operation is listening
        mListener.onFinishPreparedListener();
        // The label first shows the total length; once play runs, the runnable replaces it with
        // the time left.
        mViewVideoDuration.setText(getTimeString((long) mp.getDuration()));
        mAudioProgressBar.setMax(mp.getDuration());
        duration = mp.getDuration();
        // Playback resumes here whenever isPlaying was already set, for example when
        // onViewStateRestored loaded it from the Bundle.
        if (isPlaying) play();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // reset rewinds to 0 and restores the play icon. With repeat on, play starts again from
        // the beginning; otherwise clearing isPlaying stops the progress loop.
        reset();
        if (isRepeat) {
            play();
        } else {
            isPlaying = false;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion. Clearing isPlaying stops the progress loop.
        isPlaying = false;
        return true;
    }

    @Override
    public void onClick(View v) {
        // media player button events
        if (v == mViewPlayPause) {
            // Toggles on the player's real state rather than on isPlaying.
            if (mMediaPlayer.isPlaying()) {
                pause();
            } else {
                play();
            }
        } else if (v == mViewBackward) {
            backward();
        } else if (v == mViewForward) {
            forward();
        } else if (v == mViewVolume) {
            // The bar is refreshed from the system each time, so volume changes made elsewhere
            // show up. When it opens, it hides itself after 5000 ms if still visible.
            initVolumeBar();
            mVolumeBar.setVisibility(mVolumeBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

            if (mVolumeBar.getVisibility() == View.VISIBLE) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // in case user has not change volume
                        if (mVolumeBar.getVisibility() == View.VISIBLE) {
                            mVolumeBar.setVisibility(View.GONE);
                        }
                    }
                }, 5 * 1000);
            }
        } else if (v == mViewRepeat) {

            // The background is chosen before the flip: with repeat off, the view gets
            // repeatOnceResId and isRepeat becomes true; the next tap sets repeatResId and turns
            // it off.
            mViewRepeat.setBackgroundResource((isRepeat ? repeatResId : repeatOnceResId));
            isRepeat = !isRepeat;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // audio player has been updated
        if (seekBar == mAudioProgressBar) {
            // The runnable's setProgress calls also land here, with fromUser false. Only touches
            // seek, so polling never seeks the player to its own position.
            if (fromUser) {
                mMediaPlayer.seekTo(progress);
            }
        }

        // volume has been changed
        else if (seekBar == mVolumeBar) {
            // Every change sets the stream volume and posts its own hide 2000 ms later.
            volume(progress);

            // hide volume bar
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVolumeBar.setVisibility(View.GONE);
                }
            }, 2 * 1000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void initAudioProgressBar() {
        if (mAudioProgressBar != null) {
            mAudioProgressBar.setMax(0);
            mAudioProgressBar.setProgress(0);
        }
    }

    /**
     * The change listener is attached here rather than in the constructor, so volume bar events
     * start with the first volume click.
     */
    private void initVolumeBar() {
        // volume
        if (mVolumeBar != null) {
            mVolumeBar.setMax(getMaxVolume());
            mVolumeBar.setProgress(getVolume());
            mVolumeBar.setOnSeekBarChangeListener(this);
        }
    }

    /**
     * Each pass runs 1000 ms after the last and updates the bar and the time-left label. For
     * example, duration 185000 and position 60000 leave 125000 ms, shown as 00:02:05. The loop
     * stops once isPlaying is false or the time left goes negative.
     */
    public void play() {
        isPlaying = true;

        if (mListener != null) {
            mListener.onMediaPlayed();
        }

        mMediaPlayer.start();
        mViewPlayPause.setBackgroundResource(pauseResId);

        // audio progress bar play
        if (mAudioProgressBar != null) {

            mAudioProgressBar.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        // getCurrentPosition throws IllegalStateException on a player in the wrong
                        // state; currentPos then keeps its last value.
                        currentPos = mMediaPlayer.getCurrentPosition();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                    mAudioProgressBar.setProgress(currentPos);

                    int timeLeft = duration - currentPos;

                    if (timeLeft >= 0) {
                        if (mViewVideoDuration != null) {
                            mViewVideoDuration.setText(getTimeString((long) timeLeft));
                        }
                        if (isPlaying) {
                            mAudioProgressBar.postDelayed(this, 1000);
                        }
                    } else {
                        // A position past the stored duration, as when duration is still 0 before
                        // onPrepared, ends the loop and clears isPlaying.
                        isPlaying = false;
                    }
                }
            }, 1000);
        }
    }

    public void pause() {
        isPlaying = false;

        if (mListener != null) {
            mListener.onMediaPaused();
        }

        mMediaPlayer.pause();
        mViewPlayPause.setBackgroundResource(playResId);
    }

    /**
     * For example, position 5000 seeks to 3000, while position 1500 would go negative and seeks to
     * 0 instead.
     */
    public void backward() {
        int currentPosition = mMediaPlayer.getCurrentPosition();
        if (currentPosition - BACKWARD_MILLS >= 0) {
            mMediaPlayer.seekTo(currentPosition - BACKWARD_MILLS);
        } else {
            mMediaPlayer.seekTo(0);
        }
    }

    /**
     * For example, a 10000 ms track at position 9000 seeks to 10000 instead of 11000.
     */
    public void forward() {
        int currentPosition = mMediaPlayer.getCurrentPosition();
        if (currentPosition + FORWARD_MILLS <= mMediaPlayer.getDuration()) {
            mMediaPlayer.seekTo(currentPosition + FORWARD_MILLS);
        } else {
            mMediaPlayer.seekTo(mMediaPlayer.getDuration());
        }
    }

    /**
     * reset rewinds and restores the full length and play icon without stopping the player;
     * onCompletion calls it before deciding on repeat.
     */
    public void reset() {
        mAudioProgressBar.setProgress(0);
        mMediaPlayer.seekTo(0);
        mViewVideoDuration.setText(getTimeString((long) mMediaPlayer.getDuration()));
        mViewPlayPause.setBackgroundResource(playResId);
    }

    /**
     * The data source must be set through setUrl first. Preparing runs synchronously, and on
     * failure the listener is told and every control is disabled.
     */
    public void prepare() {
        mListener.OnBeforePreparedListener();

        mMediaPlayer.setOnPreparedListener(this);

        try {
            mMediaPlayer.prepare();

        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();

            mListener.onMediaLinkError();
            disableViews();
        }
    }

    /**
     * v is a stream index from 0 to getMaxVolume(); flag 0 asks for no system volume UI.
     */
    public void volume(int v) {
        if (audMgr != null) {
            audMgr.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
        }
    }

    public int getVolume() {
        return audMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return audMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * After release this player cannot be used again; restore creates a new one. Clearing
     * isPlaying stops the progress loop.
     */
    public void release() {
        mMediaPlayer.reset();
        mMediaPlayer.release();

        isPlaying = false;
    }

    /**
     * Releases the current player and builds a fresh one on the saved URL, then seeks to the saved
     * currentPos.
     */
    public void restore() {
        // The constructor attached the completion and error listeners to the old player, so they
        // are set again here; prepare attaches the prepared listener. The seek comes after
        // prepare, with the position from the Bundle.
        mMediaPlayer.release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        setUrl(mUrl);
        prepare();
        mMediaPlayer.seekTo(currentPos);
        mAudioProgressBar.setProgress(currentPos);
    }

    public void onSaveInstanceState(Bundle outState) {
        // The live player position is saved here rather than the last polled currentPos.
        outState.putInt(STATS_PLAY_POS, mMediaPlayer.getCurrentPosition());
        outState.putInt(STATS_DURATION, duration);
        outState.putBoolean(STATS_IS_PLAYING, isPlaying);
        outState.putString(STATS_URL, mUrl);
    }


    /**
     * A null Bundle leaves the current player untouched.
     */
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            currentPos = savedInstanceState.getInt(STATS_PLAY_POS);
            duration = savedInstanceState.getInt(STATS_DURATION);
            isPlaying = savedInstanceState.getBoolean(STATS_IS_PLAYING);
            mUrl = savedInstanceState.getString(STATS_URL);

            // Playback restarts in onPrepared if it was running when the state was saved.
            restore();
        }
    }

    public void onDestroy() {
        if (mMediaPlayer != null) {
            release();
        }
    }


    /**
     * The URL is kept even when setDataSource fails, since restore reuses mUrl later.
     */
    public void setUrl(String url) {
        mUrl = url;

        try {
            mMediaPlayer.setDataSource(mContext, Uri.parse(url));
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //mp3 length formatter
    private String getTimeString(Long millis) {

        // Splits milliseconds into hours, minutes and seconds: 3723000 gives 1 hour, 62 - 60 = 2
        // minutes and 3723 - 3720 = 3 seconds, shown as 01:02:03. Hours are not capped at 24.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    private void disableViews() {
        View[] views = {mViewPlayPause,
                mViewVolume,
                mViewBackward,
                mViewForward,
                mViewRepeat,
                mViewVideoDuration,
                mAudioProgressBar,
                mVolumeBar};
        int length = views.length;

        // The index length - 1 - i runs from 0 up to 7 as i counts down, so all eight views are
        // disabled in array order.
        for (int i = length - 1; i >= 0; i--) {
            views[length - 1 - i].setEnabled(false);
        }
    }
}
