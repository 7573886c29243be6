/*
 * Looks up AboutUsFragment's two views by id in the inflated layout and assigns them to
 * contentView and layoutMain. It returns an Unbinder that later clears both fields.
 * findRequiredView fails when an id is absent from the layout, and castView fails when the view
 * does not match the field's type. Each failure message names the field concerned.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import gov.norrerix.it.learningenglish.R;

public class AboutUsFragment$$ViewBinder<T extends AboutUsFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'contentView'");
        target.contentView = finder.castView(view, R.id.tv_content, "field 'contentView'");
        view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
        target.layoutMain = finder.castView(view, R.id.layout_main, "field 'layoutMain'");
        return unbinder;
    }

    /**
     * Protected, so a subclass can return its own InnerUnbinder that clears further fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /** The unbinder for this view binder. */
    protected static class InnerUnbinder<T extends AboutUsFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // unbind may run only once. The first call nulls target, so a second call throws
            // instead of touching the fragment again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.contentView = null;
            target.layoutMain = null;
        }
    }
}
