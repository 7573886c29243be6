/*
 * Fills the fragment's getRelatedMaterialsUseCase field from a provider, either through
 * injectMembers on an instance or through the static helper. The provider is fixed when the
 * injector is constructed, and each injection asks it for a value again.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.GetRelatedMaterialsUseCase;

import javax.inject.Provider;

public final class MaterialRelatedListingFragment_MembersInjector
    implements MembersInjector<MaterialRelatedListingFragment> {
  private final Provider<GetRelatedMaterialsUseCase> getRelatedMaterialsUseCaseProvider;

  public MaterialRelatedListingFragment_MembersInjector(
      Provider<GetRelatedMaterialsUseCase> getRelatedMaterialsUseCaseProvider) {
    assert getRelatedMaterialsUseCaseProvider != null;
    this.getRelatedMaterialsUseCaseProvider = getRelatedMaterialsUseCaseProvider;
  }

  public static MembersInjector<MaterialRelatedListingFragment> create(
      Provider<GetRelatedMaterialsUseCase> getRelatedMaterialsUseCaseProvider) {
    return new MaterialRelatedListingFragment_MembersInjector(
            getRelatedMaterialsUseCaseProvider);
  }

  @Override
  public void injectMembers(MaterialRelatedListingFragment instance) {
    // A null instance is rejected with an explicit message before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider anew, so whether fragments share one use case depends on the
    // provider.
    instance.getRelatedMaterialsUseCase = getRelatedMaterialsUseCaseProvider.get();
  }

  public static void injectGetRelatedMaterialsUseCase(
      MaterialRelatedListingFragment instance,
      Provider<GetRelatedMaterialsUseCase> getRelatedMaterialsUseCaseProvider) {
    // Does the same field write without the null check.
    instance.getRelatedMaterialsUseCase = getRelatedMaterialsUseCaseProvider.get();
  }
}
