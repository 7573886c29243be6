/*
 * Supplies a GetBooksUsecase by gathering a BookRepository and two Schedulers from their providers
 * and passing them to BookModule.provideGetBooksUsecase. The two scheduler providers carry no
 * qualifier here, so whoever constructs the factory must supply them in the order UI thread, then
 * executor thread. Each get() repeats all three lookups and the module call, and a null result is
 * rejected.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetBooksUsecase;
import gov.norrerix.it.model.repository.BookRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class BookModule_ProvideGetBooksUsecaseFactory implements Factory<GetBooksUsecase> {
  private final BookModule module;

  private final Provider<BookRepository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public BookModule_ProvideGetBooksUsecaseFactory(
      BookModule module,
      Provider<BookRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails when get() dereferences it.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert uiThreadProvider != null;
    this.uiThreadProvider = uiThreadProvider;
    assert executorThreadProvider != null;
    this.executorThreadProvider = executorThreadProvider;
  }

  @Override
  public GetBooksUsecase get() {
    // The three providers are called in the order repository, UI scheduler, executor scheduler,
    // matching the module method's parameters; checkNotNull throws with this message if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideGetBooksUsecase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the same argument order as the constructor; swapping the two scheduler
   * providers would compile and silently run work on the wrong thread.
   */
  public static Factory<GetBooksUsecase> create(
      BookModule module,
      Provider<BookRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new BookModule_ProvideGetBooksUsecaseFactory(
        module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
