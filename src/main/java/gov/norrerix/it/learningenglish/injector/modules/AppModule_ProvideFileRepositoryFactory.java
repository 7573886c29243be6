/*
 * Supplies a FileRepository by asking its provider for a RestDataSource and passing it to
 * AppModule.provideFileRepository. Each get() repeats that lookup, and a null from the module is
 * rejected with an exception.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.model.repository.FileRepository;
import gov.norrerix.it.model.rest.RestDataSource;

import javax.inject.Provider;

public final class AppModule_ProvideFileRepositoryFactory
    implements Factory<FileRepository> {
  private final AppModule module;

  private final Provider<RestDataSource> restDataSourceProvider;

  public AppModule_ProvideFileRepositoryFactory(
      AppModule module, Provider<RestDataSource> restDataSourceProvider) {
    // The asserts are checked only when assertions are enabled; without them a null module or
    // provider fails later, inside get().
    assert module != null;
    this.module = module;
    assert restDataSourceProvider != null;
    this.restDataSourceProvider = restDataSourceProvider;
  }

  @Override
  public FileRepository get() {
    // Fetches the data source first, then lets the module return it typed as FileRepository;
    // checkNotNull throws a NullPointerException with this message on null.
    return Preconditions.checkNotNull(
        module.provideFileRepository(restDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileRepository> create(
      AppModule module, Provider<RestDataSource> restDataSourceProvider) {
    return new AppModule_ProvideFileRepositoryFactory(module, restDataSourceProvider);
  }
}
