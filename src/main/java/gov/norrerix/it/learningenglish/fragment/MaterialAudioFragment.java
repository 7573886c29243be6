/*
 * Plays the audio of one Material. onCreate reads the material from the arguments, and onAttach
 * opens a DatabaseManager. onViewCreated builds an AudioMediaController on the view's player
 * controls and picks a source: a downloaded file if the database record points to one that still
 * exists, otherwise the remote link. When a local file is chosen, a DisableDownload event goes out
 * on the app bus. onMediaLinkError falls back from a broken local file to the remote link. The
 * controller's state is passed through onSaveInstanceState and onViewStateRestored, and the
 * controller is released in onDestroy.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norneren.core.helper.UIHelper;
import com.norneren.media.controller.AudioMediaController;
import com.norneren.media.view.VerticalSeekBar;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.event.BusEvents;
import gov.norrerix.it.learningenglish.helper.RxBus;
import gov.norrerix.it.model.db.DatabaseManager;
import gov.norrerix.it.model.entities.Material;

import icepick.State;

import java.io.File;

public class MaterialAudioFragment extends MaterialTypeFragment implements AudioMediaController.OnMediaControllerListener {
    /**
     * Replaced in each onViewCreated and released in onDestroy.
     */
    private AudioMediaController audioMediaController = null;

    public static final String ARG_MATERIAL_OBJ = "arg-material-obj";

    @BindView(R.id.layout_audio_container)
    FrameLayout layoutAudioContainer;

    DatabaseManager dbManager;

    @State Material material;

    /**
     * Holds either the stored file path or the remote link. onMediaLinkError compares it with
     * material.getLink() to tell which one was tried.
     */
    String link;

    /**
     * The material travels in the arguments, so onCreate can read it back after recreation.
     */
    public static MaterialAudioFragment newInstance(Material material) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MATERIAL_OBJ, material);
        MaterialAudioFragment fragment = new MaterialAudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_audio_player, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Hands the bundle back to the controller, which wrote into it in onSaveInstanceState.
        audioMediaController.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioMediaController != null) audioMediaController.onDestroy();
    }

    @Override
    protected View getMainView() {
        return layoutAudioContainer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            material = getArguments().getParcelable(ARG_MATERIAL_OBJ);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here so onViewCreated can look up a downloaded copy of the material.
        dbManager = new DatabaseManager(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A controller is built for each new view, so a view created again while the fragment
        // lives on gets working controls; the one of the old view releases its player first.
        if (audioMediaController != null) audioMediaController.onDestroy();
        // The drawable ids and this listener are given to the controller, which reports back
        // through the listener methods below.
        audioMediaController = new AudioMediaController(getContext(),
                view.findViewById(R.id.player_backward),
                view.findViewById(R.id.player_forward),
                view.findViewById(R.id.player_play_pause),
                view.findViewById(R.id.player_sound), SeekBar.class.cast(view.findViewById(R.id.player_seek_to)),
                TextView.class.cast(view.findViewById(R.id.tv_length)),
                VerticalSeekBar.class.cast(view.findViewById(R.id.player_volume)),
                view.findViewById(R.id.player_repeat),
                R.drawable.ic_pause, R.drawable.ic_play, R.drawable.ic_repeat, R.drawable.ic_repeat_once,
                this);

        // If the database or the material is missing, link keeps its previous value, which may be
        // null.
        if (dbManager != null && material != null) {
           // The local copy is used only if the record has a non-empty path and that file still
           // exists on disk.
           Material m = dbManager.queryMaterial(material.getId_material());
            if (m != null && m.getFilePath() != null && !m.getFilePath().equals("") &&
                    new File(m.getFilePath()).exists()) {
                link = m.getFilePath();
                // disable download button
                RxBus rxBus = ((AppController)getApplication()).getRxBus();
                // The event is sent only when the bus has observers.
                if (rxBus.hasObservers()) {
                    rxBus.send(new BusEvents.DisableDownload());
                }
            } else {
                // For example, a record whose file has been deleted falls back here to
                // material.getLink().
                link = material.getLink();
            }
        }

        // A null or empty link leaves the controller with no URL and unprepared.
        if (link != null && !link.isEmpty()) {
            audioMediaController.setUrl(link);
            audioMediaController.prepare();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The controller writes into the same bundle after the fragment's own state.
        audioMediaController.onSaveInstanceState(outState);
    }

    @Override
    public void OnBeforePreparedListener() {

    }

    @Override
    public void onFinishPreparedListener() {

    }

    @Override
    public void onMediaPlayed() {

    }

    @Override
    public void onMediaPaused() {

    }

    @Override
    public void onMediaLinkError() {
        // On a failed stored file, its path is cleared and playback retries with the remote link.
        // If there is no link or no material, or the remote link itself failed, a snackbar is
        // shown instead.
        if (link != null && !link.equals("") && material != null && !link.equals(material.getLink())) {
            // delete old link
            if (dbManager != null) dbManager.clearMaterialFilePath(material.getId_material());
            // After this, link equals material.getLink(), so a second error reaches the snackbar
            // branch instead of retrying again.
            link = material.getLink();
            // set new link
            if (link != null && !link.isEmpty()) {
                audioMediaController.setUrl(link);
                audioMediaController.prepare();
            }
        } else {
            UIHelper.createSnackBar(getMainView(), R.string.error_msg_media_link_error).show();
        }

    }

    @Override
    public String getGeneratedLink() {
        // Always the remote link, even while a local file is playing.
        return material.getLink();
    }
}
