/*
 * Plays one learning material's video in a small container and hands playback state to the host
 * activity for full-screen display. The material comes from the arguments. When the view is
 * created, a media controller is wired to the layout's playback controls and a playable URL is
 * chosen: the stored local file from the database if that file exists, otherwise a direct URL
 * resolved in the background from the material's link. The controller's callbacks drive the rest.
 * Finishing preparation subscribes to the app bus, whose configuration events re-apply play,
 * repeat and seek state. A link error clears the stored path and resolves the link again.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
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

import com.norneren.core.helper.UIHelper;
import com.norneren.media.controller.VideoMediaController;
import com.norneren.media.entities.YoutubeObj;
import com.norneren.media.misc.YoutubeDownloader;
import com.norneren.media.view.VerticalSeekBar;
import com.google.gson.Gson;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.event.BusEvents;
import gov.norrerix.it.learningenglish.helper.RxBus;
import gov.norrerix.it.learningenglish.helper.RxBusHelper;
import gov.norrerix.it.learningenglish.listener.OnVideoFullScreenListener;
import gov.norrerix.it.learningenglish.vo.SCREEN_TYPE;
import gov.norrerix.it.model.db.DatabaseManager;
import gov.norrerix.it.model.entities.Material;

import icepick.State;

import java.io.File;

public class MaterialVideoFragment extends MaterialTypeFragment
        implements VideoMediaController.OnMediaControllerListener,
        RxBusHelper.OnRxBusSubscribeListener
{
    /**
     * Argument key under which newInstance stores the material and onCreate reads it back.
     */
    public final static String ARG_MATERIAL_OBJ = "arg-material-obj";

    @BindView(R.id.video_view)
    VideoView videoView;

    @BindView(R.id.layout_video_container)
    FrameLayout layoutVideoContainer;
    
    /**
     * Saved and restored with the instance state; onCreate also assigns it from the arguments.
     */
    @State
    Material material;
    
    /**
     * The URL in use, either a local file path or a resolved stream URL; null or empty means the
     * link still has to be resolved. getGeneratedLink returns it to the controller.
     */
    @State
    String videoUrl;

    /**
     * Replaced in each onViewCreated; the lifecycle overrides, bus events and the background
     * task's result all act on the current instance.
     */
    private VideoMediaController videoMediaController = null;
    private RxBusHelper rxBusHelper = null;
    /**
     * Holds the latest lookup so that onDestroy can cancel it; each new lookup replaces it.
     */
    private GetYoutubeVideoInfoTask getYoutubeVideoInfoTask = null;
    private OnVideoFullScreenListener onVideoFullScreenListener = null;
    private DatabaseManager dbManager = null;
    
    /**
     * The material travels in the arguments bundle because the framework recreates fragments
     * through the no-argument constructor and keeps their arguments.
     */
    public static MaterialVideoFragment newInstance(Material material)
    {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MATERIAL_OBJ, material);
        MaterialVideoFragment fragment = new MaterialVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_video_player, container, false);
        // Fills videoView and layoutVideoContainer, which onViewCreated and getMainView use
        // afterwards.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onViewCreated in the fragment lifecycle, so the controller exists here and
        // can restore its own saved state.
        videoMediaController.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (videoMediaController != null)
            videoMediaController.onDestroy();
        // A lookup still running is cancelled, so it prepares no destroyed controller.
        if (getYoutubeVideoInfoTask != null)
            getYoutubeVideoInfoTask.cancel(true);
        // rxBusHelper is created in onCreate, so it exists here; unsubscribing stops bus events
        // from reaching onSubscribe after destruction.
        rxBusHelper.unsubscribeBus();
    }

    @Override
    protected View getMainView()
    {
        // Snackbars for link errors are anchored to this container.
        return layoutVideoContainer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            material = getArguments().getParcelable(ARG_MATERIAL_OBJ);
        }
        // This fragment is passed as the listener, so bus events reach onSubscribe once
        // subscribeBus is called in onFinishPreparedListener.
        rxBusHelper = new RxBusHelper((AppController)getApplication(),this);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            // The host activity must implement the listener; the cast fails at attach time with a
            // message naming the activity class.
            onVideoFullScreenListener = (OnVideoFullScreenListener)context;
        }
        catch (final ClassCastException e)
        {
            throw new ClassCastException(context.getClass().getSimpleName()
                    + " must implement OnVideoFullScreenListener.");
        }
        // Created here, before onViewCreated uses it to look up a stored file.
        dbManager = new DatabaseManager(context);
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

        // A stored local file is preferred: the database row for this material is read by id, and
        // its path is used only if it is non-empty and the file still exists on disk.
        if (dbManager != null && material != null)
        {
            Material m = dbManager.queryMaterial(material.getId_material());
            if (m != null)
            {
                if (m.getFilePath() != null && !m.getFilePath().equals("")
                        && new File(m.getFilePath()).exists())
                {
                    videoUrl = m.getFilePath();

                    RxBus rxBus = ((AppController)getApplication()).getRxBus();
                    // The DisableDownload event is posted only when the bus has observers.
                    if (rxBus.hasObservers())
                    {
                        rxBus.send(new BusEvents.DisableDownload());
                    }
                }
            }
        }

        // Example: a material with only a web link and no stored file starts the background
        // lookup, while a videoUrl already set, by the stored file or earlier in the fragment's
        // life, goes straight to the controller.
        if ((videoUrl == null || videoUrl.isEmpty()) && material != null)
        {
            String url = material.getLink();
            if (url != null && !url.isEmpty())
            {
                // The video id is taken from the link and resolved off the main thread;
                // onPostExecute then sets the URL and prepares the controller.
                String videoId = YoutubeDownloader.getVideoCode(url);
                getYoutubeVideoInfoTask = new GetYoutubeVideoInfoTask(videoId);
                getYoutubeVideoInfoTask.execute();
            }
            else
            {
                // A material without a link gets only an error snackbar, and nothing is prepared.
                UIHelper.createSnackBar(getMainView(), R.string.error_msg_media_link_error).show();
            }
        }
        else
        {
            videoMediaController.setUrl(videoUrl);
            videoMediaController.prepare();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The controller adds its playback state to the same bundle that onViewStateRestored later
        // hands back to it.
        videoMediaController.onSaveInstanceState(outState);
    }

    @Override
    public void OnBeforePreparedListener()
    {

    }

    @Override
    public void onFinishPreparedListener()
    {
        // Subscribing only after preparation means bus events that seek or toggle playback reach a
        // prepared player.
        rxBusHelper.subscribeBus();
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
    public String getGeneratedLink()
    {
        return videoUrl;
    }

    @Override
    public void onFullScreenClicked()
    {
        // The controller's current playing, repeat and seek state goes to the activity together
        // with SCREEN_TYPE.FULL.
        VideoMediaController.VideoConfiguration video = videoMediaController.getConfiguration();
        onVideoFullScreenListener.onFullScreenClicked(video, SCREEN_TYPE.FULL);
    }

    @Override
    public void onMediaLinkError()
    {
        // With no URL or no material there is nothing to retry, so only the error is shown.
        if (videoUrl == null || videoUrl.equals("") || material == null)
        {
            UIHelper.createSnackBar(getMainView(), R.string.error_msg_media_link_error).show();
            return;
        }
        // The failing stored path is cleared for this material, so a later onViewCreated does not
        // choose it again; the link is then resolved afresh.
        if (dbManager != null)
            dbManager.clearMaterialFilePath(material.getId_material());

        String url = material.getLink();
        if (url != null && !url.isEmpty())
        {
            String videoId = YoutubeDownloader.getVideoCode(url);
            getYoutubeVideoInfoTask = new GetYoutubeVideoInfoTask(videoId);
            getYoutubeVideoInfoTask.execute();
        }
        else
        {
            UIHelper.createSnackBar(getMainView(), R.string.error_msg_media_link_error).show();
        }
    }

    @Override
    public void onSubscribe(Object o)
    {
        // Only configuration change events are acted on: play state, repeat mode and seek position
        // are applied in that order.
        if (o instanceof BusEvents.VideoConfigurationChangedEvent)
        {
            BusEvents.VideoConfigurationChangedEvent e = (BusEvents.VideoConfigurationChangedEvent)o;
            VideoMediaController.VideoConfiguration video = e.getConfiguration();
            videoMediaController.setPlaying(video.isPlaying());
            videoMediaController.setRepeat(video.isRepeat());
            videoMediaController.seekTo(video.getSeekTo());
        }
    }

    /**
     * An inner, non-static class, so its result callback writes the fragment's videoUrl and uses
     * its controller directly.
     */
    class GetYoutubeVideoInfoTask extends AsyncTask<String, Void, String>
    {
        YoutubeDownloader mYoutubeDownloader;
        String videoId;
        /**
         * Passed unchanged as the format argument of every lookup.
         */
        int format = 18;

        public GetYoutubeVideoInfoTask(String videoId)
        {
            this.videoId = videoId;
        }

        @Override
        protected String doInBackground(String... params)
        {
            YoutubeObj youtubeObj = null;
            try
            {
                // The downloader's answer is turned to text and parsed as JSON into a YoutubeObj;
                // any failure, including a null answer whose toString throws, is caught and leaves
                // the result null.
                youtubeObj = new Gson().fromJson(
                        mYoutubeDownloader.getYouTubeVideoUri(videoId, format).toString(),
                        YoutubeObj.class);
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }

            // Only the first listed video's URL is used; an empty list, a missing list or a failed
            // parse yields null.
            return (youtubeObj != null
                    && youtubeObj.getVideos() != null
                    && youtubeObj.getVideos().size() > 0)
                    ? youtubeObj.getVideos().get(0).getUrl() : null;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // AsyncTask runs this on the main thread before doInBackground, so the downloader
            // exists when the background step uses it.
            mYoutubeDownloader = new YoutubeDownloader();
        }

        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            // The result, null when nothing was found, becomes the current URL and is prepared.
            videoUrl = s;
            videoMediaController.setUrl(s);
            videoMediaController.prepare();

            AppController app = (AppController)getApplication();
            // The application is checked for null before its bus is used; listeners learn the
            // resolved URL through a FinishGenerateUrl event sent only when the bus has observers.
            if (app != null)
            {
                RxBus rxBus = app.getRxBus();
                if (rxBus.hasObservers())
                {
                    rxBus.send(new BusEvents.FinishGenerateUrl(videoUrl));
                }
            }
        }
    }
}
