/*
 * Fills MaterialDetailFragment's IncreaseMaterialViews field from a Provider for Dagger.
 * injectMembers rejects a null fragment, then assigns a value from the provider. The static
 * injectIncreaseMaterialViews makes the same assignment for one instance without the null check.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.IncreaseMaterialViews;

import javax.inject.Provider;

public final class MaterialDetailFragment_MembersInjector implements MembersInjector<MaterialDetailFragment> {
  private final Provider<IncreaseMaterialViews> increaseMaterialViewsProvider;

  public MaterialDetailFragment_MembersInjector(Provider<IncreaseMaterialViews> increaseMaterialViewsProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider is stored and
    // fails at the first get.
    assert increaseMaterialViewsProvider != null;
    this.increaseMaterialViewsProvider = increaseMaterialViewsProvider;
  }

  public static MembersInjector<MaterialDetailFragment> create(Provider<IncreaseMaterialViews> increaseMaterialViewsProvider) {
    return new MaterialDetailFragment_MembersInjector(increaseMaterialViewsProvider);
  }

  @Override
  public void injectMembers(MaterialDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection. Whether the same instance comes back depends on the provider.
    instance.increaseMaterialViews = increaseMaterialViewsProvider.get();
  }

  public static void injectIncreaseMaterialViews(MaterialDetailFragment instance, Provider<IncreaseMaterialViews> increaseMaterialViewsProvider) {
    instance.increaseMaterialViews = increaseMaterialViewsProvider.get();
  }
}
