/*
 * Bridges MaterialModule.provideGetMaterialsByBookUsecase into Dagger's Factory type. The module
 * and the providers for the repository, UI scheduler and executor scheduler are fixed at
 * construction. Every get() resolves the three providers and hands them to the module, which adds
 * its current bookId and type. A module built without the (bookId, type) constructor or the
 * setters passes bookId 0 and a null type.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetMaterialsByBookUsecase;
import gov.norrerix.it.model.repository.MaterialRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class MaterialModule_ProvideGetMaterialsByBookUsecaseFactory implements Factory<GetMaterialsByBookUsecase> {
  private final MaterialModule module;

  private final Provider<MaterialRepository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public MaterialModule_ProvideGetMaterialsByBookUsecaseFactory(MaterialModule module,
      Provider<MaterialRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {  
    // Effective only when the JVM runs with assertions enabled. Otherwise a null argument surfaces
    // later, in get().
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
  public GetMaterialsByBookUsecase get() {  
    // Builds a fresh use case on every call. A null result triggers a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideGetMaterialsByBookUsecase(repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetMaterialsByBookUsecase> create(MaterialModule module, Provider<MaterialRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider, Provider<Scheduler> executorThreadProvider) {  
    return new MaterialModule_ProvideGetMaterialsByBookUsecaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
