/*
 * Wraps LibraryModule.providePostLibMaterialUsecase as a Dagger Factory so a component can obtain
 * a PostLibMaterialUsecase on demand. The constructor stores the module and three providers. Each
 * get() resolves the repository and both schedulers from those providers and passes them to the
 * module method. The static create() is the entry point that builds the factory.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.PostLibMaterialUsecase;
import gov.norrerix.it.model.repository.LibraryRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class LibraryModule_ProvidePostLibMaterialUsecaseFactory implements Factory<PostLibMaterialUsecase> {
  private final LibraryModule module;

  private final Provider<LibraryRepository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public LibraryModule_ProvidePostLibMaterialUsecaseFactory(LibraryModule module,
      Provider<LibraryRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {  
    // These null checks run only when the JVM has assertions enabled. Without them, a null
    // argument is stored here and fails later, inside get().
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
  public PostLibMaterialUsecase get() {  
    // Java evaluates the arguments left to right: the repository first, then the UI scheduler,
    // then the executor scheduler. If the module returns null, checkNotNull throws a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providePostLibMaterialUsecase(repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does nothing beyond calling the constructor, so the same assertion rules apply.
   */
  public static Factory<PostLibMaterialUsecase> create(LibraryModule module, Provider<LibraryRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider, Provider<Scheduler> executorThreadProvider) {  
    return new LibraryModule_ProvidePostLibMaterialUsecaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
