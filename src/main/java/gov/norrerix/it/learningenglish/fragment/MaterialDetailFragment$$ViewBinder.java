/*
 * Binds MaterialDetailFragment's views with ButterKnife. bind looks up each required view in
 * source by id and stores it in the fragment's field. It also attaches debounced click listeners:
 * the size label calls downloadFile, and each of the four share icons calls onShareUrlClicked. The
 * returned InnerUnbinder keeps the clickable views so unbind can remove their listeners and null
 * the fragment's fields, and it can run only once.
 */
package gov.norrerix.it.learningenglish.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import gov.norrerix.it.learningenglish.R;

public class MaterialDetailFragment$$ViewBinder<T extends MaterialDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source. The quoted description names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.layoutMain = finder.castView(view, R.id.layout_main, "field 'layoutMain'");
    view = finder.findRequiredView(source, R.id.layout_related_material, "field 'layoutRelatedMaterial'");
    // These two fields are declared as plain View, so they are assigned without a cast.
    target.layoutRelatedMaterial = view;
    view = finder.findRequiredView(source, R.id.layout_material_information, "field 'layoutMaterialInformation'");
    target.layoutMaterialInformation = view;
    view = finder.findRequiredView(source, R.id.tv_material_type, "field 'tvMaterialType'");
    target.tvMaterialType = finder.castView(view, R.id.tv_material_type, "field 'tvMaterialType'");
    view = finder.findRequiredView(source, R.id.tv_material_date, "field 'tvMaterialDate'");
    target.tvMaterialDate = finder.castView(view, R.id.tv_material_date, "field 'tvMaterialDate'");
    // The size label is both a field and a click target. The view is also kept in the unbinder so
    // its listener can be cleared later.
    view = finder.findRequiredView(source, R.id.tv_material_size, "field 'tvMaterialSize' and method 'downloadFile'");
    target.tvMaterialSize = finder.castView(view, R.id.tv_material_size, "field 'tvMaterialSize'");
    unbinder.tvMaterialSizeView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not start two
    // downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadFile();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_material_title, "field 'tvMaterialTitle'");
    target.tvMaterialTitle = finder.castView(view, R.id.tv_material_title, "field 'tvMaterialTitle'");
    view = finder.findRequiredView(source, R.id.tv_material_views, "field 'tvMaterialViews'");
    target.tvMaterialViews = finder.castView(view, R.id.tv_material_views, "field 'tvMaterialViews'");
    // The four share icons are not stored in fragment fields. They are bound only for clicks, all
    // to the same handler, and kept in the unbinder for cleanup.
    view = finder.findRequiredView(source, R.id.img_share_facebook, "method 'onShareUrlClicked'");
    unbinder.shareFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the ImageView parameter, which lets
        // onShareUrlClicked tell the icons apart by id.
        target.onShareUrlClicked(finder.castParam(p0, "doClick", 0, "onShareUrlClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.img_share_google_plus, "method 'onShareUrlClicked'");
    unbinder.shareGooglePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareUrlClicked(finder.castParam(p0, "doClick", 0, "onShareUrlClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.img_share_email, "method 'onShareUrlClicked'");
    unbinder.shareEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareUrlClicked(finder.castParam(p0, "doClick", 0, "onShareUrlClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.img_share_other, "method 'onShareUrlClicked'");
    unbinder.shareOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareUrlClicked(finder.castParam(p0, "doClick", 0, "onShareUrlClicked", 0));
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder that also clears its own extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five clickable views so their listeners can be detached once the
   * bindings are cleared.
   */
  protected static class InnerUnbinder<T extends MaterialDetailFragment> implements Unbinder {
    private T target;

    View shareFacebookView;
    View shareGooglePlusView;
    View shareEmailView;
    View shareOtherView;
    View tvMaterialSizeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes the five click listeners, so the views no longer call
     * back into the fragment.
     */
    protected void unbind(T target) {
      target.layoutMain = null;
      target.layoutRelatedMaterial = null;
      target.layoutMaterialInformation = null;
      target.tvMaterialType = null;
      target.tvMaterialDate = null;
      tvMaterialSizeView.setOnClickListener(null);
      target.tvMaterialSize = null;
      target.tvMaterialTitle = null;
      target.tvMaterialViews = null;
      shareFacebookView.setOnClickListener(null);
      shareGooglePlusView.setOnClickListener(null);
      shareEmailView.setOnClickListener(null);
      shareOtherView.setOnClickListener(null);
    }
  }
}
