/*
 * Supplies a GetSpecificBooksByTypeUsecase by pulling a BookRepository and the UI and executor
 * Schedulers from their providers and passing them to
 * BookModule.provideGetSpecificBooksByTypeUsecase. The grade, course and type filters do not pass
 * through this factory; they come from the fields of the BookModule instance it holds. Each get()
 * repeats every lookup, and a null result is turned into an exception.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetSpecificBooksByTypeUsecase;
import gov.norrerix.it.model.repository.BookRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class BookModule_ProvideGetSpecificBooksByTypeUsecaseFactory implements Factory<GetSpecificBooksByTypeUsecase> {
  private final BookModule module;

  private final Provider<BookRepository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public BookModule_ProvideGetSpecificBooksByTypeUsecaseFactory(
      BookModule module,
      Provider<BookRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    // The asserts only fire with assertions enabled; without them a null module or provider is
    // accepted and fails on the first get().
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
  public GetSpecificBooksByTypeUsecase get() {
    // The providers are queried as repository, UI scheduler, executor scheduler, so the two
    // Scheduler providers must be given in that order; a BookModule built without a type yields a
    // use case with a null type.
    return Preconditions.checkNotNull(
        module.provideGetSpecificBooksByTypeUsecase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same argument order as the constructor; both scheduler providers share one type, so their
   * order is not checked by the compiler.
   */
  public static Factory<GetSpecificBooksByTypeUsecase> create(
      BookModule module,
      Provider<BookRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new BookModule_ProvideGetSpecificBooksByTypeUsecaseFactory(
        module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
