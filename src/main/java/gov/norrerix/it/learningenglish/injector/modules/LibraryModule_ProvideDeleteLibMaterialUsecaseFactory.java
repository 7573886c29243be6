/*
 * Makes LibraryModule.provideDeleteLibMaterialUsecase available as a Factory: each get pulls a
 * LibraryRepository and two schedulers from the providers stored at construction, and the module
 * adds its own userId and materialId.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.DeleteLibMaterialUsecase;
import gov.norrerix.it.model.repository.LibraryRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class LibraryModule_ProvideDeleteLibMaterialUsecaseFactory implements Factory<DeleteLibMaterialUsecase> {
  private final LibraryModule module;
  private final Provider<LibraryRepository> repositoryProvider;
  private final Provider<Scheduler> uiThreadProvider;
  private final Provider<Scheduler> executorThreadProvider;

  public LibraryModule_ProvideDeleteLibMaterialUsecaseFactory(
      LibraryModule module,
      Provider<LibraryRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    // These asserts have no effect unless assertions are enabled, so null arguments may be stored
    // and fail only later in get.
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
  public DeleteLibMaterialUsecase get() {
    // The use case targets whatever materialId the captured module holds, which is 0 if it came
    // from the single-argument constructor; a null return from the module is rejected.
    return Preconditions.checkNotNull(
        module.provideDeleteLibMaterialUsecase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteLibMaterialUsecase> create(
      LibraryModule module,
      Provider<LibraryRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new LibraryModule_ProvideDeleteLibMaterialUsecaseFactory(
        module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
