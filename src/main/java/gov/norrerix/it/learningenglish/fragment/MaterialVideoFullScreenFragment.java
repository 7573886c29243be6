/*
 * Shows a video full screen, resuming from a playback configuration passed in by the caller. When
 * the view is created, the configuration's URL is prepared in a new media controller, and once
 * preparation finishes, its playing, repeat and seek values are applied. Tapping the container
 * toggles the control bar, which hides itself two seconds later if it is still shown. The
 * full-screen button returns the controller's current configuration to the host activity with
 * SCREEN_TYPE.SMALL, and getConfiguration lets the host read the same state directly.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norneren.core.fragment.BaseFragment;
import com.norneren.core.helper.UIHelper;
import com.norneren.media.controller.VideoMediaController;
import com.norneren.media.view.VerticalSeekBar;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.listener.OnVideoFullScreenListener;
import gov.norrerix.it.learningenglish.vo.SCREEN_TYPE;

import icepick.State;

public class MaterialVideoFullScreenFragment extends BaseFragment implements VideoMediaController.OnMediaControllerListener
{
    public final static String ARG_VIDEO_OBJ = "arg-video-obj";

    @BindView(R.id.video_view)
    VideoView videoView;

    @BindView(R.id.layout_video_container)
    FrameLayout layoutVideoContainer;

    @BindView(R.id.player_controller)
    View layoutController;


    /**
     * Holds the URL, playing flag, repeat flag and seek position. onCreate takes it from the
     * arguments, and it is kept with the instance state. onViewCreated and
     * onFinishPreparedListener read it without a null check, so newInstance must be given a
     * non-null configuration.
     */
    @State
    VideoMediaController.VideoConfiguration video;

    private OnVideoFullScreenListener onVideoFullScreenListener = null;
    /**
     * Replaced in each onViewCreated; getConfiguration and the lifecycle overrides read the
     * current instance.
     */
    private VideoMediaController videoMediaController = null;

    /**
     * The configuration travels in the arguments bundle, which the framework keeps when it
     * recreates the fragment through the no-argument constructor.
     */
    public static MaterialVideoFullScreenFragment newInstance(VideoMediaController.VideoConfiguration video)
    {
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIDEO_OBJ, video);
        MaterialVideoFullScreenFragment fragment = new MaterialVideoFullScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            // The host activity must implement the listener; otherwise attaching fails with a
            // message naming the activity class.
            onVideoFullScreenListener = (OnVideoFullScreenListener)context;
        }
        catch (final ClassCastException e)
        {
            throw new ClassCastException(context.getClass().getSimpleName()
                    + " must implement OnVideoFullScreenListener.");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_video_player_fullscreen, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onViewCreated in the fragment lifecycle, so the controller exists and can
        // restore its own saved state.
        videoMediaController.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (videoMediaController != null)
            videoMediaController.onDestroy();
    }

    @Override
    protected void onDataRequestCreated()
    {

    }

    @Override
    protected void onDataRequested()
    {

    }

    @Override
    protected View getMainView()
    {
        return layoutVideoContainer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            video = getArguments().getParcelable(ARG_VIDEO_OBJ);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // A controller is built for each new view, so a view created again while the fragment
        // lives on gets working controls; the one of the old view releases its player first.
        if (videoMediaController != null)
            videoMediaController.onDestroy();
        videoMediaController = new VideoMediaController(getContext(), videoView,
                view.findViewById(R.id.player_backward),
                view.findViewById(R.id.player_forward),
                view.findViewById(R.id.player_play_pause),
                view.findViewById(R.id.player_sound),
                view.findViewById(R.id.img_play_indicator),
                view.findViewById(R.id.player_fullscreen),
                (SeekBar) view.findViewById(R.id.player_seek_to),
                (TextView) view.findViewById(R.id.tv_length),
                (VerticalSeekBar) view.findViewById(R.id.player_volume),
                view.findViewById(R.id.player_repeat),
                R.drawable.ic_pause,
                R.drawable.ic_play,
                R.drawable.ic_repeat,
                R.drawable.ic_repeat_once,
                this
        );
        // Only the URL is set before prepare; the saved playing, repeat and seek values are
        // applied later in onFinishPreparedListener, once the player is prepared.
        videoMediaController.setUrl(video.getVideoUrl());
        videoMediaController.prepare();

        layoutVideoContainer.setOnClickListener(v -> {
            // Each tap flips the control bar between VISIBLE and GONE.
            layoutController.setVisibility(layoutController.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

            if (layoutController.getVisibility() == View.VISIBLE)
            {
                // The Handler is created on the main thread, so the hide runs there 2000 ms later.
                // Example: a tap at 0 s shows the bar and a tap at 1 s hides it; at 2 s the check
                // finds the bar gone and does nothing.
                new Handler().postDelayed(()->{

                    if (layoutController.getVisibility() == View.VISIBLE)
                    {
                        layoutController.setVisibility(View.GONE);
                    }

                }, 2000);
            }
        });
    }

    @Override
    public boolean getMainScreenVisibility()
    {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The controller adds its playback state to the bundle that onViewStateRestored later
        // hands back to it.
        videoMediaController.onSaveInstanceState(outState);
    }

    @Override
    protected void onErrorRefresh()
    {

    }

    @Override
    public void OnBeforePreparedListener()
    {

    }

    @Override
    public void onFinishPreparedListener()
    {
        // Restores the caller's state in order: play or pause first, then repeat mode, then the
        // seek position.
        videoMediaController.setPlaying(video.isPlaying());
        videoMediaController.setRepeat(video.isRepeat());
        videoMediaController.seekTo(video.getSeekTo());
    }

    @Override
    public void onMediaPlayed()
    {

    }

    @Override
    public void onMediaPaused()
    {

    }

    @Override
    public void onFullScreenClicked()
    {
        if (onVideoFullScreenListener != null)
        {
            // The controller's live state goes back to the activity with SCREEN_TYPE.SMALL.
            onVideoFullScreenListener.onFullScreenClicked(videoMediaController.getConfiguration(), SCREEN_TYPE.SMALL);
        }
    }

    @Override
    public void onMediaLinkError()
    {
        // There is no fallback link here, so a link error only shows the message.
        UIHelper.createSnackBar(getMainView(), R.string.error_msg_media_link_error).show();
    }

    public VideoMediaController.VideoConfiguration getConfiguration()
    {
        // Reads live state from the controller, which exists only after onViewCreated has run.
        return videoMediaController.getConfiguration();
    }
}
