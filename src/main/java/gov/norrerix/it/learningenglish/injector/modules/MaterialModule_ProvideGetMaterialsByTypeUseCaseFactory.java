/*
 * Exposes MaterialModule.provideGetMaterialsByTypeUseCase as a Dagger Factory. The module
 * reference and three providers are stored at construction. get() resolves the repository and both
 * schedulers, then lets the module combine them with its current courseId, gradeId and type.
 * Unless the (gradeId, courseId, type) constructor or the setters were used, those values arrive
 * as 0, 0 and null.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetMaterialsByTypeUseCase;
import gov.norrerix.it.model.repository.MaterialRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class MaterialModule_ProvideGetMaterialsByTypeUseCaseFactory implements Factory<GetMaterialsByTypeUseCase> {
  private final MaterialModule module;

  private final Provider<MaterialRepository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public MaterialModule_ProvideGetMaterialsByTypeUseCaseFactory(MaterialModule module,
      Provider<MaterialRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {  
    // Runs only under -ea. Without it, a null module or provider is stored unchecked.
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
  public GetMaterialsByTypeUseCase get() {  
    // Because the module constructs a new use case on every call, each get() returns a separate
    // object. A null would cause a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetMaterialsByTypeUseCase(repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetMaterialsByTypeUseCase> create(MaterialModule module, Provider<MaterialRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider, Provider<Scheduler> executorThreadProvider) {  
    return new MaterialModule_ProvideGetMaterialsByTypeUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
