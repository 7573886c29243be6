/*
 * Fills the two use-case fields of a LibraryMaterialItemListingFragment from providers kept since
 * construction. The constructor and create store one provider per field. injectMembers asks each
 * provider for a fresh value on every call and writes both fields. The two static methods each
 * write a single field from a provider the caller passes in. Nothing is cached here, so whether
 * repeated injections give the same use-case object depends only on the providers.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.DeleteLibMaterialUsecase;
import gov.norrerix.it.domain.GetLibMaterialsUsecase;

import javax.inject.Provider;

public final class LibraryMaterialItemListingFragment_MembersInjector
    implements MembersInjector<LibraryMaterialItemListingFragment> {
  private final Provider<GetLibMaterialsUsecase> getLibMaterialsUsecaseProvider;

  private final Provider<DeleteLibMaterialUsecase> deleteLibMaterialUsecaseProvider;

  public LibraryMaterialItemListingFragment_MembersInjector(
      Provider<GetLibMaterialsUsecase> getLibMaterialsUsecaseProvider,
      Provider<DeleteLibMaterialUsecase> deleteLibMaterialUsecaseProvider) {
    // Each provider is checked before it is stored, so a missing provider shows up at
    // construction, when assertions are enabled, rather than later at injection.
    assert getLibMaterialsUsecaseProvider != null;
    this.getLibMaterialsUsecaseProvider = getLibMaterialsUsecaseProvider;
    assert deleteLibMaterialUsecaseProvider != null;
    this.deleteLibMaterialUsecaseProvider = deleteLibMaterialUsecaseProvider;
  }

  public static MembersInjector<LibraryMaterialItemListingFragment> create(
      Provider<GetLibMaterialsUsecase> getLibMaterialsUsecaseProvider,
      Provider<DeleteLibMaterialUsecase> deleteLibMaterialUsecaseProvider) {
    return new LibraryMaterialItemListingFragment_MembersInjector(
        getLibMaterialsUsecaseProvider, deleteLibMaterialUsecaseProvider);
  }

  @Override
  public void injectMembers(LibraryMaterialItemListingFragment instance) {
    // A null target fails before any provider is asked, so no provider side effects happen for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The get-materials provider is asked before the delete provider, and both are asked again on
    // each call.
    instance.getLibMaterialsUsecase = getLibMaterialsUsecaseProvider.get();
    instance.deleteLibMaterialUsecase = deleteLibMaterialUsecaseProvider.get();
  }

  /**
   * Sets one field only, which lets a caller inject the two use cases separately or from other
   * providers.
   */
  public static void injectGetLibMaterialsUsecase(
      LibraryMaterialItemListingFragment instance,
      Provider<GetLibMaterialsUsecase> getLibMaterialsUsecaseProvider) {
    instance.getLibMaterialsUsecase = getLibMaterialsUsecaseProvider.get();
  }

  public static void injectDeleteLibMaterialUsecase(
      LibraryMaterialItemListingFragment instance,
      Provider<DeleteLibMaterialUsecase> deleteLibMaterialUsecaseProvider) {
    instance.deleteLibMaterialUsecase = deleteLibMaterialUsecaseProvider.get();
  }
}
