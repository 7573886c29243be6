/*
 * Turns MaterialModule.provideGetRelatedMaterialsUseCase into a Dagger Factory. The constructor
 * records the module and providers for the repository and the UI and executor schedulers. Every
 * get() resolves them and calls the module, which supplies materialId at that moment. That
 * materialId is the same field used for the single-material and view-increase use cases, so all
 * three refer to one material.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetRelatedMaterialsUseCase;
import gov.norrerix.it.model.repository.MaterialRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class MaterialModule_ProvideGetRelatedMaterialsUseCaseFactory implements Factory<GetRelatedMaterialsUseCase> {
  private final MaterialModule module;

  private final Provider<MaterialRepository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public MaterialModule_ProvideGetRelatedMaterialsUseCaseFactory(MaterialModule module,
      Provider<MaterialRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {  
    // Checked only when assertions are enabled. Otherwise null values pass through to get().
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
  public GetRelatedMaterialsUseCase get() {  
    // Each call produces a new use case object. If the module returned null, a
    // NullPointerException would be thrown with this message.
    return Preconditions.checkNotNull(
        module.provideGetRelatedMaterialsUseCase(repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetRelatedMaterialsUseCase> create(MaterialModule module, Provider<MaterialRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider, Provider<Scheduler> executorThreadProvider) {  
    return new MaterialModule_ProvideGetRelatedMaterialsUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
