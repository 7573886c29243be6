/*
 * Shows the details of one Material. onCreate reads the material from the arguments and subscribes
 * to the app's RxBus. onCreateView fills a ViewStub with a footer chosen by type and binds the
 * views. onViewCreated fills the labels and attaches child fragments for the media, the detail
 * information and the related materials. Bus events reveal hidden sections, start a download, hide
 * the download label, or deliver the generated file URL, whose size a background task then shows.
 * downloadFile first sends a logged-out user to the login screen, resumes after a successful
 * login, and posts a download event with a chosen extension.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gov.norrerix.it.domain.IncreaseMaterialViews;
import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.activity.MaterialDetailActivity;
import gov.norrerix.it.learningenglish.activity.UserAuthenticationActivity;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.event.BusEvents;
import gov.norrerix.it.learningenglish.helper.AppUtils;
import gov.norrerix.it.learningenglish.helper.Cookies;
import gov.norrerix.it.learningenglish.helper.RxBus;
import gov.norrerix.it.learningenglish.helper.RxBusHelper;
import gov.norrerix.it.learningenglish.injector.components.DaggerMaterialComponent;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.MaterialModule;
import gov.norrerix.it.model.entities.Material;

import icepick.State;

import java.util.List;

import javax.inject.Inject;

public class MaterialDetailFragment extends BaseNetworkFragment<Material>
        implements RxBusHelper.OnRxBusSubscribeListener {

    /**
     * The same key is used for the fragment arguments and for the activity Intent extra.
     */
    public static final String ARG_MATERIAL_OBJ = "arg-material-obj";
    public static final String TAG_MATERIAL_RELATED_LISTING = "tag-material-related-listing";
    public static final String TAG_MATERIAL_TYPE = "tag-material-type";
    public static final String TAG_MATERIAL_DETAIL_INFORMATION = "tag-material-detail-information";

    /**
     * Matched in onActivityResult to resume the download after login.
     */
    public static final int LOGIN_REQ_CODE = 200;

    /**
     * Saved and restored through Icepick. generatedUrl caches the download link, so downloadFile
     * asks the media fragment for it only while the field is null or empty.
     */
    @State
    Material material;
    @State
    String generatedUrl;

    /**
     * Filled by initializeDependencyInjector and returned to the base class as the single-item use
     * case.
     */
    @Inject
    IncreaseMaterialViews increaseMaterialViews;

    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.layout_related_material)
    View layoutRelatedMaterial;
    @BindView(R.id.layout_material_information)
    View layoutMaterialInformation;

    @BindView(R.id.tv_material_type)
    TextView tvMaterialType;
    @BindView(R.id.tv_material_date)
    TextView tvMaterialDate;
    @BindView(R.id.tv_material_size)
    TextView tvMaterialSize;
    @BindView(R.id.tv_material_title)
    TextView tvMaterialTitle;
    @BindView(R.id.tv_material_views)
    TextView tvMaterialViews;

    /**
     * Set in onCreate to the manager that hosts this fragment, not a child manager. The three
     * child fragments are added to and looked up in it by tag.
     */
    private FragmentManager fm = null;
    private RxBusHelper rxBusHelper = null;

    /**
     * The material travels as a Parcelable argument so it survives recreation. onCreate reads it
     * back.
     */
    public static MaterialDetailFragment newInstance(Material material) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_MATERIAL_OBJ, material);
        MaterialDetailFragment fragment = new MaterialDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static Intent provideIntent(Context context, Material material) {
        Intent intent = new Intent(context, MaterialDetailActivity.class);
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra(ARG_MATERIAL_OBJ, (android.os.Parcelable) material);
        return intent;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The stub is filled before ButterKnife binds, so any views the footer layout adds already
        // exist when bind looks them up.
        View root = inflater.inflate(R.layout.fragment_material_detail, container, false);
        attachMaterialDetailView(root);
        ButterKnife.bind(this, root);
        return root;
    }

    private void attachMaterialDetailView(View parent) {
        // findViewById gives null when the layout has no view with this id, and the footer is then
        // skipped. TextUtils.equals accepts a null type, so only "Document" selects the document
        // footer and every other type, including null, gets the other one.
        ViewStub viewMaterialDetailContainer = ViewStub.class.cast(parent.findViewById(R.id.layout_material_detail_container));
        if (viewMaterialDetailContainer != null) {
            viewMaterialDetailContainer.setLayoutResource((TextUtils.equals(material.getType(), "Document")) ?
                    R.layout.material_doc_detail_view_large_footer : R.layout.material_detail_view_large_footer);
            viewMaterialDetailContainer.inflate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in onCreate so that events stop reaching this fragment.
        rxBusHelper.unsubscribeBus();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // material comes from the arguments set by newInstance. Without arguments it keeps its
        // current value.
        if (getArguments() != null) {
            material = getArguments().getParcelable(ARG_MATERIAL_OBJ);
        }
        fm = getFragmentManager();
        // The subscription lasts from here until onDestroy, across any recreation of the view, so
        // handlers can run while views are unbound.
        rxBusHelper = new RxBusHelper((AppController) getApplication(), this);
        rxBusHelper.subscribeBus();
    }

    @Override
    protected void onDataRequestCreated() {
        // Builds the injector when the base class signals a data request. It reads material's id,
        // so material must already be set.
        initializeDependencyInjector();
    }

    @Override
    protected View getMainView() {
        // Handed to the base class as the main content view.
        return layoutMain;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Labels are filled before the child fragments are attached. bind and every attach call
        // read material, so it must not be null here.
        bindContents();
        attachMaterialTypeFragment();
        attachMaterialDetailInformationFragment();
        attachMaterialRelatedListingFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the login screen retries the download. A cancelled login does
        // nothing.
        switch (requestCode) {
            case LOGIN_REQ_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    downloadFile();
                }
                break;
        }
    }

    @Override
    public boolean getMainScreenVisibility() {
        return true;
    }

    @Override
    public boolean getShownToolbar() {
        return true;
    }

    @Override
    protected void onErrorRefresh() {

    }

    private void bindContents() {
        bindMaterial();
        // Runs each time the view is created. The main screen is made visible only if the base
        // class reports it hidden.
        if (!isMainScreenVisible()) {
            visibleMainScreen(true);
        }
    }

    /**
     * Reuses a fragment already registered under the tag, for example after recreation, and puts
     * it into the information container. A new fragment is built from the material id.
     */
    private void attachMaterialDetailInformationFragment() {
        MaterialDetailInformationFragment fragment =
                (MaterialDetailInformationFragment) fm.findFragmentByTag(TAG_MATERIAL_DETAIL_INFORMATION);
        if (fragment == null) {
            fragment = MaterialDetailInformationFragment.newInstance(material.getId_material());
        }
        fm.beginTransaction()
                .replace(R.id.layout_material_information, fragment, TAG_MATERIAL_DETAIL_INFORMATION)
                .commit();
    }

    /**
     * Same reuse-by-tag pattern, placing the related listing into the related_material container.
     */
    private void attachMaterialRelatedListingFragment() {
        MaterialRelatedListingFragment fragment =
                (MaterialRelatedListingFragment) fm.findFragmentByTag(TAG_MATERIAL_RELATED_LISTING);
        if (fragment == null) {
            fragment = MaterialRelatedListingFragment.newInstance(material.getId_material());
        }
        fm.beginTransaction()
                .replace(R.id.related_material, fragment, TAG_MATERIAL_RELATED_LISTING)
                .commit();
    }

    private void attachMaterialTypeFragment() {
        MaterialTypeFragment fragment = (MaterialTypeFragment) fm.findFragmentByTag(TAG_MATERIAL_TYPE);
        // A new media fragment is created and committed only when none exists under the tag, so a
        // recreated screen keeps its existing player or viewer. Any other type, including null,
        // gets the document viewer, as it gets the document icon in bind.
        if (fragment == null) {
            // String.valueOf turns a null type into the text "null", so the switch does not throw
            // on a null type.
            switch (String.valueOf(material.getType())) {
                case "Video":
                    fragment = MaterialVideoFragment.newInstance(material);
                    break;
                case "Audio":
                    fragment = MaterialAudioFragment.newInstance(material);
                    break;
                case "Document":
                default:
                    fragment = MaterialDocumentFragment.newInstance(material);
                    break;
            }

            fm.beginTransaction()
                    .replace(R.id.layout_media_container, fragment, TAG_MATERIAL_TYPE)
                    .commit();


        }

    }

    private void bindMaterial() {
        bind(material);
    }


    public void bind(Material m) {
        // The size shows as given unless it is null, empty, or equal, ignoring case, to "
        // undefined" with its leading space. For example, "12 MB" shows unchanged and "" shows
        // "N/A".
        if (m.getSize() != null && !m.getSize().isEmpty() && !m.getSize().equalsIgnoreCase(" undefined")) {
            tvMaterialSize.setText(m.getSize());
        } else {
            tvMaterialSize.setText("N/A");
        }
        tvMaterialDate.setText(m.getPublished_date());
        tvMaterialTitle.setText(m.getTitle());
        // The type label shows the material's length as text, with the type icon drawn above it.
        tvMaterialType.setText(m.getLength());
        // Video and Audio get their own icons. Any other type, including null, gets the document
        // icon, matching the document viewer chosen in attachMaterialTypeFragment.
        tvMaterialType.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(getContext(), (TextUtils.equals(m.getType(), "Video")) ?
                        R.drawable.ic_type_video :
                        (TextUtils.equals(m.getType(), "Audio")) ?
                                R.drawable.ic_type_audio :
                                R.drawable.ic_type_document),
                null, null);

        tvMaterialViews.setText(String.valueOf(m.getView()));
    }

    /**
     * Results and errors from the base class's requests are not used by this screen.
     */
    @Override
    public void onDataRequestReceived(List<Material> responses) {

    }

    @Override
    public void onDataRequestReceived(Material response) {

    }

    @Override
    public void onDataRequestError(Throwable throwable) {

    }

    @Override
    public Usecase<Material> getUseCaseSingle() {
        return this.increaseMaterialViews;
    }

    @Override
    public Usecase<List<Material>> getUseCaseList() {
        // No list use case is offered for this screen.
        return null;
    }

    /**
     * Runs on size-label clicks, on a MaterialDownloadClickedEvent, and after a successful login.
     * With no login it opens the login screen for a result and stops there.
     */
    @OnClick(R.id.tv_material_size)
    public void downloadFile() {
        if (!Cookies.newInstance(getContext()).isLogin()) {
            startActivityForResult(UserAuthenticationActivity.provideIntent(getContext(), UserAuthenticationActivity.AUTHEN_TYPE.LOGIN), LOGIN_REQ_CODE);
            return;
        }
        // Only these extensions are taken from the URL. Anything else is replaced by the default
        // for the material type.
        String[] extensions = new String[]{".mp3", ".mp4", ".mov", ".pdf", ".doc", ".docx", ".wma"};
        MaterialTypeFragment materialTypeFragment = (MaterialTypeFragment) getFragmentManager().findFragmentByTag(TAG_MATERIAL_TYPE);
        // With no URL delivered by FinishGenerateUrl, the link is taken from the media fragment
        // found under the type tag. A link containing "storage" hides the size label and ends
        // without a download event.
        if (generatedUrl == null || generatedUrl.isEmpty()) {
            generatedUrl = materialTypeFragment.getGeneratedLink();
            if (generatedUrl.contains("storage")) {
                tvMaterialSize.setVisibility(View.GONE);
                return;
            }
        }
        // For example, if getExtension returns ".pdf", it is kept. If it returns ".txt", an Audio
        // material gets ".mp3", and a type other than the three named ones leaves the extension
        // null.
        String uextension = AppUtils.getExtension(generatedUrl);
        uextension = contains(extensions, uextension) ? uextension : null;
        if (uextension == null) {
            // Fall back to a default extension for the material type
            String ext = null;
            switch (String.valueOf(material.getType())) {
                case "Video":
                    ext = ".mp4";
                    break;
                case "Audio":
                    ext = ".mp3";
                    break;
                case "Document":
                    ext = ".pdf";
                    break;
            }
            uextension = ext;
        }
        // The download event is sent only when something observes the bus. Otherwise nothing
        // happens.
        RxBus rxBus = ((AppController) getApplication()).getRxBus();
        if (rxBus.hasObservers()) {
            rxBus.send(new BusEvents.OnFileDownloadEvent(generatedUrl, material.getTitle(), "Download is ", uextension));
        }
    }
    @OnClick({R.id.img_share_facebook, R.id.img_share_google_plus, R.id.img_share_email, R.id.img_share_other})
    public void onShareUrlClicked(ImageView img) {
        // Any id other than the three named icons, img_share_other included, keeps the type
        // "other".
        String type = "other";
        switch (img.getId()) {
            case R.id.img_share_facebook:
                type = "facebook";
                break;
            case R.id.img_share_google_plus:
                type = "google_plus";
                break;
            case R.id.img_share_email:
                type = "email";
                break;
        }
        // Shares the material's link, not generatedUrl.
        AppUtils.share(getActivity(), material.getLink(), type);
    }

    @Override
    public void onSubscribe(Object event) {
        // Events of any other type are ignored.
        if (event instanceof BusEvents.VisibleRelatedMaterialsEvent) {
            visibleRelatedMaterialsLayout();
        } else if (event instanceof BusEvents.VisibleMaterialInformationEvent) {
            visibleMaterialInformationLayout();
        } else if (event instanceof BusEvents.MaterialDownloadClickedEvent) {
            downloadFile();
        } else if (event instanceof BusEvents.FinishGenerateUrl) {
            // Stores the URL for downloadFile, then looks up its size off the main thread. The
            // result replaces the size label's text.
            generatedUrl = ((BusEvents.FinishGenerateUrl) event).getUrl();
            new GetFileSizeTask(generatedUrl).execute();
        } else if (event instanceof BusEvents.DisableDownload) {
            // The subscription outlives the view, so the label may be unbound when this event
            // arrives.
            if (tvMaterialSize != null) {
                tvMaterialSize.setVisibility(View.GONE);
            }
        }
    }

    private void visibleRelatedMaterialsLayout() {
        if (layoutRelatedMaterial.getVisibility() != View.VISIBLE) {
            layoutRelatedMaterial.setVisibility(View.VISIBLE);
        }
    }

    private void visibleMaterialInformationLayout() {
        if (layoutMaterialInformation.getVisibility() != View.VISIBLE) {
            layoutMaterialInformation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An inner class, so it can write to the fragment's tvMaterialSize after the background
     * lookup. The label shows whatever getFileSizeFromUrl returned.
     */
    class GetFileSizeTask extends AsyncTask<Void, Void, Void> {
        String url, size;

        public GetFileSizeTask(String url) {
            this.url = url;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            size = AppUtils.getFileSizeFromUrl(url);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            tvMaterialSize.setText(size);
        }
    }

    /**
     * The material module is built from material's id, so material must be set. inject fills
     * increaseMaterialViews.
     */
    private void initializeDependencyInjector() {
        DaggerMaterialComponent.builder()
                .appComponent(((AppController) getApplication()).getAppComponent())
                .contextModule(new ContextModule(getContext()))
                .materialModule(new MaterialModule(material.getId_material()))
                .build().inject(this);
    }

    /**
     * Scans every entry. As i counts down, extensions.length - 1 - i walks the array front to
     * back; with 7 entries, i=6 checks index 0. equals is called on the array entries, so a null
     * extension matches none and gives false.
     */
    private boolean contains(String[] extensions, String extension) {
        for (int i = extensions.length - 1; i >= 0; i--) {
            if (extensions[extensions.length - 1 - i].equals(extension)) {
                return true;
            }
        }
        return false;
    }
}
