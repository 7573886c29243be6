/*
 * Binds the six views of a material row to the matching fields of a MaterialItemBaseViewHolder and
 * hands back an object that later clears them. bind looks up each view by id in the source, casts
 * it to the field's type and stores it on the target. The returned InnerUnbinder keeps the target
 * until unbind runs, then nulls the same six fields. A second unbind call on the same unbinder
 * throws.
 */
package gov.norrerix.it.learningenglish.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import gov.norrerix.it.learningenglish.R;

public class MaterialListingAdapter$MaterialItemBaseViewHolder$$ViewBinder<T extends MaterialListingAdapter.MaterialItemBaseViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup, through the overridable factory below, so a
        // subclass can return its own unbinder type.
        Unbinder unbinder = createUnbinder(target);
        View view;
        // The quoted text names the field in the error that findRequiredView raises when no view
        // with this id exists in the source.
        view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
        target.imgCover = finder.castView(view, R.id.img_cover, "field 'imgCover'");
        view = finder.findRequiredView(source, R.id.tv_material_type, "field 'tvMaterialType'");
        target.tvMaterialType = finder.castView(view, R.id.tv_material_type, "field 'tvMaterialType'");
        view = finder.findRequiredView(source, R.id.tv_material_date, "field 'tvMaterialDate'");
        target.tvMaterialDate = finder.castView(view, R.id.tv_material_date, "field 'tvMaterialDate'");
        view = finder.findRequiredView(source, R.id.tv_material_size, "field 'tvMaterialSize'");
        target.tvMaterialSize = finder.castView(view, R.id.tv_material_size, "field 'tvMaterialSize'");
        view = finder.findRequiredView(source, R.id.tv_material_title, "field 'tvMaterialTitle'");
        target.tvMaterialTitle = finder.castView(view, R.id.tv_material_title, "field 'tvMaterialTitle'");
        view = finder.findRequiredView(source, R.id.tv_material_views, "field 'tvMaterialViews'");
        target.tvMaterialViews = finder.castView(view, R.id.tv_material_views, "field 'tvMaterialViews'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return an InnerUnbinder subclass that also clears fields
     * of its own.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MaterialListingAdapter.MaterialItemBaseViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the target makes a repeat unbind hit the guard above, and the unbinder no
            // longer keeps the holder reachable.
            target = null;
        }

        /**
         * Clears exactly the fields that bind set, so the holder stops referencing the row's
         * views.
         */
        protected void unbind(T target) {
            target.imgCover = null;
            target.tvMaterialType = null;
            target.tvMaterialDate = null;
            target.tvMaterialSize = null;
            target.tvMaterialTitle = null;
            target.tvMaterialViews = null;
        }
    }
}
