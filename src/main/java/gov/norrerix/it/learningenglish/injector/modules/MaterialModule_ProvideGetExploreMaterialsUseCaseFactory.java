/*
 * Adapts MaterialModule.provideGetExploreMaterialsUseCase to Dagger's Factory interface. The
 * constructor keeps the module and three providers. get() pulls the repository and both schedulers
 * from those providers and calls the module method. The static create() is how callers obtain an
 * instance. Because that module method reads no module field, the result does not depend on which
 * MaterialModule constructor was used.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetExploreMaterialsUseCase;
import gov.norrerix.it.model.repository.MaterialRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class MaterialModule_ProvideGetExploreMaterialsUseCaseFactory implements Factory<GetExploreMaterialsUseCase> {
  private final MaterialModule module;

  private final Provider<MaterialRepository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public MaterialModule_ProvideGetExploreMaterialsUseCaseFactory(MaterialModule module,
      Provider<MaterialRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {  
    // Null arguments are caught only when assertions are enabled (-ea). Otherwise they are
    // accepted silently at this point.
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
  public GetExploreMaterialsUseCase get() {  
    // Each call yields a distinct use case, because the module method constructs a new one every
    // time. A null return throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetExploreMaterialsUseCase(repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetExploreMaterialsUseCase> create(MaterialModule module, Provider<MaterialRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider, Provider<Scheduler> executorThreadProvider) {  
    return new MaterialModule_ProvideGetExploreMaterialsUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
