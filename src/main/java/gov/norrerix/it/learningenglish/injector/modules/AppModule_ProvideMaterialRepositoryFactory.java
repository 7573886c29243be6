/*
 * Supplies a MaterialRepository by passing the RestDataSource from its provider to
 * AppModule.provideMaterialRepository. Every get() repeats the lookup, and a null result is turned
 * into an exception instead of being returned.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.model.repository.MaterialRepository;
import gov.norrerix.it.model.rest.RestDataSource;

import javax.inject.Provider;

public final class AppModule_ProvideMaterialRepositoryFactory
    implements Factory<MaterialRepository> {
  private final AppModule module;

  private final Provider<RestDataSource> restDataSourceProvider;

  public AppModule_ProvideMaterialRepositoryFactory(
      AppModule module, Provider<RestDataSource> restDataSourceProvider) {
    // These asserts only run when assertions are enabled; otherwise a null argument is stored and
    // fails on the first get().
    assert module != null;
    this.module = module;
    assert restDataSourceProvider != null;
    this.restDataSourceProvider = restDataSourceProvider;
  }

  @Override
  public MaterialRepository get() {
    // Asks the provider first, then the module; checkNotNull throws with this message on a null
    // result.
    return Preconditions.checkNotNull(
        module.provideMaterialRepository(restDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MaterialRepository> create(
      AppModule module, Provider<RestDataSource> restDataSourceProvider) {
    return new AppModule_ProvideMaterialRepositoryFactory(module, restDataSourceProvider);
  }
}
