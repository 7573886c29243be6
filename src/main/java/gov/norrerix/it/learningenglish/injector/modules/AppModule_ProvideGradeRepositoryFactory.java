/*
 * Supplies a GradeRepository by handing the RestDataSource from its provider to
 * AppModule.provideGradeRepository and rejecting null. No result is stored, so each get() repeats
 * the provider call and the module call.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.model.repository.GradeRepository;
import gov.norrerix.it.model.rest.RestDataSource;

import javax.inject.Provider;

public final class AppModule_ProvideGradeRepositoryFactory
    implements Factory<GradeRepository> {
  private final AppModule module;

  private final Provider<RestDataSource> restDataSourceProvider;

  public AppModule_ProvideGradeRepositoryFactory(
      AppModule module, Provider<RestDataSource> restDataSourceProvider) {
    // Argument checks here depend on assertions being enabled; otherwise a null argument only
    // fails when get() dereferences it.
    assert module != null;
    this.module = module;
    assert restDataSourceProvider != null;
    this.restDataSourceProvider = restDataSourceProvider;
  }

  @Override
  public GradeRepository get() {
    // A null return from the module becomes a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideGradeRepository(restDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GradeRepository> create(
      AppModule module, Provider<RestDataSource> restDataSourceProvider) {
    return new AppModule_ProvideGradeRepositoryFactory(module, restDataSourceProvider);
  }
}
