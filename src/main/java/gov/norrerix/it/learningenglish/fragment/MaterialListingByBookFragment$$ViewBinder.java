/*
 * Finds the title text view and the main layout in the fragment's view by id and assigns them to
 * the fragment. The returned unbinder later clears both fields and can be used only once.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import gov.norrerix.it.learningenglish.R;

public class MaterialListingByBookFragment$$ViewBinder<T extends MaterialListingByBookFragment> implements ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        // findRequiredView fails with the given field description if the id is missing from the
        // layout, so both views must exist in it.
        View view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
        target.layoutMain = view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MaterialListingByBookFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws, which is how repeated
            // unbinding is caught.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tvTitle = null;
            target.layoutMain = null;
        }
    }
}
