/*
 * Base fragment that wires common optional views (toolbar stub, progress wheel, message text,
 * error layout, refresh action) and switches between a loading state, the subclass's main view and
 * a message state. The lifecycle drives it: onViewCreated looks the views up and inflates the
 * toolbar, and onActivityCreated requests data on a fresh start. It then hands the toolbar to the
 * host activity, shows the initial state and notifies the host through OnFinishRenderingListener.
 * Subclasses supply the main view and the data and refresh callbacks, and @State fields are saved
 * in onSaveInstanceState and restored in onCreate through Icepick.
 */
package com.norneren.core.fragment;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.norneren.core.R;
import com.norneren.core.activity.BaseActivity;
import com.norneren.core.activity.DrawerActivity;
import com.norneren.core.listener.OnFinishRenderingListener;
import com.pnikosis.materialishprogress.ProgressWheel;

import icepick.Icepick;

public abstract class BaseFragment extends Fragment {

    protected Toolbar toolbar = null;

    protected ViewStub viewStubToolbar = null;

    protected TextView tvMsg = null;

    protected TextView tvRefresh = null;

    protected View layoutError = null;

    protected ProgressWheel progressWheel = null;

    protected OnFinishRenderingListener listener = null;

    /**
     * Mirrors the last value passed to visibleMainScreen; setTextMsg leaves it false.
     */
    protected boolean mainScreenVisible = false;

    protected boolean isResponded = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host becomes the listener only if it implements the interface; otherwise the
            // failed cast is only logged, listener stays null and onReady is skipped.
            listener = (OnFinishRenderingListener) context;
        } catch (ClassCastException e) {
            Log.i(BaseFragment.class.getSimpleName(), getClass().toString() + ": " + e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any of these ids may be absent from the subclass layout, leaving the field null; every
        // later use in this class null-checks them.
        viewStubToolbar = (ViewStub) view.findViewById(R.id.viewstub_toolbar);
        progressWheel = (ProgressWheel) view.findViewById(R.id.progress_wheel);
        layoutError = view.findViewById(R.id.layout_error);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        tvRefresh = (TextView) view.findViewById(R.id.action_refresh);
        if (tvRefresh != null) {
            tvRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onErrorRefresh();
                }
            });
        }

        // Runs after the lookups because it may inflate viewStubToolbar, which must already have
        // been found.
        setToolbarVisibility(getShownToolbar());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Data is requested only on a fresh start; after recreation no request is made here.
        if (savedInstanceState == null) {
            if (getDefaultNetworkRequested()) {
                onDataRequestCreated();
                onDataRequested();
            }
        }

        // A drawer host takes the toolbar for its drawer; otherwise a shown toolbar is set up by
        // the host, which must then be a BaseActivity or the cast fails.
        if (getActivity() instanceof DrawerActivity && toolbar != null) {
            ((DrawerActivity) getActivity()).onDrawerCreated(toolbar);
        } else if (getShownToolbar()) {
            ((BaseActivity) getActivity()).setupToolbar(toolbar, getButtonHomeEnabled());
        }

        if (savedInstanceState == null) {
            // With the default false this starts in the loading state, with the wheel spinning and
            // the main view hidden.
            visibleMainScreen(getMainScreenVisibility());
        }

        // Called last, once the data request, the toolbar and the initial visibility are in place.
        if (listener != null)
            listener.onReady();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Icepick.saveInstanceState(this, outState);
    }

    /**
     * true stops and hides the wheel and shows the main view; false spins and shows the wheel and
     * hides the main view. Either way the message and the error layout are hidden.
     */
    protected void visibleMainScreen(boolean isVisible) {
        if (progressWheel != null) {
            if (isVisible) {
                progressWheel.stopSpinning();
            } else {
                progressWheel.spin();
            }
            progressWheel.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        }

        if (getMainView() != null) {
            getMainView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        if (tvMsg != null) {
            tvMsg.setVisibility(View.GONE);
        }

        if (layoutError != null) {
            layoutError.setVisibility(View.GONE);
        }

        mainScreenVisible = isVisible;
    }

    public boolean getMainScreenVisibility() {
        return false;
    }

    /**
     * false does nothing, so an existing toolbar is not hidden. A stub is replaced by the layout
     * from getToolbarLayoutId; without a stub, the toolbar is looked up in the existing view.
     */
    protected void setToolbarVisibility(boolean isVisible) {
        if (isVisible) {
            if (viewStubToolbar != null) {
                viewStubToolbar.setLayoutResource(getToolbarLayoutId());
                toolbar = (Toolbar) viewStubToolbar.inflate().findViewById(R.id.toolbar);
            } else if (getView() != null){
                toolbar = (Toolbar) getView().findViewById(R.id.toolbar);
            }
        }
    }

    public boolean getShownToolbar() {
        return false;
    }

    protected int getToolbarLayoutId() {
        return R.layout.view_toolbar;
    }

    protected abstract View getMainView();

    public boolean getButtonHomeEnabled() {
        return true;
    }

    /**
     * Both overloads do nothing when the fragment is not attached to an activity.
     */
    protected void setTitle(String title) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    protected void setTitle(int resourceId) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.setTitle(resourceId);
        }
    }

    protected boolean getDefaultNetworkRequested() {
        return true;
    }

    protected abstract void onDataRequestCreated();

    protected abstract void onDataRequested();

    protected abstract void onErrorRefresh();

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public boolean isMainScreenVisible() {
        return mainScreenVisible;
    }

    protected void setTextMsg(String msg) {
        // Resets to the loading state first, then stops and hides the wheel. The end result is
        // message text and error layout visible, main view and wheel hidden, and mainScreenVisible
        // false.
        visibleMainScreen(false);

        if (progressWheel != null) {
            progressWheel.stopSpinning();
            progressWheel.setVisibility(View.GONE);
        }

        if (tvMsg != null) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        }

        if (layoutError != null) {
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null when the fragment is detached.
     */
    protected Application getApplication() {
        return getActivity() == null ? null : getActivity().getApplication();
    }
}
