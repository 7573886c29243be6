/*
 * Lets a Dagger component obtain GetMaterialUseCase through
 * MaterialModule.provideGetMaterialUseCase. create() or the constructor stores the module plus
 * providers for the repository, the UI scheduler and the executor scheduler. get() resolves all
 * three in that order and forwards them. The module adds materialId from its own state at the
 * moment get() runs, so a later setMaterialId changes what the next get() builds.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetMaterialUseCase;
import gov.norrerix.it.model.repository.MaterialRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class MaterialModule_ProvideGetMaterialUseCaseFactory implements Factory<GetMaterialUseCase> {
  private final MaterialModule module;

  private final Provider<MaterialRepository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public MaterialModule_ProvideGetMaterialUseCaseFactory(MaterialModule module,
      Provider<MaterialRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {  
    // These checks take effect only with assertions enabled. Without them, null arguments are
    // stored unchecked.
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
  public GetMaterialUseCase get() {  
    // Returns a new instance per call. If the module method ever returns null, a
    // NullPointerException is thrown with the given message.
    return Preconditions.checkNotNull(
        module.provideGetMaterialUseCase(repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetMaterialUseCase> create(MaterialModule module, Provider<MaterialRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider, Provider<Scheduler> executorThreadProvider) {  
    return new MaterialModule_ProvideGetMaterialUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
