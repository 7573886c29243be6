/*
 * Wraps CourseModule.provideGetCoursesUseCase as a Factory, fetching a CourseRepository plus ui
 * and executor schedulers on every get and letting the module combine them with the gradeId it
 * holds.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.domain.GetCoursesUseCase;
import gov.norrerix.it.model.repository.CourseRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class CourseModule_ProvideGetCoursesUseCaseFactory implements Factory<GetCoursesUseCase> {
  private final CourseModule module;
  private final Provider<CourseRepository> repositoryProvider;
  private final Provider<Scheduler> uiThreadProvider;
  private final Provider<Scheduler> executorThreadProvider;

  public CourseModule_ProvideGetCoursesUseCaseFactory(
      CourseModule module,
      Provider<CourseRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    // Null checks here depend on assertions being enabled at runtime; without them a null is kept
    // and only fails when get uses it.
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
  public GetCoursesUseCase get() {
    // The grade passed to the use case is whatever the captured module stored at its construction,
    // 0 if its no-argument constructor was used; a null result raises an error instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideGetCoursesUseCase(
            repositoryProvider.get(), uiThreadProvider.get(), executorThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCoursesUseCase> create(
      CourseModule module,
      Provider<CourseRepository> repositoryProvider,
      Provider<Scheduler> uiThreadProvider,
      Provider<Scheduler> executorThreadProvider) {
    return new CourseModule_ProvideGetCoursesUseCaseFactory(
        module, repositoryProvider, uiThreadProvider, executorThreadProvider);
  }
}
