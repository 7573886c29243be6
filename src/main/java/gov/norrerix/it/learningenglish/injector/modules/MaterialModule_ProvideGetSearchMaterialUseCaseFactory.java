/*
 * Makes MaterialModule.provideGetSearchMaterialUseCase available as a Dagger Factory. The module
 * and three providers are kept from construction. get() resolves the repository and both
 * schedulers, and the module adds its key field unchanged. key is set only by the String
 * constructor or by setKey, and is null otherwise. Changing it on the module before get() changes
 * the search that the next use case carries.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetSearchMaterialUseCase;
import gov.norrerix.it.model.repository.MaterialRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class MaterialModule_ProvideGetSearchMaterialUseCaseFactory implements Factory<GetSearchMaterialUseCase> {
  private final MaterialModule module;

  private final Provider<MaterialRepository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public MaterialModule_ProvideGetSearchMaterialUseCaseFactory(MaterialModule module,
      Provider<MaterialRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {  
    // These assertions are active only under -ea. Without it, null arguments are not rejected
    // here.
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
  public GetSearchMaterialUseCase get() {  
    // Returns a separate use case per call, since the module constructs one each time. A null
    // return raises a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideGetSearchMaterialUseCase(repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetSearchMaterialUseCase> create(MaterialModule module, Provider<MaterialRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider, Provider<Scheduler> executorThreadProvider) {  
    return new MaterialModule_ProvideGetSearchMaterialUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
