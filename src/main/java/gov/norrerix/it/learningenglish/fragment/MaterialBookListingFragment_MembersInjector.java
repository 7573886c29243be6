/*
 * Fills the fragment's two use case fields from providers. injectMembers sets both at once, while
 * the two static methods set one each. Providers are held rather than values, so every injection
 * calls get() again and the result depends on how each provider is scoped.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.GetSpecificBooksByTypeUsecase;
import gov.norrerix.it.domain.GetSpecificBooksUsecase;

import javax.inject.Provider;

public final class MaterialBookListingFragment_MembersInjector
    implements MembersInjector<MaterialBookListingFragment> {
  private final Provider<GetSpecificBooksUsecase> getSpecificBooksUsecaseProvider;
  private final Provider<GetSpecificBooksByTypeUsecase> getSpecificBooksByTypeUsecaseProvider;

  public MaterialBookListingFragment_MembersInjector(
      Provider<GetSpecificBooksUsecase> getSpecificBooksUsecaseProvider,
      Provider<GetSpecificBooksByTypeUsecase> getSpecificBooksByTypeUsecaseProvider) {
    // These are assert statements, so the null checks run only when assertions are enabled;
    // otherwise a null provider fails later, at get().
    assert getSpecificBooksUsecaseProvider != null;
    this.getSpecificBooksUsecaseProvider = getSpecificBooksUsecaseProvider;
    assert getSpecificBooksByTypeUsecaseProvider != null;
    this.getSpecificBooksByTypeUsecaseProvider = getSpecificBooksByTypeUsecaseProvider;
  }

  /**
   * This static factory is equivalent to the constructor and takes the same providers in the same
   * order.
   */
  public static MembersInjector<MaterialBookListingFragment> create(
      Provider<GetSpecificBooksUsecase> getSpecificBooksUsecaseProvider,
      Provider<GetSpecificBooksByTypeUsecase> getSpecificBooksByTypeUsecaseProvider) {
    return new MaterialBookListingFragment_MembersInjector(
        getSpecificBooksUsecaseProvider, getSpecificBooksByTypeUsecaseProvider);
  }

  @Override
  public void injectMembers(MaterialBookListingFragment instance) {
    // A null fragment is rejected with an explicit message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getSpecificBooksUsecase = getSpecificBooksUsecaseProvider.get();
    instance.getSpecificBooksByTypeUsecase = getSpecificBooksByTypeUsecaseProvider.get();
  }

  /**
   * Unlike injectMembers, these methods do not check instance for null, so a null fragment causes
   * a plain NullPointerException.
   */
  public static void injectGetSpecificBooksUsecase(
      MaterialBookListingFragment instance,
      Provider<GetSpecificBooksUsecase> getSpecificBooksUsecaseProvider) {
    instance.getSpecificBooksUsecase = getSpecificBooksUsecaseProvider.get();
  }

  public static void injectGetSpecificBooksByTypeUsecase(
      MaterialBookListingFragment instance,
      Provider<GetSpecificBooksByTypeUsecase> getSpecificBooksByTypeUsecaseProvider) {
    instance.getSpecificBooksByTypeUsecase = getSpecificBooksByTypeUsecaseProvider.get();
  }
}
