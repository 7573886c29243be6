/*
 * Fills the fragment's getBooksUsecase field from a provider. injectMembers throws a
 * NullPointerException for a null fragment and assigns a fresh provider.get() result on each call.
 * The static injectGetBooksUsecase does the same assignment without the null check. The
 * constructor's null assert only runs when assertions are enabled.
 */
package gov.norrerix.it.learningenglish.fragment;

import dagger.MembersInjector;

import gov.norrerix.it.domain.GetBooksUsecase;

import javax.inject.Provider;

public final class BookChoosingContentFragment_MembersInjector implements MembersInjector<BookChoosingContentFragment> {
  private final Provider<GetBooksUsecase> getBooksUsecaseProvider;

  public BookChoosingContentFragment_MembersInjector(Provider<GetBooksUsecase> getBooksUsecaseProvider) {
    assert getBooksUsecaseProvider != null;
    this.getBooksUsecaseProvider = getBooksUsecaseProvider;
  }

  public static MembersInjector<BookChoosingContentFragment> create(Provider<GetBooksUsecase> getBooksUsecaseProvider) {
    return new BookChoosingContentFragment_MembersInjector(getBooksUsecaseProvider);
  }

  @Override
  public void injectMembers(BookChoosingContentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.getBooksUsecase = getBooksUsecaseProvider.get();
  }

  public static void injectGetBooksUsecase(BookChoosingContentFragment instance, Provider<GetBooksUsecase> getBooksUsecaseProvider) {
    instance.getBooksUsecase = getBooksUsecaseProvider.get();
  }
}
