/*
 * Supplies a CourseRepository by fetching a RestDataSource from its provider and passing it
 * through AppModule.provideCourseRepository on every get(). A null result is turned into an
 * exception rather than returned.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.model.repository.CourseRepository;
import gov.norrerix.it.model.rest.RestDataSource;

import javax.inject.Provider;

public final class AppModule_ProvideCourseRepositoryFactory
    implements Factory<CourseRepository> {
  private final AppModule module;

  private final Provider<RestDataSource> restDataSourceProvider;

  public AppModule_ProvideCourseRepositoryFactory(
      AppModule module, Provider<RestDataSource> restDataSourceProvider) {
    assert module != null;
    this.module = module;
    assert restDataSourceProvider != null;
    this.restDataSourceProvider = restDataSourceProvider;
  }

  @Override
  public CourseRepository get() {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null; nothing is cached between calls.
    return Preconditions.checkNotNull(
        module.provideCourseRepository(restDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the module and provider; it performs the same checks as the
   * constructor.
   */
  public static Factory<CourseRepository> create(
      AppModule module, Provider<RestDataSource> restDataSourceProvider) {
    return new AppModule_ProvideCourseRepositoryFactory(module, restDataSourceProvider);
  }
}
