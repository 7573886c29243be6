/*
 * Shows a material's cover image and handles its download button. The material comes from the
 * arguments into a saved-state field, onAttach opens a DatabaseManager, and onViewCreated loads
 * the cover. A tap opens the local file when the database records an existing file for this
 * material, and otherwise posts a download request on the app's RxBus. A user who is not logged in
 * goes to the login screen first, and a successful login repeats the tap.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norneren.core.helper.Utils;

import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.activity.UserAuthenticationActivity;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.event.BusEvents;
import gov.norrerix.it.learningenglish.helper.AppUtils;
import gov.norrerix.it.learningenglish.helper.Cookies;
import gov.norrerix.it.learningenglish.helper.RxBus;
import gov.norrerix.it.model.db.DatabaseManager;
import gov.norrerix.it.model.entities.Material;

import icepick.State;

import java.io.File;

public class MaterialDocumentFragment extends MaterialTypeFragment {

    public static final String ARG_MATERIAL_OBJ = "arg-material_obj";
    @BindView(R.id.img_cover)
    ImageView imgCover;

    DatabaseManager dbManager;

    @State
    Material material;

    /**
     * Request code that onActivityResult checks to know the login result belongs to this
     * fragment's download tap.
     */
    public static final int LOGIN_REQ_CODE = 200;

    /**
     * The whole material is passed as a Parcelable, so this fragment fetches nothing itself.
     */
    public static MaterialDocumentFragment newInstance(Material material) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MATERIAL_OBJ, material);
        MaterialDocumentFragment fragment = new MaterialDocumentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View getMainView() {
        return null;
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
        // A new DatabaseManager is made on each attach from the attaching context; onClick checks
        // it for null before using it.
        dbManager = new DatabaseManager(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_material_document, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindContent(material);
    }

    @Override
    public String getGeneratedLink() {
        return material.getLink();
    }

    /**
     * The local file opens only when the stored record has a non-empty path and that file exists
     * on disk; DisableDownload is then sent and the method returns. Every other case, including a
     * missing record or a deleted file, falls through to MaterialDownloadClickedEvent.
     */
    @OnClick(R.id.img_download)
    public void onClick() {
        if (Cookies.newInstance(getContext()).isLogin()) {
            //open file
            Material m = null;
            if (dbManager != null) {
                m = dbManager.queryMaterial(material.getId_material());
                if (m != null && m.getFilePath() != null && !m.getFilePath().equals("") && new File(m.getFilePath()).exists()) {
                    AppUtils.openFile(getContext(), m.getFilePath());
                    RxBus rxBus = ((AppController) getApplication()).getRxBus();
                    if (rxBus.hasObservers()) {
                        rxBus.send(new BusEvents.DisableDownload());
                    }
                    return;
                }
            }
            RxBus rxBus = ((AppController) getApplication()).getRxBus();
            if (rxBus.hasObservers()) {
                rxBus.send(new BusEvents.MaterialDownloadClickedEvent());
            }
        } else {
            // The login screen is started for a result so that onActivityResult can repeat this
            // tap once the user has logged in.
            startActivityForResult(UserAuthenticationActivity.provideIntent(getContext(), UserAuthenticationActivity.AUTHEN_TYPE.LOGIN), LOGIN_REQ_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for LOGIN_REQ_CODE triggers a retry, so a cancelled login does nothing.
        // The retry calls onClick, which checks the login state again.
        if (requestCode == LOGIN_REQ_CODE && resultCode == Activity.RESULT_OK) {
            onClick();
        }
    }

    /**
     * Called from onViewCreated with the field, after ButterKnife has bound imgCover.
     */
    void bindContent(Material material) {
        Utils.setImageUrl(imgCover, material.getCover());
    }
}
