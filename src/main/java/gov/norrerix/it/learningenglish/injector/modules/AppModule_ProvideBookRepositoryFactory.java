/*
 * Supplies a BookRepository on demand by passing the RestDataSource from its provider to
 * AppModule.provideBookRepository and rejecting a null result. The factory keeps no instance of
 * its own, so every get() repeats both calls.
 */
package gov.norrerix.it.learningenglish.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gov.norrerix.it.model.repository.BookRepository;
import gov.norrerix.it.model.rest.RestDataSource;

import javax.inject.Provider;

public final class AppModule_ProvideBookRepositoryFactory implements Factory<BookRepository> {
  private final AppModule module;

  private final Provider<RestDataSource> restDataSourceProvider;

  public AppModule_ProvideBookRepositoryFactory(
      AppModule module, Provider<RestDataSource> restDataSourceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert restDataSourceProvider != null;
    this.restDataSourceProvider = restDataSourceProvider;
  }

  @Override
  public BookRepository get() {
    return Preconditions.checkNotNull(
        module.provideBookRepository(restDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookRepository> create(
      AppModule module, Provider<RestDataSource> restDataSourceProvider) {
    return new AppModule_ProvideBookRepositoryFactory(module, restDataSourceProvider);
  }
}
