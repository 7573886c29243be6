/*
 * Adapts MaterialModule.provideGetMaterialsUseCase to Dagger's Factory interface. Construction,
 * directly or through create(), fixes the module and the providers for the repository and the two
 * named schedulers. Each get() hands the resolved values to the module. The module adds its
 * gradeId and courseId as they stand at that moment, both 0 unless a grade-and-course constructor
 * or the setters supplied them.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetMaterialsUseCase;
import gov.norrerix.it.model.repository.MaterialRepository;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Supplies GetMaterialsUseCase via provideGetMaterialsUseCase, building a new instance with
 * freshly resolved providers on each get().
 */
public final class MaterialModule_ProvideGetMaterialsUseCaseFactory implements Factory<GetMaterialsUseCase> {
  /**
   * This holds the very module object passed in. Calling setGradeId or setCourseId on that module
   * after construction therefore affects later get() calls.
   */
  private final MaterialModule module;

  private final Provider<MaterialRepository> repositoryProvider;

  private final Provider<Scheduler> uiThreadProvider;

  private final Provider<Scheduler> executorThreadProvider;

  public MaterialModule_ProvideGetMaterialsUseCaseFactory(MaterialModule module,
      Provider<MaterialRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {  
    // Assertions must be enabled for these null checks to fire.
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
  public GetMaterialsUseCase get() {  
    // The providers are resolved in argument order: repository, UI scheduler, executor scheduler.
    // A null from the module method throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetMaterialsUseCase(repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static Factory<GetMaterialsUseCase> create(MaterialModule module, Provider<MaterialRepository> repositoryProvider, Provider<Scheduler> uiThreadProvider, Provider<Scheduler> executorThreadProvider) {  
    return new MaterialModule_ProvideGetMaterialsUseCaseFactory(module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
