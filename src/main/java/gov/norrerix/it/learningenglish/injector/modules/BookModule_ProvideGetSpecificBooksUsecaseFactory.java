/*
 * Builds a GetSpecificBooksUsecase on each request by pulling a BookRepository and two Scheduler
 * instances from its providers and handing them to BookModule.provideGetSpecificBooksUsecase. The
 * module and providers are fixed at construction and shared by every call to get.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetSpecificBooksUsecase;
import gov.norrerix.it.model.repository.BookRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class BookModule_ProvideGetSpecificBooksUsecaseFactory implements Factory<GetSpecificBooksUsecase> {
  private final BookModule module;
  private final Provider<BookRepository> repositoryProvider;
  private final Provider<Scheduler> uiThreadProvider;
  private final Provider<Scheduler> executorThreadProvider;

  public BookModule_ProvideGetSpecificBooksUsecaseFactory(
      BookModule module,
      Provider<BookRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and surfaces later as a NullPointerException in get.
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
  public GetSpecificBooksUsecase get() {
    // Nothing is cached here: each call asks all three providers again and returns whatever the
    // module builds, rejecting a null result with the message below.
    return Preconditions.checkNotNull(
        module.provideGetSpecificBooksUsecase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetSpecificBooksUsecase> create(
      BookModule module,
      Provider<BookRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new BookModule_ProvideGetSpecificBooksUsecaseFactory(
        module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
