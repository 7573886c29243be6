/*
 * Connects a material row holder to its six views. bind finds each required view by id, casts it
 * to the field's type and stores it on the holder. The returned unbinder sets the same six fields
 * back to null. Unbinding works once: after the first call the unbinder has no target, and a
 * second call throws IllegalStateException.
 */
package gov.norrerix.it.learningenglish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import gov.norrerix.it.learningenglish.R;

public class MaterialBookHorizontalAdapter$MaterialItemBaseViewHolder$$ViewBinder<T extends MaterialBookHorizontalAdapter.MaterialItemBaseViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails if the layout lacks the id, and the quoted field name goes into that error
    // message.
    view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
    // castView checks the found view against the field type. A layout whose id points at the wrong
    // kind of view therefore fails here rather than at first use.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MaterialBookHorizontalAdapter.MaterialItemBaseViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target doubles as the cleared flag, and it is set only after the fields are
      // reset.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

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
