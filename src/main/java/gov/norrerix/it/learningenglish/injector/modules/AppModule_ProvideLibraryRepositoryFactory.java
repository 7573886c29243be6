/*
 * Supplies a LibraryRepository by fetching a RestDataSource from its provider and handing it to
 * AppModule.provideLibraryRepository on every get(). A null result is rejected, and the factory
 * holds no instance of its own between calls.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.model.repository.LibraryRepository;
import gov.norrerix.it.model.rest.RestDataSource;

import javax.inject.Provider;

public final class AppModule_ProvideLibraryRepositoryFactory implements Factory<LibraryRepository> {
  private final AppModule module;

  private final Provider<RestDataSource> restDataSourceProvider;

  public AppModule_ProvideLibraryRepositoryFactory(
      AppModule module, Provider<RestDataSource> restDataSourceProvider) {
    // The asserts are checked only with assertions enabled; without them a null argument surfaces
    // later as a NullPointerException when get() runs.
    assert module != null;
    this.module = module;
    assert restDataSourceProvider != null;
    this.restDataSourceProvider = restDataSourceProvider;
  }

  @Override
  public LibraryRepository get() {
    // Throws a NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideLibraryRepository(restDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LibraryRepository> create(
      AppModule module, Provider<RestDataSource> restDataSourceProvider) {
    return new AppModule_ProvideLibraryRepositoryFactory(module, restDataSourceProvider);
  }
}
