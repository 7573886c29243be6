/*
 * Fills BookListingFragment's getBooksUsecase field from a provider. injectMembers throws a
 * NullPointerException for a null fragment, then assigns a new provider.get() result.
 * injectGetBooksUsecase makes the same assignment with no null check. The constructor rejects a
 * null provider only when assertions are enabled.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.GetBooksUsecase;

import javax.inject.Provider;

public final class BookListingFragment_MembersInjector implements MembersInjector<BookListingFragment> {
  private final Provider<GetBooksUsecase> getBooksUsecaseProvider;

  public BookListingFragment_MembersInjector(Provider<GetBooksUsecase> getBooksUsecaseProvider) {
    assert getBooksUsecaseProvider != null;
    this.getBooksUsecaseProvider = getBooksUsecaseProvider;
  }

  public static MembersInjector<BookListingFragment> create(Provider<GetBooksUsecase> getBooksUsecaseProvider) {
    return new BookListingFragment_MembersInjector(getBooksUsecaseProvider);
  }

  @Override
  public void injectMembers(BookListingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getBooksUsecase = getBooksUsecaseProvider.get();
  }

  public static void injectGetBooksUsecase(BookListingFragment instance, Provider<GetBooksUsecase> getBooksUsecaseProvider) {
    instance.getBooksUsecase = getBooksUsecaseProvider.get();
  }
}
