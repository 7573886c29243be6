/*
 * Supplies GetMaterialsByCourseUseCase to Dagger by delegating to
 * MaterialModule.provideGetMaterialsByCourseUseCase. The constructor captures the module and three
 * providers. Each get() evaluates the repository, UI-scheduler and executor-scheduler providers
 * left to right and passes the results on. The module contributes courseId, which comes from
 * either grade-and-course constructor or from setCourseId and is otherwise 0.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetMaterialsByCourseUseCase;
import gov.norrerix.it.model.repository.MaterialRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class MaterialModule_ProvideGetMaterialsByCourseUseCaseFactory implements Factory<GetMaterialsByCourseUseCase> {
  private final MaterialModule module;

  private final Provider<MaterialRepository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public MaterialModule_ProvideGetMaterialsByCourseUseCaseFactory(MaterialModule module,
      Provider<MaterialRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {  
    // Guards against null only when assertions are turned on. In a normal run, nothing is checked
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
  public GetMaterialsByCourseUseCase get() {  
    // The module method creates a new object each time, so repeated get() calls return distinct
    // use cases. A null return raises a NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideGetMaterialsByCourseUseCase(repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetMaterialsByCourseUseCase> create(MaterialModule module, Provider<MaterialRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider, Provider<Scheduler> executorThreadProvider) {  
    return new MaterialModule_ProvideGetMaterialsByCourseUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
