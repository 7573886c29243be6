/*
 * Supplies an InformationRepository by asking its provider for a RestDataSource and passing it
 * through AppModule.provideInformationRepository. A null result is refused, and nothing is cached,
 * so each get() performs both calls again.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.model.repository.InformationRepository;
import gov.norrerix.it.model.rest.RestDataSource;

import javax.inject.Provider;

public final class AppModule_ProvideInformationRepositoryFactory implements Factory<InformationRepository> {
  private final AppModule module;

  private final Provider<RestDataSource> restDataSourceProvider;

  public AppModule_ProvideInformationRepositoryFactory(
      AppModule module, Provider<RestDataSource> restDataSourceProvider) {
    // The asserts only fire when assertions are enabled; otherwise a null module or provider is
    // accepted here and triggers a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert restDataSourceProvider != null;
    this.restDataSourceProvider = restDataSourceProvider;
  }

  @Override
  public InformationRepository get() {
    // checkNotNull throws with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideInformationRepository(restDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InformationRepository> create(
      AppModule module, Provider<RestDataSource> restDataSourceProvider) {
    return new AppModule_ProvideInformationRepositoryFactory(module, restDataSourceProvider);
  }
}
