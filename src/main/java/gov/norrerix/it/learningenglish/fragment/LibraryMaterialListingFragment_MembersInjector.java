/*
 * Sets the single injected field, getLibGradesUsecase, of LibraryMaterialListingFragment from a
 * provider held since construction. injectMembers asks the provider for a value on every call. The
 * static method does the same with a provider the caller supplies.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.GetLibGradesUsecase;

import javax.inject.Provider;

public final class LibraryMaterialListingFragment_MembersInjector
    implements MembersInjector<LibraryMaterialListingFragment> {
  private final Provider<GetLibGradesUsecase> getLibGradesUsecaseProvider;

  public LibraryMaterialListingFragment_MembersInjector(
      Provider<GetLibGradesUsecase> getLibGradesUsecaseProvider) {
    // The provider is checked before it is stored, when assertions are enabled.
    assert getLibGradesUsecaseProvider != null;
    this.getLibGradesUsecaseProvider = getLibGradesUsecaseProvider;
  }

  public static MembersInjector<LibraryMaterialListingFragment> create(
      Provider<GetLibGradesUsecase> getLibGradesUsecaseProvider) {
    return new LibraryMaterialListingFragment_MembersInjector(getLibGradesUsecaseProvider);
  }

  @Override
  public void injectMembers(LibraryMaterialListingFragment instance) {
    // A null target throws before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getLibGradesUsecase = getLibGradesUsecaseProvider.get();
  }

  public static void injectGetLibGradesUsecase(
      LibraryMaterialListingFragment instance,
      Provider<GetLibGradesUsecase> getLibGradesUsecaseProvider) {
    instance.getLibGradesUsecase = getLibGradesUsecaseProvider.get();
  }
}
