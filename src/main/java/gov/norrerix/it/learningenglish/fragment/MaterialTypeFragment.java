/*
 * Base for fragments that supply a generated link. Its refresh, request-setup and request hooks do
 * nothing, and the main screen always reports visible.
 */
package gov.norrerix.it.learningenglish.fragment;

import com.norneren.core.fragment.BaseFragment;

public abstract class MaterialTypeFragment extends BaseFragment {

    public abstract String getGeneratedLink();

    @Override
    protected void onErrorRefresh() {}

    @Override
    protected void onDataRequestCreated() {}

    @Override
    protected void onDataRequested() {}

    @Override
    public boolean getMainScreenVisibility() {
        return true;
    }
}
