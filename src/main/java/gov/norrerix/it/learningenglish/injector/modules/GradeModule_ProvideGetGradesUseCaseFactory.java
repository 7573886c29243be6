/*
 * Exposes GradeModule.provideGetGradesUseCase as a Factory: the module and three providers are
 * captured once, and each get asks the providers for a GradeRepository and two schedulers before
 * calling the module.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetGradesUseCase;
import gov.norrerix.it.model.repository.GradeRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class GradeModule_ProvideGetGradesUseCaseFactory implements Factory<GetGradesUseCase> {
  private final GradeModule module;
  private final Provider<GradeRepository> repositoryProvider;
  private final Provider<Scheduler> uiThreadProvider;
  private final Provider<Scheduler> executorThreadProvider;

  public GradeModule_ProvideGetGradesUseCaseFactory(
      GradeModule module,
      Provider<GradeRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    // Only effective when the JVM runs with assertions on; otherwise null arguments are accepted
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
  public GetGradesUseCase get() {
    // The providers are queried in repository, ui, executor order, matching the module method's
    // parameters; a null use case is turned into an error with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideGetGradesUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetGradesUseCase> create(
      GradeModule module,
      Provider<GradeRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new GradeModule_ProvideGetGradesUseCaseFactory(
        module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
