/*
 * Shows the about-us text inside a WebView. The text arrives as an Information from
 * aboutUsUsecase, which BaseNetworkFragment runs. onDataRequestReceived keeps the result in
 * information and renders it. Because information is kept in Icepick state, the page can be
 * redrawn after recreation without a new request. The use case exists only after the injection
 * done in onDataRequestCreated.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gov.norrerix.it.domain.AboutUsUsecase;
import gov.norrerix.it.domain.Usecase;
import gov.norrerix.it.learningenglish.R;
import gov.norrerix.it.learningenglish.app.AppController;
import gov.norrerix.it.learningenglish.injector.components.DaggerInformationComponent;
import gov.norrerix.it.learningenglish.injector.modules.ContextModule;
import gov.norrerix.it.learningenglish.injector.modules.InformationModule;
import gov.norrerix.it.model.entities.Information;

import icepick.State;

import java.util.List;

import javax.inject.Inject;

public class AboutUsFragment extends BaseNetworkFragment<Information> {

    /**
     * Set only from a non-null response, and saved in instance state so the content survives
     * recreation.
     */
    @State
    Information information;

    @BindView(R.id.tv_content)
    WebView contentView;

    @BindView(R.id.layout_main)
    NestedScrollView layoutMain;

    @Inject
    AboutUsUsecase aboutUsUsecase;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about_us, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When information is already set, for example from saved state, the page is drawn at once
        // without waiting for a response.
        if (information != null) {
            bindContent(information);
        }
    }

    @Override
    protected void onDataRequestCreated() {
        // Fills aboutUsUsecase, which getUseCaseSingle returns. Until this runs, that field is
        // null.
        initialDependencyInjector();
    }

    @Override
    protected View getMainView() {
        // BaseNetworkFragment shows its snackbars, such as the no-internet message, on this view.
        return layoutMain;
    }

    @Override
    protected void onErrorRefresh() {

    }

    @Override
    public void onDataRequestReceived(List<Information> list) {

    }

    @Override
    public void onDataRequestReceived(Information response) {
        // A null response is ignored, so any earlier content stays on screen.
        if (response != null) {
            information = response;
            bindContent(response);
        }
    }

    @Override
    public void onDataRequestError(Throwable throwable) {

    }

    @Override
    public boolean getShownToolbar() {
        return true;
    }

    @Override
    public Usecase<Information> getUseCaseSingle() {
        return aboutUsUsecase;
    }

    @Override
    public Usecase<List<Information>> getUseCaseList() {
        // Returning null makes BaseNetworkFragment skip the list request. This screen runs only
        // the single-item use case.
        return null;
    }

    /**
     * Builds an InformationComponent from the app-wide component, a ContextModule and an
     * InformationModule. It then injects this fragment, which sets aboutUsUsecase.
     */
    private void initialDependencyInjector() {
        DaggerInformationComponent.builder()
                .appComponent(((AppController) getApplication()).getAppComponent())
                .contextModule(new ContextModule(getContext()))
                .informationModule(new InformationModule())
                .build()
                .inject(this);
    }

    /**
     * Wraps the text in a minimal HTML page whose viewport width is the screen width in pixels,
     * for example 1080 on a screen 1080 pixels wide, with an initial scale of 0.65. Every exact
     * "<br>" is removed first. The match is literal and case-sensitive, so "<br/>" or "<BR>" stay
     * in the text.
     */
    private void bindContent(Information information) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;

        String data = "<html>\n" +
                "    <head>\n" +
                "            <meta http-equiv=\"content-type\" content=\"text/html;\" charset=\"UTF-8\">\n" +
                "            <meta name=\"viewport\" content=\"width=" + screenWidth + ", initial-scale=0.65, maximum-scale=1.0\"\n" +
                ">" +
                "    </head>\n" +
                "    <body>\n" + information.getText().replace("<br>", "") +
                "    </body>\n" +
                "</html>";

        // With a null base URL, relative links in the text have nothing to resolve against. The
        // page is decoded as UTF-8.
        contentView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        visibleMainScreen(true);

    }
}
