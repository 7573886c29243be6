/*
 * Sets the fragment's use case field from a provider. injectMembers rejects a null fragment, then
 * calls the provider's get on each call. The static helper assigns the same field without the null
 * check.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.GetMaterialsByBookUsecase;

import javax.inject.Provider;

public final class MaterialListingByBookFragment_MembersInjector implements MembersInjector<MaterialListingByBookFragment> {
  private final Provider<GetMaterialsByBookUsecase> getMaterialsByBookUsecaseProvider;

  public MaterialListingByBookFragment_MembersInjector(
      Provider<GetMaterialsByBookUsecase> getMaterialsByBookUsecaseProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider surfaces only
    // at the first injection.
    assert getMaterialsByBookUsecaseProvider != null;
    this.getMaterialsByBookUsecaseProvider = getMaterialsByBookUsecaseProvider;
  }

  public static MembersInjector<MaterialListingByBookFragment> create(
      Provider<GetMaterialsByBookUsecase> getMaterialsByBookUsecaseProvider) {
    return new MaterialListingByBookFragment_MembersInjector(getMaterialsByBookUsecaseProvider);
  }

  @Override
  public void injectMembers(MaterialListingByBookFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getMaterialsByBookUsecase = getMaterialsByBookUsecaseProvider.get();
  }

  public static void injectGetMaterialsByBookUsecase(
      MaterialListingByBookFragment instance,
      Provider<GetMaterialsByBookUsecase> getMaterialsByBookUsecaseProvider) {
    instance.getMaterialsByBookUsecase = getMaterialsByBookUsecaseProvider.get();
  }
}
