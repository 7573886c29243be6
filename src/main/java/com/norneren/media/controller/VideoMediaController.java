package com.norneren.media.controller;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.norneren.media.view.VerticalSeekBar;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Complete video media controller
 *
 */

public class VideoMediaController implements
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * This is the step in milliseconds used by forward(). It is 2000 ms.
     */
    public static final int FORWARD_MILLS = 2 * 1000; /* forward in milliseconds */
    public static final int BACKWARD_MILLS = 2 * 1000; /* rewind in milliseconds */

    /**
     * These are the Bundle keys shared by onSaveInstanceState and onViewStateRestored.
     */
    public static final String STATS_PLAY_POS = "stats-play-pos";
    public static final String STATS_IS_PLAYING = "stats-is-playing";
    public static final String STATS_CONFIGURATION = "stats-configuration";

    private SeekBar mVideoProgressBar;
    private VerticalSeekBar mVolumeBar;
    private View mViewPlayPause;
    private View mViewForward;
    private View mViewBackward;
    private View mViewFullScreen;
    private View mViewRepeat;
    private View mViewVolume;
    private View mViewPlayIndicator;
    private TextView mViewVideoDuration;
    private VideoView mVideoView;
    private OnMediaControllerListener mListener;

    private boolean isRepeat;
    private boolean isPlaying;

    private MediaPlayer mMediaPlayer;
    private MediaController.MediaPlayerControl mMediaPlayerControl;

    /* Resources */
    private int pauseResId, playResId, repeatResId, repeatOnceResId;

    private AudioManager audMgr;

    private VideoConfiguration mConfiguration;

    /**
     * Construct the media controller
     *
     * @param context                the activity's context
     * @param videoView              VideoView reference
     * @param viewBackward           the backward view reference
     * @param forward                the forward view reference
     * @param viewPlayPause          the play/pause view reference
     * @param viewVolume             the volume view reference
     * @param viewPlayIndicator      the play circle indicator view reference
     * @param fullScreen             the full screen view reference
     * @param seekBar                the seekbar view reference
     * @param viewVideoDuration      the video duration TextView reference
     * @param volumeBar              the volume seek bar reference
     * @param viewRepeat             the repeat view reference
     * @param pauseResId             the pause resource id
     * @param playResId              the play resource id
     * @param repeatResId            the repeat resource id
     * @param repeatOnceResId        the once repeat resource id
     * @param mListener OnMediaControllerListener reference
     */
    public VideoMediaController(Context context, VideoView videoView,
                                View viewBackward, View forward, View viewPlayPause, View viewVolume, View viewPlayIndicator, View fullScreen,
                                SeekBar seekBar, TextView viewVideoDuration, VerticalSeekBar volumeBar,
                                View viewRepeat,
                                int pauseResId, int playResId, int repeatResId,
                                int repeatOnceResId,
                                OnMediaControllerListener mListener) {
        this.mVideoView = videoView;
        this.mViewBackward = viewBackward;
        this.mViewForward = forward;
        this.mViewPlayPause = viewPlayPause;
        this.mViewPlayIndicator = viewPlayIndicator;
        this.mViewVolume = viewVolume;
        this.mVideoProgressBar = seekBar;
        this.mViewFullScreen = fullScreen;

        this.pauseResId = pauseResId;
        this.playResId = playResId;
        this.repeatResId = repeatResId;
        this.repeatOnceResId = repeatOnceResId;

        this.mListener = mListener;
        this.mViewVideoDuration = viewVideoDuration;
        this.mVolumeBar = volumeBar;
        this.mViewRepeat = viewRepeat;

        this.mViewPlayPause.setOnClickListener(this);
        this.mViewBackward.setOnClickListener(this);
        this.mViewForward.setOnClickListener(this);
        this.mViewPlayIndicator.setOnClickListener(this);
        this.mVideoProgressBar.setOnSeekBarChangeListener(this);
        this.mVideoView.setOnCompletionListener(this);
        this.mVideoView.setOnErrorListener(this);
        this.mViewVolume.setOnClickListener(this);
        this.mViewRepeat.setOnClickListener(this);
        this.mViewFullScreen.setOnClickListener(this);

        audMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // The platform controller is attached but disabled and hidden, so the VideoView has a
        // controller while only the custom views are shown.
        MediaController mController = new MediaController(context);
        mController.setEnabled(false);
        mController.hide();
        mController.setVisibility(View.GONE);
        mController.setAnchorView(mVideoView);
        mVideoView.setMediaController(mController);

        // The control object must exist before it is handed to the controller on the next line.
        initMediaPlayControl();
        mController.setMediaPlayer(mMediaPlayerControl);
        initVideoProgressBar();
        mConfiguration = new VideoConfiguration();
    }

    /**
     * Method used to create a MediaPlayerControl object that
     * delegates to the VideoView, for the hidden native media controller
     */
    private void initMediaPlayControl() {
        mMediaPlayerControl = new MediaController.MediaPlayerControl() {
            @Override
            public void start() {
                mVideoView.start();
            }

            @Override
            public void pause() {
                mVideoView.pause();
            }

            @Override
            public int getDuration() {
                return mVideoView.getDuration();
            }

            @Override
            public int getCurrentPosition() {
                return mVideoView.getCurrentPosition();
            }

            @Override
            public void seekTo(int pos) {
                mVideoView.seekTo(pos);
            }

            @Override
            public boolean isPlaying() {
                return mVideoView.isPlaying();
            }

            @Override
            public int getBufferPercentage() {
                return mVideoView.getBufferPercentage();
            }

            @Override
            public boolean canPause() {
                return true;
            }

            @Override
            public boolean canSeekBackward() {
                return true;
            }

            @Override
            public boolean canSeekForward() {
                return true;
            }

            @Override
            public int getAudioSessionId() {
                return 0;
            }
        };
    }

    /**
     * Method used to initialize the video progressbar
     */
    private void initVideoProgressBar() {
        if (mVideoProgressBar != null) {
            // With max 0 the bar stays at 0 until onPrepared sets the max to the video duration.
            mVideoProgressBar.setMax(0);
            mVideoProgressBar.setProgress(0);
        }
    }

    //*************************************************************//
    /***************** MediaPlayer Callback methods **************/
    //*************************************************************//


    /**
     * Called when the video has been prepared to play
     *
     * @param mp the media player reference
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mListener.onFinishPreparedListener();
        mMediaPlayer = mp;
        mViewVideoDuration
                .setText(getTimeString((long) mp.getDuration()));
        // The progress max is the duration in milliseconds, the same unit as getCurrentPosition()
        // and seekTo().
        mVideoProgressBar.setMax(mp.getDuration());
        // isPlaying can already be true here when it was restored from saved state, so playback
        // resumes once the video is ready.
        if (isPlaying) {
            play();
        }
    }

    /**
     * Method used to convert the video time from milliseconds
     * to a string that represents "hh:mm:ss"
     *
     * @param milliseconds duration of the video
     * @return string value of video time
     */
    private String getTimeString(Long milliseconds) {
        // Each field is the remainder after the larger unit is taken out. Example: 3,725,000 ms
        // gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so "01:02:05". Hours are
        // not wrapped at 24.
        return String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliseconds),
                TimeUnit.MILLISECONDS.toMinutes(milliseconds)
                        - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
                        .toHours(milliseconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                        .toMinutes(milliseconds)));
    }

    /**
     * Method used to play the video, start it
     */
    public void play() {
        isPlaying = true;
        if (mListener != null){
            mListener.onMediaPlayed();
        }
        mVideoView.start();

        mViewPlayPause.setBackgroundResource(pauseResId);
        mViewPlayIndicator.setVisibility(View.GONE);

        if (mVideoProgressBar != null) {
            // update progress bar and video remaining time text
            mVideoProgressBar.postDelayed(new Runnable() {
                public void run() {
                    int currentPos = mVideoView.getCurrentPosition();
                    mVideoProgressBar.setProgress(currentPos);
                    int timeLeft = mVideoView.getDuration()
                            - mVideoView.getCurrentPosition();
                    // A negative remaining time ends the loop and clears the playing flag instead
                    // of showing a negative time.
                    if (timeLeft >= 0) {
                        if (mViewVideoDuration != null) {
                            mViewVideoDuration
                                    .setText(getTimeString((long) timeLeft));
                        }

                        if (isPlaying) {
                            mVideoProgressBar.postDelayed(this, 1000);
                        }
                    } else {
                        isPlaying = false;
                    }
                }
            }, 1000);
        }
    }

    /**
     * Called when the video has been over to play
     *
     * @param mp the media player reference
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // reset() rewinds to 0 and shows the play indicator. play() then restarts from 0 when
        // repeat is on.
        reset();
        if (isRepeat) {
            play();
        } else {
            isPlaying = false;
        }
    }

    /**
     * Method used to reset the video
     */
    public void reset() {
        mVideoProgressBar.setProgress(0);
        mVideoView.seekTo(0);
        mViewVideoDuration
                .setText(getTimeString((long) mVideoView.getDuration()));
        mViewPlayIndicator.setVisibility(View.VISIBLE);
        mViewPlayPause.setBackgroundResource(playResId);
    }

    /**
     * Callback when an error has occurred
     *
     * @param mp    MediaPlayer component
     * @param what  the type of error that has occurred
     * @param extra an extra code, specific to the
     *              error.
     * @return this return value indicates whether we have handled the error
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion for it.
        isPlaying = false;
        return true;
    }

    //*************************************************************//
    /***************** End MediaPlayer Callback methods **********/
    //*************************************************************//

    //*************************************************************//
    /***************** View's click listeners **********/
    //*************************************************************//

    @Override
    public void onClick(View v) {
        if (v == mViewPlayPause || v == mViewPlayIndicator) {
            // The choice uses the VideoView's own playing state, not the isPlaying flag.
            if (mMediaPlayerControl.isPlaying()) {
                pause();
            } else {
                play();
            }
        } else if (v == mViewBackward) {
            backward();
        } else if (v == mViewForward) {
            forward();
        } else if (v == mViewVolume) {
            // The max and current volume are read again on every open, so changes made elsewhere
            // to the music stream are shown.
            initVolumeBar();

            mVolumeBar
                    .setVisibility((mVolumeBar.getVisibility() == View.VISIBLE) ? View.GONE
                            : View.VISIBLE);
            /**
             * check the visibility after 5 seconds
             * in order to close it
             */
            if (mVolumeBar.getVisibility() == View.VISIBLE) {
                // The Handler is created on the thread that runs the click, and it hides the bar
                // after 5 seconds only if it is still visible.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (mVolumeBar.getVisibility() == View.VISIBLE) {
                            mVolumeBar.setVisibility(View.GONE);
                        }
                    }
                }, 5000);
            }
        } else if (v == mViewRepeat) {
            mViewRepeat.setBackgroundResource((isRepeat) ?
                    repeatResId : repeatOnceResId);
            // Each click flips the repeat flag.
            isRepeat = !isRepeat;
        }
        else if (v == mViewFullScreen){
            mListener.onFullScreenClicked();
        }
    }

    //*************************************************************//
    /***************** End view's click events **********/
    //*************************************************************//


    //*************************************************************//
    /***************** PUBLIC Methods **********/
    //*************************************************************//

    /**
     * Method used for pause the video and set the
     * options
     */
    public void pause() {
        isPlaying = false;
        if (mListener != null){
            mListener.onMediaPaused();
        }
        mMediaPlayerControl.pause();
        mViewPlayPause.setBackgroundResource(playResId);
        mViewPlayIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * method used to rewind the video
     */
    public void backward() {
        int pos = mMediaPlayerControl.getCurrentPosition();
        // The seek is clamped at 0. Example: at 1500 ms, 1500 - 2000 < 0, so it seeks to 0.
        if (pos - BACKWARD_MILLS >= 0) {
            mMediaPlayerControl.seekTo(pos - BACKWARD_MILLS);
        } else {
            mMediaPlayerControl.seekTo(0);
        }
    }

    /**
     * method used to forward the video
     */
    public void forward() {
        int pos = mMediaPlayerControl.getCurrentPosition();
        // The seek is clamped at the duration. Example: at 9000 ms in a 10,000 ms video, 11,000 is
        // past the end, so it seeks to 10,000.
        if (pos + FORWARD_MILLS <= mMediaPlayerControl.getDuration()) {
            mMediaPlayerControl.seekTo(pos + FORWARD_MILLS);
        } else {
            mMediaPlayerControl.seekTo(mMediaPlayerControl
                    .getDuration());

        }
    }

    //*************************************************************//
    /*************** END PUBLIC Methods *************************/
    //*************************************************************//

    //*************************************************************//
    /*************** VOLUME PUBLIC Methods **********************/
    //*************************************************************//

    /**
     * Method used for initialize the volume SeekBAR
     */
    private void initVolumeBar() {
        if (mVolumeBar != null) {
            mVolumeBar.setMax(getMaxVolume());
            mVolumeBar.setProgress(getVolume());
            // The listener is attached after setProgress, so the first time the bar opens no
            // change is reported. On later opens the listener is already attached, so this refresh
            // fires onProgressChanged, which re-applies the same volume and schedules the 2 second
            // hide.
            mVolumeBar.setOnSeekBarChangeListener(this);
        }
    }

    /**
     * Method used to get maximum volume
     */
    public int getMaxVolume() {
        return audMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Method used to get volume
     */
    public int getVolume() {
        return audMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Triggered when the seekbar has changed
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (seekBar == mVideoProgressBar) {
            // Only drags by the user seek the video. The progress tick also calls setProgress, and
            // seeking on those calls would jump playback back to the position just read.
            if (fromUser) {
                mVideoView.seekTo(progress);
            }
        } else if (seekBar == mVolumeBar) {
            // Every volume change, whether from the user or from initVolumeBar, sets the music
            // stream and schedules a hide 2 seconds later.
            volume(progress);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mVolumeBar.setVisibility(View.GONE);
                }
            }, 2000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Method used to set the volume
     */
    public void volume(int v) {
        if (audMgr != null) {
            // Flags 0 changes the volume without showing the system volume UI or playing a sound.
            audMgr.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
        }
    }

    //*************************************************************//
    /*************** END VOLUME PUBLIC Methods ******************/
    //*************************************************************//

    /**
     * Method used to seek the video system
     */
    public void seekTo(int msec) {
        mVideoView.seekTo(msec);
    }

    public void onSaveInstanceState(Bundle outState) {
        // The position and flag are saved before the pause below. That pause calls the VideoView
        // directly, so isPlaying keeps its value and the listener is not told.
        outState.putInt(STATS_PLAY_POS, mVideoView.getCurrentPosition());
        outState.putBoolean(STATS_IS_PLAYING, isPlaying);
        outState.putParcelable(STATS_CONFIGURATION, mConfiguration);
        // Pause the video
        mVideoView.pause();
    }


    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restore previous state

            mVideoView.seekTo(savedInstanceState.getInt(STATS_PLAY_POS));
            // Playback does not resume here. Only a saved playing state registers onPrepared, and
            // onPrepared then calls play().
            this.isPlaying = savedInstanceState.getBoolean(STATS_IS_PLAYING);
            mConfiguration = savedInstanceState.getParcelable(STATS_CONFIGURATION);
            if (isPlaying) {
                // prepare for play on onPrepared method
                prepare();
            }
        }
    }

    public void prepare() {
        // The listener is told before onPrepared is registered, so it is notified before any
        // onFinishPreparedListener call that follows.
        mListener.OnBeforePreparedListener();
        this.mVideoView.setOnPreparedListener(this);
    }

    public void onDestroy() {
        // A player exists only after onPrepared has run, so nothing is released if the video was
        // never prepared.
        if (mMediaPlayer != null) {
            // Release media player
            mMediaPlayer.release();
            // reset isPlaying
            isPlaying = false;
        }
    }

    //*************************************************************//
    /******************** SETTERS AND GETTERS **********/
    //*************************************************************//

    public void setUrl(String url) {
        try {
            // Uri.parse throws NullPointerException for a null url. The catch then reports a link
            // error and disables the controls. The url is stored in the configuration only after
            // setVideoURI returns.
            this.mVideoView.setVideoURI(Uri.parse(url));
            mConfiguration.setVideoUrl(url);

        }
        catch (NullPointerException e){
            mListener.onMediaLinkError();
            disableViews();
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
        mViewRepeat.setBackgroundResource((isRepeat) ? repeatResId : repeatOnceResId);

    }

    public int getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    public VideoConfiguration getConfiguration(){
        // This fills the stored configuration with the live state and returns that same instance.
        mConfiguration.setPlaying(isPlaying());
        mConfiguration.setRepeat(isRepeat);
        mConfiguration.setSeekTo(getCurrentPosition());
        return mConfiguration;
    }

    /**
     * This disables the control buttons, duration text and volume bar
     */
    private void disableViews() {
        // The loop runs i from the last index down to 0, but the index length - 1 - i walks the
        // array from 0 upward, so every listed view is disabled exactly once and in listed order.
        View[] views = new View[]{ mViewPlayPause, mViewVolume,
                mViewBackward, mViewForward, mViewRepeat, mViewVideoDuration,
                mVolumeBar};
        for (int i = views.length - 1; i >= 0; i--) {
            views[views.length - 1 - i].setEnabled(false);
        }
    }

    /**
     * Interface used to preparing the videoView before playing
     */

    public interface OnMediaControllerListener {

        /**
         * Invoked before preparing the view
         */
        void OnBeforePreparedListener();

        /**
         * Invoked after preparing the view
         */
        void onFinishPreparedListener();

        /**
         * Invoked when playing starts
         */
        void onMediaPlayed();

        /**
         * Invoked when video is paused
         */
        void onMediaPaused();

        /**
         * Called whenever there's an error with the media link
         */
        void onMediaLinkError();

        /**
         * Called whenever the view requested to be full screen
         */
        void onFullScreenClicked();
    }


    /**
     * Video playback state structure
     */
    public static class VideoConfiguration implements Parcelable {

        private boolean playing;
        private boolean repeat;
        private String length;
        private int seekTo;
        private String videoUrl;

        public VideoConfiguration(boolean playing, boolean repeat, int seekTo, String videoUrl) {
            this.playing = playing;
            this.repeat = repeat;
            this.seekTo = seekTo;
            this.videoUrl = videoUrl;
        }

        public VideoConfiguration() {
        }

        //region Getters and Setters
        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public boolean isRepeat() {
            return repeat;
        }

        public void setRepeat(boolean repeat) {
            this.repeat = repeat;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public int getSeekTo() {
            return seekTo;
        }

        public void setSeekTo(int seekTo) {
            this.seekTo = seekTo;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        //endregion


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields must be read back in the same order and with the same types that are written
            // here: byte, byte, string, int, string.
            dest.writeByte(this.playing ? (byte) 1 : (byte) 0);
            dest.writeByte(this.repeat ? (byte) 1 : (byte) 0);
            dest.writeString(this.length);
            dest.writeInt(this.seekTo);
            dest.writeString(this.videoUrl);
        }

        protected VideoConfiguration(Parcel in) {
            // Any nonzero byte reads back as true. writeToParcel writes only 1 or 0.
            this.playing = in.readByte() != 0;
            this.repeat = in.readByte() != 0;
            this.length = in.readString();
            this.seekTo = in.readInt();
            this.videoUrl = in.readString();
        }

        public static final Creator<VideoConfiguration> CREATOR = new Creator<VideoConfiguration>() {
            @Override
            public VideoConfiguration createFromParcel(Parcel source) {
                return new VideoConfiguration(source);
            }

            @Override
            public VideoConfiguration[] newArray(int size) {
                return new VideoConfiguration[size];
            }
        };
    }
}
