/*
 * Shows one text section of a material inside a tab. newInstance puts the text into the arguments,
 * and onCreate copies it into the content field, which is kept in saved state. onCreateView
 * inflates the layout and binds the TextView, and onViewCreated writes the text and reveals the
 * main screen. The base fragment's data-request and error hooks are left empty, since the text
 * comes only from arguments.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norneren.core.fragment.BaseFragment;

import gov.norrerix.it.learningenglish.R;

import icepick.State;

public class MaterialDetailInformationComponent extends BaseFragment {
    public static final String ARG_CONTENT = "arg-content";

    @BindView(R.id.tv_content)
    TextView tvContent;

    @State
    String content;

    /**
     * The text may be null. A null text is stored as is, and later leaves the view empty without
     * this class revealing the main screen.
     */
    public static MaterialDetailInformationComponent newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        MaterialDetailInformationComponent fragment = new MaterialDetailInformationComponent();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_material_detail_information_component, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void onDataRequestCreated() {

    }

    @Override
    protected void onDataRequested() {

    }

    /**
     * tvContent is only set once onCreateView has bound the views, so before that this returns
     * null.
     */
    @Override
    protected View getMainView() {
        return tvContent;
    }

    /**
     * Reads the text from the arguments each time the fragment is created. When there are no
     * arguments, content keeps whatever value it already had.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString(ARG_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindContent();
    }

    @Override
    public boolean getMainScreenVisibility() {
        return true;
    }

    @Override
    protected void onErrorRefresh() {

    }

    /**
     * Runs after onCreateView, so tvContent is already bound. Null content skips both setText and
     * visibleMainScreen, so the main view stays as the base fragment left it.
     */
    private void bindContent() {
        if (content != null) {
            tvContent.setText(content);
            visibleMainScreen(true);
        }
    }
}
